/*
 * Displays one slide of a carousel: an image with rounded corners and a rounded white caption box
 * that holds a title and a "current / all" counter. Callers fill the destination fields through
 * the setters, and a click copies them into a local broadcast. initialize() must run before any
 * method that touches the child views. On click, if setPauseAudio(true) was called and a carousel
 * controller is attached, it first pauses whichever player is running and records this on the
 * block's shared CarouselBlockData. clearBlockData() resets the cell so it can be reused for
 * another slide.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;
import com.bumptech.glide.Glide;

/**
 * Represents scrollable cell inside Carousel view, like one of the slides inside slider
 *
 */
public class VerticalViewCarouselCell extends VerticalItemView {

    /**
     * These child views stay null until initialize() looks them up, so setTitleText,
     * setCounterText, clearText and showCaptions must not be called before it.
     */
    private TextView titleView = null;
    private TextView counterView = null;
    private RoundedImageView imageView = null;
    private LinearLayout textBoxLayout = null;

    /**
     * Destination values that default to empty strings and are copied into the click broadcast;
     * clearBlockData puts them back to empty.
     */
    private String url = "";
    private boolean pauseAudio = false;
    private String destType = "";
    private String nextScreenTitle = "";
    private String line1 = "";
    private String imgUrl = "";
    private String imgMd5 = "";
    /**
     * Cache key used by loadImageFromCache; while it is empty, no image is loaded.
     */
    private String imageLogicalName = "";

    //controller for the whole carousel block
    private CarouselBlockController carouselController = null;

    public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewCarouselCell(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();

        // One radius shapes both the caption box and the image corners so the two match. The title
        // gets a quarter of that radius, in pixels, as left padding; for example, a 16 px radius
        // gives 4 px.
        float corners = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
        Drawable textBoxDrawable = ColorChanger.buildRoundedDrawable(getContext(), corners, Color.WHITE, true, true, true, true);

        titleView = findViewById(R.id.vertical_view_carousel_title);
        titleView.setPadding(controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius) / 4, 0, 0, 0);
        counterView = findViewById(R.id.vertical_view_carousel_counter);

        textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
        textBoxLayout.setBackgroundDrawable(textBoxDrawable);


        imageView = findViewById(R.id.vertical_view_carousel_image);
        imageView.setRadius(corners);
        imageView.setCornersEnabled(true, true, true, true);

        // Starts with an empty title so that a reused layout shows no text from its previous
        // slide.
        clearText();

        setClickable(true);
        setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction("com.mirabex.tunekast1607_132.sliderOrCurrentMasterItemClicked");
                intent.putExtra("action_type", destType);
                intent.putExtra("action_url", url);
                if ((analyticsEvent != null) && (analyticsEvent.supported())) {
                    intent.putExtra("com.mirabex.tunekast1607_132.EXTRA_ANALYTIC_EVENT",
                            analyticsEvent.getAnalyticsEventName());
                }
                // Radio is checked before episodes, so if both report playing, only the radio is
                // paused. The flag set on the block data records which player this click stopped.
                if (pauseAudio && (carouselController != null)) {//check if we should pause audio
                    if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {//radio is playing
                        //let's pause current player audio
                        carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();
                        // Casting to CarouselBlockData assumes this cell's block carries carousel
                        // data.
                        if (getData() != null && getData().getData() != null) {
                            ((CarouselBlockData)getData().getData()).setRadioWasPaused(true);
                        }
                    } else if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying()) {//episode is playing
                        carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();
                        if (getData() != null && getData().getData() != null) {
                            ((CarouselBlockData)getData().getData()).setEpisodeWasPaused(true);
                        }
                    }
                }
                // line1 is sent under the "line2" key, and nextScreenTitle goes under both "line3"
                // and "next_screen_title", because receivers read these keys.
                intent.putExtra("line2", line1);
                intent.putExtra("line3", nextScreenTitle);
                intent.putExtra("img_url", imgUrl);
                intent.putExtra("img_md5", imgMd5);
                intent.putExtra("next_screen_title", nextScreenTitle);
                // The login values are inherited fields and are passed along unchanged.
                intent.putExtra("login_title", loginTitle);
                intent.putExtra("login_url", loginUrl);
                intent.putExtra("login_type", loginType);
                intent.putExtra("login_check_token", loginCheckToken);
                // A local broadcast reaches only receivers registered inside this app's process.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Shows the numbers as given, with no bounds check; for example, (2, 5) displays "2 / 5".
     */
    public void setCounterText(int current, int all) {
        counterView.setText(current + " / " + all);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCounterView() {
        return counterView;
    }

    public LinearLayout getTextBoxLayout() {
        return textBoxLayout;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setNextScreenTitle(String nextScreenTitle) {
        // A null or empty title falls back to a string resource, so the next screen always gets a
        // non-empty title.
        if (TextUtils.isEmpty(nextScreenTitle)) {
            this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
        } else {
            this.nextScreenTitle = nextScreenTitle;
        }
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Sets desired image size for this cell
     * @param width
     * @param height
     */
    public void setImageSize(int width, int height) {
        if (imageView != null) {
            // The cast requires the image's parent to be a RelativeLayout; any other parent makes
            // it throw.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            imageView.setLayoutParams(lp);
        }
    }

    public void setPauseAudio(boolean pauseAudio) {
        this.pauseAudio = pauseAudio;
    }

    @Override
    public void clearBlockData() {
        // Every destination field and the pause flag are reset so that a recycled cell carries
        // nothing from its last slide. Glide.clear stops any pending load into imageView.
        super.clearBlockData();
        titleView.setText("");
        counterView.setText("");
        url = "";
        destType = "";
        line1 = "";
        imgUrl = "";
        nextScreenTitle = "";
        imgMd5 = "";
        pauseAudio = false;

        Glide.with(this).clear(imageView);
    }

    public void clearText() {
        // Only the title is emptied; the counter keeps its text.
        titleView.setText("");
    }

    public void setCarouselController(CarouselBlockController carouselController) {
        this.carouselController = carouselController;
    }

    public void setImageLogicalName(String imageLogicalName) {
        this.imageLogicalName = imageLogicalName;
    }

    public void loadImageFromCache() {
        // Nothing loads until setCarouselController and setImageLogicalName have been called, and
        // imgUrl and imgMd5 should be set beforehand because they are passed along.
        if (carouselController != null && !TextUtils.isEmpty(imageLogicalName)) {
            VerticalUiController verticalUiController = carouselController.getFactory().verticalUi();
            LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);

            // The image is looked up in the carousel master atlas cache held by the vertical UI
            // controller.
            verticalUiController.checkAndLoadImage(imageLogicalName, imgUrl, imgMd5, imageView,
                    verticalUiController.getCarouselMasterAtlasCache(), null, null, true);
        }
    }

    /**
     * Show or hide captions on top of the image.
     * @param show
     */
    public void showCaptions(boolean show) {
        // GONE takes the caption box out of the layout entirely, so it uses no space, unlike
        // INVISIBLE.
        textBoxLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
