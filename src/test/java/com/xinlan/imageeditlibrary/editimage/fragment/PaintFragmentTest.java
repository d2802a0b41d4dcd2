/*
 * Adds PaintFragment to a plain AppCompatActivity and checks that its eraser button, colour list
 * and width bar set the brush that PaintModeView shows, and that cancel removes the fragment.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.xinlan.imageeditlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaintFragmentTest {
    @Test
    public void controlsSetTheShownBrush() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaintFragment f = PaintFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();

        f.mEraserView.performClick();
        assertTrue(f.mPaintModeView.isEraser());
        // The list is measured and laid out so that the holder at position 1 exists.
        f.mColorListView.measure(1080, 400);
        f.mColorListView.layout(0, 0, 1080, 400);
        f.mColorListView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_color).performClick();
        // Picking a colour switches the brush from eraser back to paint.
        assertFalse(f.mPaintModeView.isEraser());
        f.paintValueBar.setProgress(30);
        // The bar's progress is used directly as the stroke width.
        assertEquals(30f, f.mPaintModeView.getStrokeWidth(), 0.01);

        f.paintCancel.performClick();
        // Pending transactions are run so that cancel's removal of the fragment has taken effect
        // before isAdded is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(f.isAdded());
    }
}
