/*
 * Builds a RoundButton from an attribute set alone and checks that its background is a
 * GradientDrawable built from btnSolidColor, btnCornerRadius, btnStrokeWidth and btnStrokeColor.
 * The stroke is read through the Robolectric shadow.
 */
package com.dorravel.roundbutton;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.dalroria.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundButtonTest {

    @Test
    public void backgroundComesFromTheButtonsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Giving sizes in px keeps the expected values independent of screen density: 12px gives a
        // radius of 12f and 3px gives a stroke of 3.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.btnSolidColor, "#FF2196F3")
                .addAttribute(R.attr.btnCornerRadius, "12px")
                .addAttribute(R.attr.btnStrokeWidth, "3px")
                .addAttribute(R.attr.btnStrokeColor, "#FF000000")
                .build();
        RoundButton button = new RoundButton(activity, attrs);

        GradientDrawable background = (GradientDrawable) button.getBackground();
        // getColor returns a ColorStateList, and its default colour is the solid fill.
        assertEquals(0xFF2196F3, background.getColor().getDefaultColor());
        assertEquals(12f, background.getCornerRadius(), 0f);
        assertEquals(3, shadowOf(background).getStrokeWidth());
        assertEquals(0xFF000000, shadowOf(background).getStrokeColor());
    }
}
