// Stand-in for the ColorPickerPreference library's ColorPickerDialog, under the class name its caller
// declares: only the nested colour-change listener is used.
package net.margaritov.preference.colorpicker;

public class llIlI1l1l1I1_2 {

    public interface llIlI1l1l1I1_3 {
        void onColorChanged(int color);
    }
}
