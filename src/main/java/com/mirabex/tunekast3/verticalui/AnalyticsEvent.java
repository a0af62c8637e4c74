/*
 * Immutable pair of an event name and a flag. A carousel click is expected to put the name into
 * its broadcast only when the flag is true.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * Analytics event that a cell's click reports, when supported.
 */
public class AnalyticsEvent {

    private final String analyticsEventName;
    private final boolean supported;

    public AnalyticsEvent(String analyticsEventName, boolean supported) {
        this.analyticsEventName = analyticsEventName;
        this.supported = supported;
    }

    public boolean supported() {
        return supported;
    }

    public String getAnalyticsEventName() {
        return analyticsEventName;
    }
}
