/*
 * Checks that AppHelper.showImagePreview starts the MN image browser with the given URLs and start
 * index. It also checks that the browser's page label follows its pager and that the back button
 * closes it. Robolectric only records the launch, so the test replays the captured intent into a
 * new MNImageBrowserActivity.
 */
package com.dalroria.photo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalroria.photo.R;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    @Test
    public void previewCountsPagesAndClosesOnBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        // Start index 0 with three URLs gives the label "1/3", which is the one-based position
        // over the URL count.
        AppHelper.showImagePreview(host, urls, new ImageView(host), 0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        MNImageBrowserActivity preview = Robolectric.buildActivity(MNImageBrowserActivity.class, intent).setup().get();
        TextView pageText = preview.findViewById(R.id.pagetext);
        assertEquals("1/3", pageText.getText().toString());

        // The pager has no id here, so it is reached as the first child of the content view's
        // first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        assertEquals(0, pager.getCurrentItem());
        // Moving the pager to index 1 must update the label to "2/3".
        pager.setCurrentItem(1);
        assertEquals("2/3", pageText.getText().toString());

        preview.findViewById(R.id.topback).performClick();
        assertTrue(preview.isFinishing());
    }
}
