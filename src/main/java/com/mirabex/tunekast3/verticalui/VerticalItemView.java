/*
 * Base view holding the state every cell shares: a controller, its item data, an analytics event
 * and four login strings. All fields start null. The activity sets the controller and then calls
 * initialize, which subclasses override. clearBlockData sets the data, the event and the login
 * strings back to null but keeps the controller, so a cleared cell can be filled again without
 * being wired up again.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of every cell in vertical UI: holds the controller, the cell's data, its analytics event and
 * its login settings.
 */
public class VerticalItemView extends RelativeLayout {

    /**
     * Set only by setController, so any subclass code that runs before the activity wires the cell
     * sees null here.
     */
    protected VerticalUiController controller = null;
    protected VerticalItemData data = null;
    protected AnalyticsEvent analyticsEvent = null;
    protected String loginTitle = null;
    protected String loginUrl = null;
    protected String loginType = null;
    protected String loginCheckToken = null;

    public VerticalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalItemView(Context context) {
        super(context);
    }

    /**
     * Called once the controller is set.
     */
    public void initialize() {
    }

    public void setController(VerticalUiController controller) {
        this.controller = controller;
    }

    public VerticalItemData getData() {
        return data;
    }

    public void setData(VerticalItemData data) {
        this.data = data;
    }

    public void setAnalyticsEvent(AnalyticsEvent analyticsEvent) {
        this.analyticsEvent = analyticsEvent;
    }

    /**
     * Stores the four strings exactly as given. clearBlockData resets them by passing four nulls
     * through this method.
     */
    public void setLogin(String loginTitle, String loginUrl, String loginType, String loginCheckToken) {
        this.loginTitle = loginTitle;
        this.loginUrl = loginUrl;
        this.loginType = loginType;
        this.loginCheckToken = loginCheckToken;
    }

    public void clearBlockData() {
        data = null;
        analyticsEvent = null;
        setLogin(null, null, null, null);
    }
}
