/*
 * Holds the BlockFactory it was built with, which gives the carousel cell a route to the shared
 * vertical UI controller and the activity.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * Controller for the whole carousel block.
 */
public class CarouselBlockController {

    private final BlockFactory factory;

    public CarouselBlockController(BlockFactory factory) {
        this.factory = factory;
    }

    public BlockFactory getFactory() {
        return factory;
    }
}
