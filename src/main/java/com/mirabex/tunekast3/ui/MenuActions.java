package com.mirabex.tunekast3.ui;

/**
 * Names of menu items and of their analytics events.
 */
public class MenuActions {

    public static final String WEATHER_MENU_NAME = "weather";
    public static final String EVENT_WEATHER = "event_weather";
    public static final String TRAFFIC_NAME = "traffic";
    public static final String EVENT_TRAFFIC = "event_traffic";
}
