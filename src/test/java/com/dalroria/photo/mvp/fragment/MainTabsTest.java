/*
 * Drives MainActivity under Robolectric to check its three bottom tabs: the home list, the designs
 * list built from saved MainLogoBean rows, and the about page. A stub HTTP server from ApiServer
 * is started once for the whole class. Its address is published through the api.base system
 * property so the home page's online lists load from it, and the property is cleared when the
 * class ends. Each test builds its own activity into the shared main field, which page, click and
 * nextStarted all read, so a test must set main before calling any of them.
 */
package com.dalroria.photo.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalroria.photo.MainActivity;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.activity.FeedbackActivity;
import com.dalroria.photo.mvp.dialog.CardPickerDialog;
import com.dalroria.photo.utils.CardPrefsUtil;
import com.sun.net.httpserver.HttpServer;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.activity.CanvasLargerActivity;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Shared by every test in the class and started once, so tests must not stop it themselves.
     */
    private static HttpServer server;
    private MainActivity main;

    /** The home page asks the server for its online lists: the stub server answers them. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back from getAddress to build
        // the base URL.
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps this stub's address out of other test classes that run later
        // in the same JVM.
        server.stop(0);
        System.clearProperty("api.base");
    }

    /**
     * Returns the first attached fragment of the given type, and the isInstance check guards the
     * unchecked cast. It fails the test instead of returning null when the page is not attached.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * A click can post work to the main looper, and idling runs those queued tasks so the
     * assertions after a click see its effects.
     */
    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes and returns the next recorded start, so successive calls give successive
     * launches in the order they happened.
     */
    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Writes one design row with the given online flag and the current time to the database that
     * the designs page reads.
     */
    private static void saveLogo(int online) {
        MainLogoBean logo = new MainLogoBean();
        logo.setOnline(online);
        logo.setCreatetime(new Date());
        logo.save();
    }

    @Test
    public void homeKeepsItsSevenRowsAcrossTabsAndSwipesCheckTheirTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = page(HomeFragment.class);
        // Leaving the home tab and coming back twice checks that reselecting it neither clears nor
        // duplicates the list, which must still hold seven rows.
        for (int tab : new int[] {R.id.tab_rb_me, R.id.tab_rb_home, R.id.tab_rb_dynamic, R.id.tab_rb_home}) {
            click(main.findViewById(tab));
        }
        assertEquals(7, home.recycler_temp.getAdapter().getItemCount());
        // Rows exist as children only after a layout pass, so a fixed 1080x1920 measure and layout
        // makes rows 0 and 1 available to getChildAt.
        home.recycler_temp.measure(1080, 1920);
        home.recycler_temp.layout(0, 0, 1080, 1920);
        // The first row hides its ll_item_click area while the second row shows it.
        assertFalse(home.recycler_temp.getChildAt(0).findViewById(R.id.ll_item_click).isShown());
        assertTrue(home.recycler_temp.getChildAt(1).findViewById(R.id.ll_item_click).isShown());

        // Pager page 2 must check the me tab and page 1 the dynamic tab, and moving away must
        // uncheck the tab that was checked before.
        main.mViewPager.setCurrentItem(2, true);
        assertTrue(main.mTabRbMe.isChecked());
        main.mViewPager.setCurrentItem(1, true);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_dynamic)).isChecked());
        assertFalse(main.mTabRbMe.isChecked());
    }

    @Test
    public void designsTabListsOwnDesignsAndOpensThem() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DesignFragment designs = page(DesignFragment.class);
        // With no saved designs, the empty hint is visible.
        assertEquals(View.VISIBLE, designs.line_null_hint.getVisibility());

        // Of the two rows saved, one with online 2 and one with 0, the list shows exactly one, and
        // the hint is hidden once the list has an item.
        saveLogo(2);
        saveLogo(0);
        MessageEvent event = new MessageEvent();
        event.setMessage("refresh_logo_data");
        // The refresh_logo_data message makes the page reload from the database, and idling lets
        // any work it posts finish before the count is checked.
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, designs.adapter.getItemCount());
        assertEquals(View.GONE, designs.line_null_hint.getVisibility());

        designs.recycle_picture.measure(1080, 1920);
        designs.recycle_picture.layout(0, 0, 1080, 1920);
        // Clicking the first row opens EditImageActivity with that row's id in EXTRA_LOGO_ID.
        click(designs.recycle_picture.findViewHolderForAdapterPosition(0).itemView);
        Intent editor = nextStarted();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(designs.adapter.getItem(0).getId(), editor.getIntExtra(EditImageActivity.EXTRA_LOGO_ID, 0));

        click(designs.add_logo);
        assertEquals(CanvasLargerActivity.class.getName(), nextStarted().getComponent().getClassName());
        // btn_design starts an activity with key_fragment 19, the value TypeFaceFragmentTest
        // passes to ContentActivity to get TypeFaceFragment.
        click(designs.btn_design);
        assertEquals(19, nextStarted().getIntExtra("key_fragment", 0));
    }

    @Test
    public void aboutTabShowsVersionTextsThemeAndFeedback() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_rb_me));
        AboutFragment about = page(AboutFragment.class);
        assertTrue(about.mTvVer.getText().toString().contains("1.0.0"));
        assertEquals(main.getString(R.string.about_copyright), about.mTvAboutCopyright.getText().toString());

        // The agreement and privacy entries each open a dialog whose protocol_content shows the
        // matching string resource.
        click(about.getView().findViewById(R.id.tv_about_agreement));
        assertEquals(main.getString(R.string.user_agreement),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.protocol_content)).getText().toString());
        click(about.getView().findViewById(R.id.tv_about_privacy));
        assertEquals(main.getString(R.string.privacy_policy),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.protocol_content)).getText().toString());

        // Picking red and confirming with button1 stores card 8 and paints the appbar red. On
        // reopening, cardViews[7] is preselected, and picking pink then leaving with button2 keeps
        // 8.
        click(about.getView().findViewById(R.id.tv_about_theme));
        CardPickerDialog picker = (CardPickerDialog) about.getChildFragmentManager().findFragmentByTag("theme");
        click(picker.getView().findViewById(R.id.theme_red));
        click(picker.getView().findViewById(android.R.id.button1));
        assertEquals(8, CardPrefsUtil.getSelectedCard(main));
        assertEquals(main.getColor(R.color.red), ((ColorDrawable) about.appbar.getBackground()).getColor());
        click(about.getView().findViewById(R.id.tv_about_theme));
        picker = (CardPickerDialog) about.getChildFragmentManager().findFragmentByTag("theme");
        assertTrue(picker.cardViews[7].isSelected());
        click(picker.getView().findViewById(R.id.theme_pink));
        click(picker.getView().findViewById(android.R.id.button2));
        assertEquals(8, CardPrefsUtil.getSelectedCard(main));

        click(about.getView().findViewById(R.id.tv_feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
