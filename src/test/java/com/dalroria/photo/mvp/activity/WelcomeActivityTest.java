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

import com.blankj.utilcode.util.SPUtils;
import com.dalroria.photo.MainActivity;
import com.dalroria.photo.R;
import com.dalroria.photo.bean.BaseConfig;
import com.dalroria.photo.constantsview.TextCountDown;
import com.dalroria.photo.mvp.fragment.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import constants.SpKeys;
import protocol.ProtocolDialog;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        SPUtils.getInstance().clear();
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("api.base");
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Dialog protocolDialog() {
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
        idle(Duration.ofSeconds(5));
        assertNull(nextStarted());
        assertTrue(SPUtils.getInstance().getBoolean("isShowProtocol", true));
    }

    @Test
    public void agreeStoresItCountsDownToMainAndSavesTheServerConfig() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        protocolDialog().findViewById(R.id.protocol_agree).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("isShowProtocol", true));
        TextCountDown countDown = welcome.findViewById(R.id.skipTimeCountDown);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("跳过 1", countDown.getText().toString());
        assertNull(nextStarted());

        idle(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // enterMain posted the app config request to the stub server; its answer is stored as text.
        for (int i = 0; i < 100 && SPUtils.getInstance().getString(SpKeys.APP_CONFIG).isEmpty(); i++) {
            Thread.sleep(50);
            idle(Duration.ZERO);
        }
        assertEquals(ApiServer.read("appconfig.json").trim(), SPUtils.getInstance().getString(SpKeys.APP_CONFIG));
        BaseConfig config = BaseConfig.getInstance(true);
        assertEquals(0, config.getSp_gdt());
        assertEquals(1, config.getSp_csj());
    }

    @Test
    public void nextStartAsksNothingAndTappingSkipsEvenWithTheServerDown() throws Exception {
        SPUtils.getInstance().put("isShowProtocol", false);
        server.stop(0);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(protocolDialog());
        welcome.findViewById(R.id.skipTimeCountDown).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle(Duration.ZERO);
        }
        assertEquals("", SPUtils.getInstance().getString(SpKeys.APP_CONFIG));
        assertEquals(1, BaseConfig.getInstance(true).getSp_gdt());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(activity.mTabRbHome.isChecked());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }
}
