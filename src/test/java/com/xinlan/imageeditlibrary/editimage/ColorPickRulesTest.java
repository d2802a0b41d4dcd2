package com.xinlan.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.dialog.ColorSelectDialog;
import com.xinlan.imageeditlibrary.editimage.ui.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorPickRulesTest {

    @Test
    public void hexEntryInTheColourDialogSetsTheColourAndRejectsBadText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorSelectDialog dialog = new ColorSelectDialog(activity, Color.GREEN, "t");
        dialog.setAlphaSliderVisible(true);
        dialog.setHexVisible(true);
        assertEquals("#FF00FF00", dialog.hexValue.getText().toString());
        List<Integer> picked = new ArrayList<>();
        dialog.setOnColorListener(picked::add);
        dialog.show();

        dialog.hexValue.setText("#3366CC");
        dialog.hexValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0xFF3366CC, dialog.getCurrentColor());
        assertEquals("#FF3366CC", dialog.hexValue.getText().toString());

        dialog.hexValue.setText("#80GG0000");
        dialog.hexValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Color.RED, dialog.hexValue.getCurrentTextColor());
        assertEquals(0xFF3366CC, dialog.getCurrentColor());

        dialog.hexValue.setText("#40112233");
        dialog.hexValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dialog.findViewById(R.id.image_commit).performClick();
        assertEquals(0x40112233, (int) picked.get(0));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void hueBarReportsTheColourUnderTheFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickerView bar = new ColorPickerView(activity);
        bar.layout(0, 0, 600, 40);
        List<String> calls = new ArrayList<>();
        bar.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            public void onColorChanged(ColorPickerView p, int c) { calls.add(String.format("%08X", c)); }
            public void onStartTrackingTouch(ColorPickerView p) { calls.add("start"); }
            public void onStopTrackingTouch(ColorPickerView p) { calls.add("stop"); }
        });
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, 200);
        touch(bar, MotionEvent.ACTION_MOVE, 300);
        touch(bar, MotionEvent.ACTION_UP, 700);
        assertEquals("[start, FFFF0000, FF00FF00, FF00FFFF, FFFF0000, stop]", calls.toString());
    }

    private static void touch(ColorPickerView v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, 20, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
