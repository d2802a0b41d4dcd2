/*
 * Opens the sticker browser and checks each category's grid and the result of tapping a sticker.
 * Activity results come back over EventBus, so Catcher is a subscriber that collects every
 * EditData posted while it is registered; the drawing pad tests use it too. The test taps every
 * category from last to first, checks the title and grid for each, then taps a sticker and checks
 * the event that is posted and that the activity finishes.
 */
package com.xinlan.imageeditlibrary.editimage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.activity.ContentActivity;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StickerBrowserTest {

    /**
     * Keeps posted events in order; a caller registers it, acts, then unregisters it.
     */
    public static class Catcher {
        public final List<EditData> got = new ArrayList<>();

        @Subscribe
        public void on(EditData data) {
            got.add(data);
        }
    }

    /**
     * Scrolls to the position and runs the looper first, because a row that was never laid out has
     * no view holder.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachCategoryFillsTheGridAndATapPostsTheStickerAndFinishes() {
        // 17 is the extra value ContentActivity reads to show the sticker browser.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 17);
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().visible().get();
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment browser = fm.getFragments().get(0); // its view is made again
        // Detaching and attaching again rebuilds the fragment's view, so the lists below are the
        // rebuilt ones.
        fm.beginTransaction().detach(browser).commitNow();
        fm.beginTransaction().attach(browser).commitNow();
        RecyclerView categories = activity.findViewById(R.id.recycler_bottom);
        RecyclerView grid = activity.findViewById(R.id.recycler_content);
        TextView title = activity.findViewById(R.id.tv_total_name);
        Map<String, Integer> sizes = new HashMap<>();
        String[] names = {"基本", "图形", "装饰", "游戏", "动物", "文化", "生活", "手绘", "食物"};
        // The expected sticker count per category, in the same order as the names.
        int[] counts = {25, 25, 25, 50, 26, 25, 27, 28, 26};
        for (int i = 0; i < names.length; i++) {
            sizes.put(names[i], counts[i]);
        }
        assertEquals(9, categories.getAdapter().getItemCount());
        // Categories are tapped from last to first, so each tap must replace the grid data from
        // the category shown before.
        for (int p = 8; p >= 0; p--) {
            View category = row(categories, p);
            String name = ((TextView) category.findViewById(R.id.tv_unit)).getText().toString();
            category.performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(title.getText().toString().contains(name + "素材"));
            List<BottomParm> stickers = ((BaseQuickAdapter<BottomParm, ?>) grid.getAdapter()).getData();
            assertEquals(name, (int) sizes.get(name), stickers.size());
            for (BottomParm sticker : stickers) {
                // A resource id of 0 would be a sticker with no image.
                assertNotEquals(name, 0, sticker.getDrawable());
            }
        }

        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        // EventBus delivers on the posting thread by default, so the event is in catcher.got when
        // performClick returns.
        row(grid, 3).performClick();
        EventBus.getDefault().unregister(catcher);
        // 37 is the event type the browser posts with a picked sticker.
        assertEquals(37, catcher.got.get(0).getType());
        // The event carries the same object as the grid's data at that position, not a copy.
        assertSame(((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(3), catcher.got.get(0).getObj());
        assertTrue(activity.isFinishing());
    }
}
