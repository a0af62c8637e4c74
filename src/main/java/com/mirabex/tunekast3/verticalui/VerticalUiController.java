package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller of vertical UI: sizes, colours, fonts and the images of its cells.
 */
public class VerticalUiController {

    private final MainActivity mainActivity;
    private final Calculations calculations = new Calculations();
    private final UiManager uiManager = new UiManager();
    private final ImageCache carouselMasterAtlasCache = new ImageCache();

    public VerticalUiController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public Calculations getCalculations() {
        return calculations;
    }

    public UiManager getUiManager() {
        return uiManager;
    }

    public ImageCache getCarouselMasterAtlasCache() {
        return carouselMasterAtlasCache;
    }

    /**
     * Shows the image that the cache holds under logicalName when its md5 is the same; else loads
     * url into imageView and keeps a copy in the cache under logicalName and md5.
     */
    public void checkAndLoadImage(final String logicalName, String url, final String md5, ImageView imageView,
                                  final ImageCache cache, Drawable placeholder, Drawable error, boolean centerCrop) {
        Bitmap cached = cache.images.get(logicalName);
        if (cached != null && TextUtils.equals(md5, cache.md5s.get(logicalName))) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageBitmap(cached);
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(imageView).asBitmap().load(url).placeholder(placeholder).error(error);
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.listener(new RequestListener<Bitmap>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Glide reuses its bitmaps once the view is cleared, so the cache keeps its own copy.
                cache.images.put(logicalName, resource.copy(resource.getConfig(), false));
                cache.md5s.put(logicalName, md5);
                return false;
            }
        }).into(imageView);
    }

    /**
     * Images by logical name, with the md5 each was loaded for.
     */
    public static class ImageCache {
        final Map<String, Bitmap> images = new HashMap<>();
        final Map<String, String> md5s = new HashMap<>();
    }

    public class Calculations {

        public float dimen(int id) {
            return mainActivity.getResources().getDimension(id);
        }

        public int dimenInPixels(int id) {
            return mainActivity.getResources().getDimensionPixelSize(id);
        }
    }

    public class UiManager {

        public int getThemeColor() {
            return mainActivity.getColor(R.color.theme_color);
        }

        /**
         * The theme colour at the given opacity in percent, 100 being opaque.
         */
        public int asColor(int percent) {
            int color = getThemeColor();
            return Color.argb(255 * percent / 100, Color.red(color), Color.green(color), Color.blue(color));
        }

        /**
         * The system font of the given style (Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC).
         */
        public Typeface getCustomFont(int style) {
            return Typeface.defaultFromStyle(style);
        }
    }
}
