// Stand-in for the ColorPickerPreference library's ColorPickerDialog (not served here): only the nested
// colour-change listener is used.
package net.margaritov.preference.colorpicker;

public class ColorPickerDialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
