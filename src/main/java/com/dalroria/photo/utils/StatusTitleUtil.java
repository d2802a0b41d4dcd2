package com.dalroria.photo.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.dalroria.photo.R;

/**
 * Status-bar colour and light mode.
 */
public class StatusTitleUtil {
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setStatusBarLight(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /** The app's own screens: a white bar with dark icons. */
    public static void setStatusBar(Activity activity) {
        setStatusBarColor(activity, R.color.white);
        setStatusBarLight(activity);
    }
}
