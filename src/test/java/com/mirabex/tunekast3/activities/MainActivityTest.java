/*
 * Starts MainActivity under Robolectric and checks that each of the three cells was initialized
 * through its controller, using one visible effect per cell.
 */
package com.mirabex.tunekast3.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;
import com.mirabex.tunekast3.verticalui.VerticalViewCurrentPlayingCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startInitializesTheThreeCells() {
        // setup runs the activity through create, start and resume, so onCreate has wired the
        // cells before any assertion.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // 10dp radius at mdpi is 10 px, a quarter of it 2 px.
        VerticalViewCarouselCell carousel = activity.findViewById(R.id.carousel_cell);
        assertEquals(2, carousel.getTitleView().getPaddingLeft());
        VerticalViewCurrentPlayingCell currentPlaying = activity.findViewById(R.id.current_playing_cell);
        // The current-playing image must be clickable after initialize; VerticalCellsTest clicks
        // it and expects a broadcast.
        assertTrue(currentPlaying.getImageView().isClickable());
        // The more cell's image should carry the theme colour in SRC_IN mode, which keeps the
        // image's alpha and replaces its colours with that colour.
        ImageView moreImage = activity.findViewById(R.id.more_view_image_view);
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN),
                moreImage.getColorFilter());
    }
}
