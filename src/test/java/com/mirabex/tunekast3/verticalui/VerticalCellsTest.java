/*
 * Exercises the three cells of MainActivity under Robolectric: the carousel's texts and layout,
 * the broadcast each cell sends when clicked, pausing of the players, image caching and clearing.
 * The receiver registered in start records every local broadcast carrying one of the two actions.
 * click performs a click, runs the main looper so queued broadcasts are delivered, and returns the
 * first one or null. Each test builds a fresh activity, so nothing set on a cell carries over from
 * one test to the next.
 */
package com.mirabex.tunekast3.verticalui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.activities.WebContentActivity;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.ui.MenuActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalCellsTest {

    /**
     * The tests compare against these literal action strings and this extra key, so they must
     * match exactly what the cells send.
     */
    private static final String CLICKED = "com.mirabex.tunekast1607_132.sliderOrCurrentMasterItemClicked";
    private static final String MENU = "com.mirabex.tunekast1607_132.menuItemClicked";
    private static final String ANALYTICS = "com.mirabex.tunekast1607_132.EXTRA_ANALYTIC_EVENT";

    private MainActivity activity;
    private VerticalViewCarouselCell carousel;
    private VerticalViewCurrentPlayingCell currentPlaying;
    private VerticalViewMoreCell more;
    /**
     * Emptied at the start of every click, so it holds only what that one click sent.
     */
    private final List<Intent> sent = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        carousel = activity.findViewById(R.id.carousel_cell);
        currentPlaying = activity.findViewById(R.id.current_playing_cell);
        more = activity.findViewById(R.id.more_cell);
        IntentFilter filter = new IntentFilter(CLICKED);
        filter.addAction(MENU);
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);
    }

    /**
     * LocalBroadcastManager delivers asynchronous broadcasts on the main looper, so idling the
     * looper is what fills sent. A null result means the click broadcast nothing, which several
     * tests assert.
     */
    private Intent click(View view) {
        sent.clear();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return sent.isEmpty() ? null : sent.get(0);
    }

    /**
     * setCounterText(2, 5) is expected to read "2 / 5". showCaptions switches the caption box
     * between GONE and VISIBLE.
     */
    @Test
    public void carouselShowsASlide() {
        carousel.setTitleText("Morning show");
        carousel.setCounterText(2, 5);
        carousel.setImageSize(300, 120);
        carousel.showCaptions(false);

        assertEquals("Morning show", carousel.getTitleView().getText().toString());
        assertEquals("2 / 5", carousel.getCounterView().getText().toString());
        assertEquals(300, carousel.getImageView().getLayoutParams().width);
        assertEquals(120, carousel.getImageView().getLayoutParams().height);
        assertEquals(View.GONE, carousel.getTextBoxLayout().getVisibility());
        carousel.showCaptions(true);
        assertEquals(View.VISIBLE, carousel.getTextBoxLayout().getVisibility());
    }

    /**
     * Fills every field a carousel click sends. The next-screen title is a parameter so tests can
     * check both a blank title and a real one.
     */
    private void fillSlide(String nextScreenTitle) {
        carousel.setDestType("web");
        carousel.setUrl("https://example.com/show");
        carousel.setLine1("Morning show");
        carousel.setNextScreenTitle(nextScreenTitle);
        carousel.setImgUrl("https://example.com/show.png");
        carousel.setImgMd5("abc");
    }

    /**
     * With an empty next-screen title, the click is expected to send "Details" as both line3 and
     * next_screen_title, and to send line1's text as line2.
     */
    @Test
    public void carouselClickSendsTheSlide() {
        fillSlide("");
        carousel.setAnalyticsEvent(new AnalyticsEvent("slide_click", true));
        carousel.setLogin("Sign in", "https://example.com/login", "sso", "token");

        Intent intent = click(carousel);
        assertEquals("web", intent.getStringExtra("action_type"));
        assertEquals("https://example.com/show", intent.getStringExtra("action_url"));
        assertEquals("Morning show", intent.getStringExtra("line2"));
        assertEquals("Details", intent.getStringExtra("line3"));
        assertEquals("Details", intent.getStringExtra("next_screen_title"));
        assertEquals("https://example.com/show.png", intent.getStringExtra("img_url"));
        assertEquals("abc", intent.getStringExtra("img_md5"));
        // The analytics name is sent because the event was built with supported true;
        // carouselClearBlockDataResetsTheCell covers the false case.
        assertEquals("slide_click", intent.getStringExtra(ANALYTICS));
        // All four login strings from setLogin are expected back under their login_ keys.
        assertEquals("Sign in", intent.getStringExtra("login_title"));
        assertEquals("https://example.com/login", intent.getStringExtra("login_url"));
        assertEquals("sso", intent.getStringExtra("login_type"));
        assertEquals("token", intent.getStringExtra("login_check_token"));
    }

    @Test
    public void carouselClickPausesOnePlayer() throws Exception {
        AudioServiceController audio = activity.getAudioServiceController();
        // Registers each URL with ShadowMediaPlayer so that setDataSource and prepare succeed on
        // it and both players actually start.
        for (String url : new String[] {"https://example.com/radio", "https://example.com/episode"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        audio.playRadio("https://example.com/radio");
        audio.playEpisode("https://example.com/episode");
        carousel.setPauseAudio(true);
        // clearBlockData after setPauseAudio leaves the cell with no CarouselBlockData. The radio
        // still playing afterwards shows that a click needs block data before it pauses anything.
        carousel.clearBlockData();
        click(carousel);
        assertTrue("a cleared cell pauses nothing", audio.isRadioPlaying());
        CarouselBlockData blockData = new CarouselBlockData();
        // Local id 101 is item type 1 in block type 1, because 101 % 100 = 1 under BlockFactory's
        // scheme.
        carousel.setData(new VerticalItemData(101, blockData));
        carousel.setPauseAudio(true);

        // With both players running, the first click is expected to pause only the radio and
        // record that in the block data.
        assertNotNull(click(carousel));
        assertFalse(audio.isRadioPlaying());
        assertTrue(audio.isEpisodePlaying());
        assertTrue(blockData.isRadioWasPaused());
        assertFalse(blockData.isEpisodeWasPaused());

        // The second click, with the radio already paused, is expected to pause the episode and
        // record it. Each click pauses one player, radio first, then episode.
        click(carousel);
        assertFalse(audio.isEpisodePlaying());
        assertTrue(blockData.isEpisodeWasPaused());
    }

    @Test
    public void carouselLoadsItsImageOnceThenFromTheCache() throws Exception {
        // A real 4x4 PNG on disk gives Glide a local file path it can decode.
        File file = File.createTempFile("slide", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        carousel.setImgUrl(file.getPath());
        carousel.setImgMd5("abc");
        // No image logical name has been set yet, and the image view is expected to stay empty.
        carousel.loadImageFromCache();
        assertNull("no logical name, no load", carousel.getImageView().getDrawable());

        carousel.setImageLogicalName("slide1");
        carousel.loadImageFromCache();
        // Glide decodes off the main thread, so the loop sleeps and idles the looper up to 100
        // times (about 5 seconds) until a drawable appears.
        for (int i = 0; i < 100 && carousel.getImageView().getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // checkAndLoadImage stores a copy of the bitmap under the logical name once the load
        // finishes. The second load must reuse exactly this object.
        Bitmap cached = carousel.controller.getCarouselMasterAtlasCache().images.get("slide1");
        assertNotNull(carousel.getImageView().getDrawable());

        // Deleting the file means the second load cannot come from disk. clearBlockData is also
        // expected to empty the image view.
        file.delete();
        carousel.clearBlockData();
        assertNull(carousel.getImageView().getDrawable());
        carousel.setImgUrl(file.getPath());
        carousel.setImgMd5("abc");
        carousel.loadImageFromCache();
        // The md5 "abc" matches the stored one for the same name, so checkAndLoadImage takes its
        // cache branch and sets the very bitmap it stored, which assertSame checks.
        assertSame(cached, ((BitmapDrawable) carousel.getImageView().getDrawable()).getBitmap());
    }

    @Test
    public void carouselClearBlockDataResetsTheCell() {
        carousel.setTitleText("Morning show");
        carousel.setCounterText(2, 5);
        fillSlide("Show");
        carousel.clearBlockData();

        assertEquals("", carousel.getTitleView().getText().toString());
        assertEquals("", carousel.getCounterView().getText().toString());
        // An event whose flag is false is expected to leave the analytics extra out of the
        // broadcast entirely.
        carousel.setAnalyticsEvent(new AnalyticsEvent("slide_click", false));
        Intent intent = click(carousel);
        for (String key : new String[] {"action_type", "action_url", "line2", "line3", "img_url", "img_md5"}) {
            assertEquals(key, "", intent.getStringExtra(key));
        }
        assertFalse(intent.hasExtra(ANALYTICS));
    }

    @Test
    public void currentPlayingClickSendsItsItem() {
        currentPlaying.setDisplayableItem(CurrentMasterFactory.createDisplayableItem(
                "episode", "https://example.com/ep", "Episode 7", "About it", "https://example.com/ep.png", "def"));

        for (View view : new View[] {currentPlaying, currentPlaying.getImageView()}) {
            Intent intent = click(view);
            assertEquals(CLICKED, intent.getAction());
            assertEquals("episode", intent.getStringExtra("action_type"));
            assertEquals("https://example.com/ep", intent.getStringExtra("action_url"));
            assertEquals("Episode 7", intent.getStringExtra("line2"));
            assertEquals("About it", intent.getStringExtra("line3"));
            assertEquals("https://example.com/ep.png", intent.getStringExtra("img_url"));
            assertEquals("def", intent.getStringExtra("img_md5"));
        }
        currentPlaying.clearBlockData();
        assertNull(click(currentPlaying));
    }

    @Test
    public void moreCellOpensWeatherTrafficOrItsItemOnceReady() {
        // 312 % 100 = 12 is the item type expected to open weather; 313 gives 13 for traffic, and
        // 301 gives 1, handled as an ordinary item.
        more.setData(new VerticalItemData(312, null));
        more.setNextScreenTitle("Forecast");
        // Before setReady(true), a click is expected to send nothing.
        assertNull("not ready", click(more));
        more.setReady(true);

        Intent weather = click(more);
        assertEquals(MENU, weather.getAction());
        assertEquals(MenuActions.WEATHER_MENU_NAME, weather.getStringExtra("com.mirabex.tunekast1607_132.menuItemExtras"));
        assertEquals(MenuActions.EVENT_WEATHER, weather.getStringExtra("com.mirabex.tunekast1607_132.EXTRA_APP_REF_NAME"));
        // This URL comes from StationProfile, so it must equal the station_weather_url string
        // resource in the test build.
        assertEquals("https://example.com/weather", weather.getStringExtra("nxt_scrn_url"));
        assertEquals("Forecast", weather.getStringExtra("nxt_scrn_title"));

        more.setData(new VerticalItemData(313, null));
        Intent traffic = click(more);
        assertEquals(MenuActions.TRAFFIC_NAME, traffic.getStringExtra("com.mirabex.tunekast1607_132.menuItemExtras"));
        assertEquals(MenuActions.EVENT_TRAFFIC, traffic.getStringExtra("com.mirabex.tunekast1607_132.EXTRA_APP_REF_NAME"));
        assertEquals("https://example.com/traffic", traffic.getStringExtra("nxt_scrn_url"));

        // For an ordinary item, the destination type is expected under both menu extras, and the
        // URL under both nxt_scrn_url and view_type.
        more.setData(new VerticalItemData(301, null));
        more.setDestType("news");
        more.setUrl("https://example.com/news");
        more.setSrcUrl("https://example.com/feed");
        more.setLine1("News");
        Intent item = click(more);
        assertEquals("news", item.getStringExtra("com.mirabex.tunekast1607_132.menuItemExtras"));
        assertEquals("news", item.getStringExtra("com.mirabex.tunekast1607_132.EXTRA_APP_REF_NAME"));
        assertEquals("https://example.com/news", item.getStringExtra("nxt_scrn_url"));
        assertEquals("https://example.com/news", item.getStringExtra("view_type"));
        assertEquals("https://example.com/feed", item.getStringExtra("src_url"));
        assertEquals("News", item.getStringExtra("nxt_scrn_title"));
        // EXTENDED_DATA appears only after setExtendedData, and it is read back as a Serializable
        // extra.
        assertFalse(item.hasExtra("EXTENDED_DATA"));
        more.setExtendedData("extra");
        assertEquals("extra", click(more).getSerializableExtra("EXTENDED_DATA"));
    }

    @Test
    public void moreCellAsksForLoginUntilATokenIsStored() {
        more.setReady(true);
        more.setLogin("Sign in", "https://example.com/login", "sso", null);
        assertNull(click(more));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1499, started.requestCode);
        assertEquals(WebContentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("sso", started.intent.getStringExtra("login_token"));
        // Running WebContentActivity on that same intent checks the title and the loaded page, so
        // the intent must also carry login_title, and content_url set to the login URL.
        WebContentActivity login = Robolectric.buildActivity(WebContentActivity.class, started.intent).setup().get();
        assertEquals("Sign in", login.getTitle().toString());
        WebView webView = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/login", shadowOf(webView).getLastLoadedUrl());

        // A token stored under stored_login_token_ plus the login type lets the next click
        // through. commit writes synchronously, so the click sees the token.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("stored_login_token_sso", "t").commit();
        assertNotNull(click(more));
    }
}
