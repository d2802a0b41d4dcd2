/*
 * Pins literal numeric resource ids to their entry names and one colour value, so a resource
 * change that renumbers them fails here. It also checks that the app and the image edit library
 * resolve frame_export to the same id.
 */
package com.dalroria.photo;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void numericIdsInTheCodeNameThePinnedResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("theme_pink", res.getResourceEntryName(2131297140));
        assertEquals("dialog_theme_picker", res.getResourceEntryName(2131492945));
        assertEquals("AppTheme.AppCompat.Dialog.Alert", res.getResourceEntryName(2131886094));
        assertEquals(0xFF2196F3, res.getColor(2131099700, null));
        assertEquals(R.id.frame_export, com.xinlan.imageeditlibrary.R.id.frame_export);
    }
}
