/*
 * Displays a "more" cell whose click opens another screen. Clicks do nothing until setReady(true)
 * is called. The click handler builds a menu-item intent in one of three ways: the item types the
 * code labels weather and traffic take their URL from the station profile, and every other type
 * uses the cell's own fields. checkLoginOrResume then either opens a login web screen, when a
 * login is configured and no token is stored, or sends the intent as a local broadcast.
 * clearBlockData() resets the cell to its not-ready state for reuse.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.WebContentActivity;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.utils.MirabexAppUtils;
import com.axhive.utils.StringUtils;

import java.io.Serializable;

/**
 * Represents simple text cell in vertical UI
 *
 */
public class VerticalViewMoreCell extends VerticalItemView {

    private String url = "";
    private String srcUrl = "";
    private String destType = "";
    private String line1 = "";
    private String line2 = "";
    private String imgUrl = "";
    private String imgMd5 = "";
    private String nextScreenTitle = "";
    /**
     * Gate for click handling; it stays false until setReady(true) and goes back to false in
     * clearBlockData.
     */
    private boolean isReady = false;

    /**
     * Optional payload that is attached to the generic click intent only when it is not null.
     */
    private Serializable extendedData;

    public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalViewMoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewMoreCell(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
        setClickable(true);
        setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                if (isReady) {

                    //***WEATHER***
                    if ((data != null) && (BlockFactory.getItemTypeFromLocalId(data.getType()) == 12)) {
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.tunekast1607_132.menuItemClicked");
                        intent.putExtra("com.mirabex.tunekast1607_132.USE_NAME", true);
                        intent.putExtra("com.mirabex.tunekast1607_132.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
                        intent.putExtra("com.mirabex.tunekast1607_132.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
                        intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
                        intent.putExtra("nxt_scrn_title", nextScreenTitle);
                        if ((analyticsEvent != null) && (analyticsEvent.supported())) {
                            intent.putExtra("com.mirabex.tunekast1607_132.EXTRA_ANALYTIC_EVENT",
                                    analyticsEvent.getAnalyticsEventName());
                        }
                        checkLoginOrResume(intent);
                    }
                    //***TRAFFIC***
                    else if ((data != null) && (BlockFactory.getItemTypeFromLocalId(data.getType()) == 13)) {
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.tunekast1607_132.menuItemClicked");
                        intent.putExtra("com.mirabex.tunekast1607_132.USE_NAME", true);
                        intent.putExtra("com.mirabex.tunekast1607_132.menuItemExtras", MenuActions.TRAFFIC_NAME);
                        intent.putExtra("com.mirabex.tunekast1607_132.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
                        intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
                        intent.putExtra("nxt_scrn_title", nextScreenTitle);
                        if ((analyticsEvent != null) && (analyticsEvent.supported())) {
                            intent.putExtra("com.mirabex.tunekast1607_132.EXTRA_ANALYTIC_EVENT",
                                    analyticsEvent.getAnalyticsEventName());
                        }
                        checkLoginOrResume(intent);
                    }
                    //***EVERYTHING ELSE***
                    else {//REST
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.tunekast1607_132.menuItemClicked");
                        intent.putExtra("com.mirabex.tunekast1607_132.USE_NAME", true);
                        // In the generic branch, destType serves as both the menu item name and
                        // the app reference name, url is sent as both "nxt_scrn_url" and
                        // "view_type", and the title comes from line1 rather than nextScreenTitle.
                        intent.putExtra("com.mirabex.tunekast1607_132.menuItemExtras", destType);
                        intent.putExtra("com.mirabex.tunekast1607_132.EXTRA_APP_REF_NAME", destType);
                        intent.putExtra("nxt_scrn_url", url);
                        intent.putExtra("src_url", srcUrl);
                        intent.putExtra("nxt_scrn_title", line1);
                        intent.putExtra("view_type", url);
                        if ((analyticsEvent != null) && (analyticsEvent.supported())) {
                            intent.putExtra("com.mirabex.tunekast1607_132.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                        }
                        if (extendedData != null) {
                            intent.putExtra("EXTENDED_DATA", extendedData);
                        }
                        checkLoginOrResume(intent);
                    }
                }
            }
        });

        controller.getUiManager().getCustomFont(0);
        getResources().getDimension(R.dimen.vui_item_more_text_size);
        int strokeColor = controller.getUiManager().asColor(100);
        new ColorDrawable(strokeColor);

        int colorTheme = controller.getUiManager().getThemeColor();
        // Tints the image with the theme color. SRC_IN keeps the image's shape from its alpha and
        // replaces its colors.
        ImageView imageView = findViewById(R.id.more_view_image_view);
        imageView.setColorFilter(colorTheme, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Checks if user logged in.
     * if yes sends broadcast immediately
     * if no starts login screen
     * @param intent
     */
    private void checkLoginOrResume(Intent intent) {
        // if the user is not logged in
        boolean showLogin = PreferenceManager.getDefaultSharedPreferences(controller.getMainActivity()).getString("stored_login_token_" + loginType, "").isEmpty();
        // The login screen opens only when no token is stored, loginTitle is not null, and
        // loginUrl and loginType are both non-empty. If any of these is missing, the intent is
        // broadcast even though no token is stored. The token is looked up under
        // "stored_login_token_" plus loginType; for example, a loginType of "x" reads the key
        // "stored_login_token_x".
        if (showLogin && loginTitle != null && StringUtils.isNotEmpty(loginUrl) && StringUtils.isNotEmpty(loginType)) {
            // start login screen
            intent.putExtra("content_url", loginUrl);
            intent.putExtra("login_title", loginTitle);
            intent.putExtra("login_token", loginType);
            intent.setClass(controller.getMainActivity(), WebContentActivity.class);
            MirabexAppUtils.openActivityForResult(controller.getMainActivity(), WebContentActivity.class, intent, 1499);
        } else {
            // launch next screen immediately
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    public void setExtendedData(Serializable extendedData) {
        this.extendedData = extendedData;
    }

    public Serializable getExtendedData() {
        return extendedData;
    }

    public String getUrl() {
        return url;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public void setNextScreenTitle(String nextScreenTitle) {
        this.nextScreenTitle = nextScreenTitle;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDestType() {
        return destType;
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

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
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

    @Override
    public void clearBlockData() {
        super.clearBlockData();

        // Going back to not ready makes clicks no-ops until the cell is filled again and
        // setReady(true) is called.
        isReady = false;

        url = "";
        srcUrl = "";
        destType = "";
        line1 = "";
        line2 = "";
        imgUrl = "";
        imgMd5 = "";

        // Dropping the payload stops the next item's generic click from carrying it.
        extendedData = null;
    }
}
