/*
 * Builds the app's main screen. onCreate inflates the layout and creates the station settings, the
 * two audio players and the vertical UI controller, then connects each of the layout's three cells
 * to that controller. The carousel cell also gets a carousel controller, built on a BlockFactory
 * that shares the same vertical UI controller. Other code reaches the settings and the players
 * through the two getters. Both return null until onCreate has run.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.StationProfile;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.CarouselBlockController;
import com.mirabex.tunekast3.verticalui.VerticalItemView;
import com.mirabex.tunekast3.verticalui.VerticalUiController;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;

/**
 * Starts the app: creates the station profile, the players and vertical UI, and initializes its cells.
 */
public class MainActivity extends Activity {

    private StationProfile stationProfile;
    private AudioServiceController audioServiceController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        stationProfile = new StationProfile(this);
        audioServiceController = new AudioServiceController();
        VerticalUiController verticalUiController = new VerticalUiController(this);
        BlockFactory blockFactory = new BlockFactory(this, verticalUiController);

        // setController has to come before initialize, because a cell's initialize may use its
        // controller. If the layout lacks one of these ids, findViewById returns null and the call
        // throws.
        for (int id : new int[] {R.id.carousel_cell, R.id.current_playing_cell, R.id.more_cell}) {
            VerticalItemView cell = findViewById(id);
            cell.setController(verticalUiController);
            cell.initialize();
        }
        // This is the same view the loop already set up. It is looked up again with its own type
        // to reach the carousel-only setter.
        VerticalViewCarouselCell carouselCell = findViewById(R.id.carousel_cell);
        carouselCell.setCarouselController(new CarouselBlockController(blockFactory));
    }

    public StationProfile getStationProfile() {
        return stationProfile;
    }

    public AudioServiceController getAudioServiceController() {
        return audioServiceController;
    }
}
