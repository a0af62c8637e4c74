/*
 * Displays the item that is currently playing as a single rounded image. Tapping either the cell
 * or the image sends one local broadcast built from the CurrentPlayingDisplayableItem assigned
 * through setDisplayableItem. If no item is set, for example after clearBlockData(), the tap does
 * nothing.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.views.RoundedImageView;

public class VerticalViewCurrentPlayingCell extends VerticalItemView {

    private RoundedImageView imageView;
    /**
     * Source of every value in the click broadcast; it is null until setDisplayableItem is called
     * and is reset by clearBlockData.
     */
    private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;

    public VerticalViewCurrentPlayingCell(Context context) {
        super(context);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrentMasterFactory.CurrentPlayingDisplayableItem getDisplayableItem() {
        return displayableItem;
    }

    public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem) {
        this.displayableItem = displayableItem;
    }

    @Override
    public void initialize() {
        super.initialize();
        imageView = findViewById(R.id.currentMasterImageView);
        // The image can take clicks, so it gets the same listener as the cell below; otherwise
        // taps on the image would not reach the cell's handler.
        imageView.setClickable(true);
        imageView.setRadius(controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius));
        imageView.setCornersEnabled(true, true, true, true);
        setClickable(true);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The null check turns clicks on an empty or cleared cell into no-ops.
                if (displayableItem != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.mirabex.tunekast1607_132.sliderOrCurrentMasterItemClicked");
                    // The values are read from the item at click time, so changes to the item
                    // after it was set are still picked up.
                    intent.putExtra("action_type", displayableItem.playDisplayableGetCellAtmType());
                    intent.putExtra("action_url", displayableItem.playDisplayableGetCellAtmUrl());
                    intent.putExtra("line2", displayableItem.playDisplayableGetTitle());
                    intent.putExtra("line3", displayableItem.playDisplayableGetDescription());
                    intent.putExtra("img_url", displayableItem.playDisplayableGetCellImageUrl());
                    intent.putExtra("img_md5", displayableItem.playDisplayableGetCellImageMd5());
                    if ((analyticsEvent != null) && (analyticsEvent.supported())) {
                        intent.putExtra("com.mirabex.tunekast1607_132.EXTRA_ANALYTIC_EVENT",
                                analyticsEvent.getAnalyticsEventName());
                    }
                    // These login fields are inherited from VerticalItemView and sent unchanged.
                    intent.putExtra("login_title", loginTitle);
                    intent.putExtra("login_url", loginUrl);
                    intent.putExtra("login_type", loginType);
                    intent.putExtra("login_check_token", loginCheckToken);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            }
        };
        setOnClickListener(onClickListener);
        imageView.setOnClickListener(onClickListener);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void clearBlockData() {
        super.clearBlockData();
        // Clearing the item stops a reused cell from sending the previous item's destination.
        displayableItem = null;
    }
}
