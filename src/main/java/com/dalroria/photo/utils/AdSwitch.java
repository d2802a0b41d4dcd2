package com.dalroria.photo.utils;

/**
 * The app's global ad switch. With it on, the splash asks the ad layer for an ad (which shows
 * none here) before the skip countdown runs.
 */
public class AdSwitch {
    public static final boolean OPEN = true;

    public static boolean isOpen() {
        return OPEN;
    }
}
