// Stand-in for the ColorPickerPreference library's ColorPickerPreference (not served here): only the
// static colour-string converters that are called.
package net.margaritov.preference.colorpicker;

import android.graphics.Color;

public class ColorPickerPreference {

    /** "#AARRGGBB" */
    public static String convertToARGB(int color) {
        return String.format("#%08X", color);
    }

    /** "#RRGGBB", alpha dropped */
    public static String convertToRGB(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Parses RRGGBB or AARRGGBB hex, with or without a leading '#'. Anything else throws
     * IllegalArgumentException.
     */
    public static int convertToColorInt(String argb) throws IllegalArgumentException {
        String s = argb.startsWith("#") ? argb.substring(1) : argb;
        if (s.length() != 6 && s.length() != 8) {
            throw new IllegalArgumentException("bad colour: " + argb);
        }
        try {
            long v = Long.parseLong(s, 16);
            return s.length() == 6 ? Color.rgb((int) (v >> 16) & 0xff, (int) (v >> 8) & 0xff, (int) v & 0xff) : (int) v;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad colour: " + argb, e);
        }
    }
}
