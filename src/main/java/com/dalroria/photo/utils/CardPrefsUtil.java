/*
 * Keeps the picked theme card as an int in a private SharedPreferences file, and getThemeType
 * returns the same stored value.
 */
package com.dalroria.photo.utils;

import android.content.Context;

/**
 * The theme card picked in CardPickerDialog, 1 to 8; 3 (blue) until one is picked.
 */
public class CardPrefsUtil {
    private static final String FILE = "theme_card";
    private static final String KEY = "card";

    public static int getSelectedCard(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(KEY, 3);
    }

    public static void setSelectedCard(Context context, int card) {
        // apply() writes to disk in the background, yet reads see the new value at once from the
        // in-memory preferences.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(KEY, card).apply();
    }

    public static int getThemeType(Context context) {
        return getSelectedCard(context);
    }
}
