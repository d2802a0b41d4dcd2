package com.dalroria.photo.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.activity.LogoListActivity;
import com.dalroria.photo.mvp.activity.PreviewHomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.activity.CanvasLargerActivity;
import com.xinlan.imageeditlibrary.editimage.bean.LogoTemplate;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;

import com.sun.net.httpserver.HttpServer;
import com.xinlan.imageeditlibrary.editimage.bean.ImageLogo;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest {
    private static int port;
    private HttpServer server;
    private AppCompatActivity host;

    @BeforeClass
    public static void serverAddress() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api.base", "http://127.0.0.1:" + port);
    }

    @Before
    public void startServer() throws IOException {
        // SPUtils keeps its instance between tests; each test starts with no stored query time.
        SPUtils.getInstance().clear();
        server = ApiServer.start(port);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private HomeFragment start() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Starts the page and waits for the stub server's 1 font, 3 image logos and 3 logo templates. */
    private HomeFragment startOnline() throws InterruptedException {
        HomeFragment fragment = start();
        await(() -> LitePal.findAll(TypeFace.class).size() == 1 && LitePal.findAll(ImageLogo.class).size() == 3
                && LitePal.where("online = 2").find(MainLogoBean.class).size() == 15);
        return fragment;
    }

    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }

    private View row(HomeFragment fragment, int position) {
        return fragment.recycler_temp.findViewHolderForAdapterPosition(position).itemView;
    }

    private int logosShown(HomeFragment fragment, int position) {
        RecyclerView logos = row(fragment, position).findViewById(R.id.recycler_content);
        return logos.getVisibility() == View.VISIBLE ? logos.getAdapter().getItemCount() : 0;
    }

    @Test
    public void bundledTemplatesFillTheRowsByTypeAndOnlineDataIsSaved() throws InterruptedException {
        HomeFragment fragment = startOnline();
        View header = row(fragment, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_to_add).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.content).getVisibility());
        assertEquals(5, logosShown(fragment, 1));
        for (int type = 2; type <= 6; type++) {
            assertEquals(2, logosShown(fragment, type));
        }
        assertEquals(1, LitePal.where("fontname = ? and onlineid = 1", "DejaVuSansMono").find(TypeFace.class).size());
    }

    @Test
    public void rowsOpenTheirListAndTheCanvasAndALogoOpensItsPreview() throws InterruptedException {
        HomeFragment fragment = startOnline();
        row(fragment, 0).findViewById(R.id.rl_to_add).performClick();
        assertEquals(CanvasLargerActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row(fragment, 3).findViewById(R.id.ll_item_click).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals("3", list.getStringExtra("logo_type"));
        RecyclerView grid = Robolectric.buildActivity(LogoListActivity.class, list).setup().get()
                .findViewById(R.id.recycler_logo);
        assertEquals(2, grid.getAdapter().getItemCount());

        RecyclerView logos = row(fragment, 3).findViewById(R.id.recycler_content);
        logos.getChildAt(1).findViewById(R.id.wrapper_img).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        int id = preview.getIntExtra("logo_key_id", 0);
        PreviewHomeActivity activity = Robolectric.buildActivity(PreviewHomeActivity.class, preview).setup().get();
        activity.findViewById(R.id.btn_edit_logo).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getIntExtra(EditImageActivity.EXTRA_LOGO_ID, 0));
    }

    @Test
    public void searchListsTheMatchingLogosAndBlankTextOpensNothing() throws InterruptedException {
        HomeFragment fragment = startOnline();
        fragment.ed_search_content.setText("   ");
        assertEquals(View.VISIBLE, fragment.mIvDelContent.getVisibility());
        fragment.tv_seek_start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请您输入文字", toastText());
        assertNull(shadowOf(host).getNextStartedActivity());
        fragment.mIvDelContent.performClick();
        assertEquals(View.GONE, fragment.mIvDelContent.getVisibility());
        fragment.ed_search_content.setText("咖啡");
        fragment.tv_seek_start.performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        RecyclerView grid = Robolectric.buildActivity(LogoListActivity.class, search).setup().get()
                .findViewById(R.id.recycler_logo);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void theRetryLabelReloadsTheOnlineTemplatesAndPullToRefreshRebinds() throws Exception {
        HomeFragment fragment = startOnline();
        fragment.tv_querys.performClick();
        await(() -> LitePal.findAll(MainLogoBean.class).size() == 3);
        assertEquals(3, logosShown(fragment, 1));
        assertEquals(0, logosShown(fragment, 2));
        MainLogoBean logo = new MainLogoBean();
        logo.setOnline(2);
        logo.setType(2);
        logo.save();
        fragment.refreshView.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshView)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logosShown(fragment, 2));
        assertEquals(false, fragment.refreshView.isRefreshing());
    }

    @Test
    public void anErrorClearsTheQueryTime() throws InterruptedException {
        server.stop(0);
        start();
        await(() -> SPUtils.getInstance().getLong("query_online_data") == 0);
        assertEquals(true, toastText().contains("127.0.0.1:" + port));
    }

    @Test
    public void bundledTemplatesAreImportedOnlyOnceIn72Hours() throws InterruptedException {
        long hour = 3600_000L;
        SPUtils.getInstance().put("query_online_data", System.currentTimeMillis() - 71 * hour);
        HomeFragment fragment = start();
        assertEquals(0, logosShown(fragment, 2));
        SPUtils.getInstance().put("query_online_data", System.currentTimeMillis() - 72 * hour);
        assertEquals(2, logosShown(startOnline(), 2));
    }

    @Test
    public void aRowShowsAtMostEightLogos() throws InterruptedException {
        HomeFragment fragment = startOnline();
        for (int i = 0; i < 7; i++) {
            MainLogoBean logo = new MainLogoBean();
            logo.setOnline(2);
            logo.setType(4);
            logo.save();
        }
        fragment.refreshAdapter();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, logosShown(fragment, 4));
    }

    @Test
    public void onlineTemplatesTakeTheirTypeFromTheirIndexInBlocksOf81() throws InterruptedException {
        HomeFragment fragment = startOnline();
        LitePal.deleteAll(MainLogoBean.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 82; i++) {
            boolean kept = i == 0 || i == 80 || i == 81;
            rows.add("{\"textfontid\":" + (kept ? 1 : 0) + ",\"remark\":\"http://x/" + i + ".png\"}");
        }
        List<LogoTemplate> templates = new Gson().fromJson("[" + String.join(",", rows) + "]",
                new TypeToken<List<LogoTemplate>>() { }.getType());
        fragment.saveLogoTemplates(templates);
        assertEquals(2, LitePal.where("type = 1").find(MainLogoBean.class).size());
        assertEquals(1, LitePal.where("type = 2 and name = ?", "科技 logo 82").find(MainLogoBean.class).size());
    }
}
