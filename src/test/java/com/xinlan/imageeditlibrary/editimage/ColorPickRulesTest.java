/*
 * Checks that ColorSelectDialog rejects hex text it cannot parse: the field turns red and the
 * dialog keeps its starting colour. The hex field is made visible and the dialog shown before any
 * text is entered.
 */
package com.xinlan.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;

import com.xinlan.imageeditlibrary.editimage.dialog.ColorSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickRulesTest {

    @Test
    public void badHexTextIsMarkedAndKeepsTheColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorSelectDialog dialog = new ColorSelectDialog(activity, Color.GREEN, "t");
        dialog.setHexVisible(true);
        dialog.show();

        // "GG" is not a hex pair, so the value cannot parse, and the IME_ACTION_DONE call submits
        // it the way pressing done on the keyboard would.
        dialog.hexValue.setText("#80GG0000");
        dialog.hexValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Color.RED, dialog.hexValue.getCurrentTextColor());
        assertEquals(Color.GREEN, dialog.getCurrentColor());
    }
}
