/*
 * Builds immutable value objects holding what the current-playing cell shows and sends when
 * clicked: an atm type and URL, a title, a description, and an image URL with its md5. The
 * constructor is private, so createDisplayableItem is the only way to get one, and the getters
 * return the six strings unchanged. The tests expect a click to put them into the broadcast as
 * action_type, action_url, line2, line3, img_url and img_md5.
 */
package com.mirabex.tunekast3.controllers;

/**
 * Makes the item that the current-playing cell shows.
 */
public class CurrentMasterFactory {

    public static CurrentPlayingDisplayableItem createDisplayableItem(String atmType, String atmUrl, String title,
                                                                      String description, String imageUrl, String imageMd5) {
        return new CurrentPlayingDisplayableItem(atmType, atmUrl, title, description, imageUrl, imageMd5);
    }

    public static class CurrentPlayingDisplayableItem {

        private final String atmType;
        private final String atmUrl;
        private final String title;
        private final String description;
        private final String imageUrl;
        private final String imageMd5;

        /**
         * Stores each value as given, null included; nothing is checked or trimmed.
         */
        private CurrentPlayingDisplayableItem(String atmType, String atmUrl, String title, String description,
                                              String imageUrl, String imageMd5) {
            this.atmType = atmType;
            this.atmUrl = atmUrl;
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
            this.imageMd5 = imageMd5;
        }

        public String playDisplayableGetCellAtmType() {
            return atmType;
        }

        public String playDisplayableGetCellAtmUrl() {
            return atmUrl;
        }

        public String playDisplayableGetTitle() {
            return title;
        }

        public String playDisplayableGetDescription() {
            return description;
        }

        public String playDisplayableGetCellImageUrl() {
            return imageUrl;
        }

        public String playDisplayableGetCellImageMd5() {
            return imageMd5;
        }
    }
}
