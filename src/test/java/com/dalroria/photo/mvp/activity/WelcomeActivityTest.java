/*
 * Covers the welcome flow: the first-run protocol dialog, agreeing or refusing it, and the
 * one-second countdown into MainActivity. It also checks how the app config from the server is
 * stored, and that the main tabs switch pages. One free port is found per class and given to the
 * app as api.base before the App exists. Each test then clears SPUtils and starts a fresh
 * ApiServer on that same port. Flags such as isShowProtocol and the stored config therefore start
 * empty every time.
 */
package com.dalroria.photo.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.dalroria.photo.MainActivity;
import com.dalroria.photo.R;
import com.dalroria.photo.bean.BaseConfig;
import com.dalroria.photo.constantsview.TextCountDown;
import com.dalroria.photo.mvp.adapter.FragmentAdapter;
import com.dalroria.photo.mvp.fragment.AboutFragment;
import com.dalroria.photo.mvp.fragment.DesignFragment;
import com.dalroria.photo.mvp.fragment.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;

import constants.SpKeys;
import protocol.ProtocolDialog;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private static int port;
    private HttpServer server;

    /** Before the App is made, so every request of the app (Retrofit's too) goes to the stub server. */
    @BeforeClass
    public static void serverAddress() throws Exception {
        // Opening and closing a ServerSocket on port 0 only finds a port free right now; it holds
        // nothing, and ApiServer binds that port later in setUp.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api.base", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void clearAddress() {
        System.clearProperty("api.base");
    }

    @Before
    public void setUp() throws Exception {
        // SPUtils keeps its instance between tests, so it is cleared to start each test as on a
        // first install.
        SPUtils.getInstance().clear();
        server = ApiServer.start(port);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Dialog protocolDialog() {
        // The latest dialog may belong to an earlier step or be dismissed already, so only a
        // ProtocolDialog that is showing counts; anything else gives null.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ProtocolDialog && d.isShowing() ? d : null;
    }

    @Test
    public void firstStartAsksAndDisagreeClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = protocolDialog();
        assertTrue(dialog != null);
        dialog.findViewById(R.id.protocol_disagree).performClick();
        assertTrue(welcome.isFinishing());
        // Five seconds is far past the one-second countdown, so a missing next activity really
        // means refusing stops the move to MainActivity.
        idle(Duration.ofSeconds(5));
        assertNull(nextStarted());
        // With true as the default this holds whether the flag was never written or written true,
        // so refusing must not store false.
        assertTrue(SPUtils.getInstance().getBoolean("isShowProtocol", true));
    }

    @Test
    public void agreeStoresItCountsDownToMainAndSavesTheServerConfig() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        protocolDialog().findViewById(R.id.protocol_agree).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("isShowProtocol", true));
        TextCountDown countDown = welcome.findViewById(R.id.skipTimeCountDown);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        // The countdown shows its label with 1 at once, before any looper time passes.
        assertEquals("跳过 1", countDown.getText().toString());
        assertNull(nextStarted());

        // 1100 ms passes the one-second countdown, which starts MainActivity and finishes the
        // welcome screen.
        idle(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // enterMain posted the app config request to the stub server; its answer is stored as text.
        for (int i = 0; i < 100 && SPUtils.getInstance().getString(SpKeys.APP_CONFIG).isEmpty(); i++) {
            Thread.sleep(50);
            idle(Duration.ZERO);
        }
        // trim drops whitespace around the file's body, so the stored string must equal the
        // server's JSON exactly.
        assertEquals(ApiServer.read("appconfig.json").trim(), SPUtils.getInstance().getString(SpKeys.APP_CONFIG));
        // Worked against the next test: with this stored config sp_gdt reads 0 and sp_csj 1, while
        // with nothing stored sp_gdt reads 1.
        BaseConfig config = BaseConfig.getInstance(true);
        assertEquals(0, config.getSp_gdt());
        assertEquals(1, config.getSp_csj());
    }

    @Test
    public void nextStartAsksNothingAndTappingSkipsEvenWithTheServerDown() throws Exception {
        SPUtils.getInstance().put("isShowProtocol", false);
        // The server is stopped before the activity exists, so its config request can only fail.
        server.stop(0);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(protocolDialog());
        // Tapping the countdown starts MainActivity at once, with no looper time passed.
        welcome.findViewById(R.id.skipTimeCountDown).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A fixed 500 ms gives the failing request time to come back; the stored config must stay
        // the empty default.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle(Duration.ZERO);
        }
        assertEquals("", SPUtils.getInstance().getString(SpKeys.APP_CONFIG));
        assertEquals(1, BaseConfig.getInstance(true).getSp_gdt());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // With a plain start the home tab is checked and the first fragment is HomeFragment.
        assertTrue(activity.mTabRbHome.isChecked());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }

    @Test
    public void theTabsSwitchThePages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dynamic, me, then home, so every click changes the page and the last one returns to the
        // start.
        int[] tabs = {R.id.tab_rb_dynamic, R.id.tab_rb_me, R.id.tab_rb_home};
        Class<?>[] pages = {DesignFragment.class, AboutFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(Duration.ofMillis(100));
            Fragment shown = ((FragmentAdapter) main.mViewPager.getAdapter()).getItem(main.mViewPager.getCurrentItem());
            assertEquals(pages[i], shown.getClass());
            // isShown also checks the page's ancestors, so a page the pager keeps off screen would
            // fail here.
            assertTrue(shown.getView().isShown());
        }
    }
}
