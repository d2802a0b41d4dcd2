/*
 * Hosts HomeFragment in a plain AppCompatActivity against ApiServer and checks what the page shows
 * and stores in LitePal. That covers the logo rows filled by type, the saved fonts, image logos
 * and templates, search, retry, pull-to-refresh and the 72-hour gate on importing. It also follows
 * a logo through PreviewHomeActivity into EditImageActivity, then saves and reopens the design.
 * One port is found per class and given to the app as api.base, and each test starts a fresh
 * server on it. Loading runs off the main thread, so await polls a condition while idling the main
 * looper.
 */
package com.dalroria.photo.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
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
import com.xinlan.imageeditlibrary.editimage.EditorToolsTest;
import com.xinlan.imageeditlibrary.editimage.adapter.SvgColorAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.activity.CanvasLargerActivity;
import com.xinlan.imageeditlibrary.editimage.bean.LogoTemplate;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;

import com.sun.net.httpserver.HttpServer;
import com.xinlan.imageeditlibrary.editimage.bean.ImageLogo;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The h2000dp screen is tall enough for every home row to be laid out, which row() needs, because
 * findViewHolderForAdapterPosition gives null for rows that are not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest {
    private static int port;
    private HttpServer server;
    /**
     * Kept so tests can read the intents the fragment starts from its host.
     */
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
        // commitNow adds the fragment at once, so its views exist when this returns, and the idle
        // that follows runs what its start posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Starts the page and waits for the stub server's 1 font, 3 image logos and 3 logo templates. */
    private HomeFragment startOnline() throws InterruptedException {
        HomeFragment fragment = start();
        // 15 is also the total the first test sees on screen, 5 logos in row 1 plus 2 in each of
        // rows 2 to 6.
        await(() -> LitePal.findAll(TypeFace.class).size() == 1 && LitePal.findAll(ImageLogo.class).size() == 3
                && LitePal.where("online = 2").find(MainLogoBean.class).size() == 15);
        return fragment;
    }

    private static String toastText() {
        // Reads the text of the default toast layout's message view, so a toast with a custom view
        // would break this.
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 × 25 ms, about 5 s: sleeping lets background loading finish, and idling
        // delivers its posted results. The final check fails the test if the condition never came
        // true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }

    private View row(HomeFragment fragment, int position) {
        // Only rows that are laid out have a holder; any other position gives null and fails here.
        return fragment.recycler_temp.findViewHolderForAdapterPosition(position).itemView;
    }

    private int logosShown(HomeFragment fragment, int position) {
        RecyclerView logos = row(fragment, position).findViewById(R.id.recycler_content);
        // A hidden logo list counts as 0 whatever its adapter holds.
        return logos.getVisibility() == View.VISIBLE ? logos.getAdapter().getItemCount() : 0;
    }

    @Test
    public void bundledTemplatesFillTheRowsByTypeAndOnlineDataIsSaved() throws InterruptedException {
        HomeFragment fragment = startOnline();
        View header = row(fragment, 0);
        // Row 0 is the header: its add button shows and its content area is gone.
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_to_add).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.content).getVisibility());
        assertEquals(5, logosShown(fragment, 1));
        for (int type = 2; type <= 6; type++) {
            assertEquals(2, logosShown(fragment, type));
        }
        // The server's font is stored with onlineid 1.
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
        // The row's list intent carries the type as the string "3", and the list it opens shows
        // the same 2 logos as the row.
        assertEquals("3", list.getStringExtra("logo_type"));
        RecyclerView grid = Robolectric.buildActivity(LogoListActivity.class, list).setup().get()
                .findViewById(R.id.recycler_logo);
        assertEquals(2, grid.getAdapter().getItemCount());

        RecyclerView logos = row(fragment, 3).findViewById(R.id.recycler_content);
        // The second laid-out logo of row 3 opens its preview; its logo_key_id must reach the
        // editor unchanged as EXTRA_LOGO_ID.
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
        // The delete icon shows for any text, spaces included, but a search made only of spaces
        // shows a toast and starts nothing.
        fragment.ed_search_content.setText("   ");
        assertEquals(View.VISIBLE, fragment.mIvDelContent.getVisibility());
        fragment.tv_seek_start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请您输入文字", toastText());
        assertNull(shadowOf(host).getNextStartedActivity());
        fragment.mIvDelContent.performClick();
        assertEquals(View.GONE, fragment.mIvDelContent.getVisibility());
        // A term that two stored logos match, so the list activity shows 2.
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
        // After the retry the table holds only the 3 server templates; row 1 shows all 3 and row 2
        // none.
        await(() -> LitePal.findAll(MainLogoBean.class).size() == 3);
        assertEquals(3, logosShown(fragment, 1));
        assertEquals(0, logosShown(fragment, 2));
        // A template saved straight into the table, so only a re-read can put it in row 2.
        MainLogoBean logo = new MainLogoBean();
        logo.setOnline(2);
        logo.setType(2);
        logo.save();
        fragment.refreshView.setRefreshing(true);
        // A swipe gesture is not simulated, so SwipeRefreshLayout's private listener is read by
        // reflection and called directly, running the page's own refresh code.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshView)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logosShown(fragment, 2));
        // The refresh must both rebind the rows and clear the spinner.
        assertEquals(false, fragment.refreshView.isRefreshing());
    }

    @Test
    public void anErrorClearsTheQueryTime() throws InterruptedException {
        // With the server stopped before the page starts, its requests fail; the error path stores
        // 0 as the query time and shows a toast naming the address.
        server.stop(0);
        start();
        await(() -> SPUtils.getInstance().getLong("query_online_data") == 0);
        assertEquals(true, toastText().contains("127.0.0.1:" + port));
    }

    @Test
    public void bundledTemplatesAreImportedOnlyOnceIn72Hours() throws InterruptedException {
        // One hour in milliseconds, 3,600,000.
        long hour = 3600_000L;
        // Last query 71 h ago is inside the 72 h window, so the page imports nothing and row 2
        // stays empty. At 72 h the age is at least 72 h by the time the page checks, so it imports
        // again.
        SPUtils.getInstance().put("query_online_data", System.currentTimeMillis() - 71 * hour);
        HomeFragment fragment = start();
        assertEquals(0, logosShown(fragment, 2));
        SPUtils.getInstance().put("query_online_data", System.currentTimeMillis() - 72 * hour);
        assertEquals(2, logosShown(startOnline(), 2));
    }

    @Test
    public void aRowShowsAtMostEightLogos() throws InterruptedException {
        HomeFragment fragment = startOnline();
        // Seven more type-4 templates on top of the 2 already there make 9, but the row shows 8.
        for (int i = 0; i < 7; i++) {
            MainLogoBean logo = new MainLogoBean();
            logo.setOnline(2);
            logo.setType(4);
            logo.save();
        }
        // refreshAdapter re-reads the table without asking the server.
        fragment.refreshAdapter();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, logosShown(fragment, 4));
    }

    @Test
    public void onlineTemplatesTakeTheirTypeFromTheirIndexInBlocksOf81() throws InterruptedException {
        HomeFragment fragment = startOnline();
        // Emptied so only the templates saved below are counted.
        LitePal.deleteAll(MainLogoBean.class);
        List<String> rows = new ArrayList<>();
        // 82 templates, indices 0 to 81, each with its own remark URL; only indices 0, 80 and 81
        // have textfontid 1.
        for (int i = 0; i < 82; i++) {
            boolean kept = i == 0 || i == 80 || i == 81;
            rows.add("{\"textfontid\":" + (kept ? 1 : 0) + ",\"remark\":\"http://x/" + i + ".png\"}");
        }
        List<LogoTemplate> templates = new Gson().fromJson("[" + String.join(",", rows) + "]",
                new TypeToken<List<LogoTemplate>>() { }.getType());
        fragment.saveLogoTemplates(templates);
        // Indices 0 to 80 form the first block of 81 and map to type 1. Of them only 0 and 80 are
        // counted, so the 79 with textfontid 0 are not stored under type 1.
        assertEquals(2, LitePal.where("type = 1").find(MainLogoBean.class).size());
        // Index 81 opens the second block, so it gets type 2, and its name carries the number 82,
        // its index plus one.
        assertEquals(1, LitePal.where("type = 2 and name = ?", "科技 logo 82").find(MainLogoBean.class).size());
    }

    /** Opens the logo at position of a home row in PreviewHomeActivity, then its "编辑此logo" in the editor. */
    private EditImageActivity edit(HomeFragment fragment, int row, int position) {
        RecyclerView logos = row(fragment, row).findViewById(R.id.recycler_content);
        // getChildAt counts laid-out children, which here start at the row's first logo.
        logos.getChildAt(position).findViewById(R.id.wrapper_img).performClick();
        PreviewHomeActivity preview = Robolectric.buildActivity(PreviewHomeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.btn_edit_logo).performClick();
        return reopen(shadowOf(preview).getNextStartedActivity());
    }

    private static EditImageActivity reopen(Intent intent) {
        // The idle after setup runs the loading the editor posted while starting.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Saves the design through save_btn, the PNG written at once. */
    private static void save(EditImageActivity editor) {
        // AsyncTask work is run inline so the PNG is already written when the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the canvas at the design point (x, y) shown scaled to the view; gives the selected sticker. */
    private static StickerItem touch(StickerView canvas, float x, float y, float dx) {
        // The design is 1080 units wide, shown at the view's width; for example, a 540 px wide
        // view gives s = 0.5, putting design point (340, 700) at pixel (170, 350).
        float s = canvas.getWidth() / 1080f;
        // Down, move by dx pixels, up: with dx 0 this only selects the sticker, and with dx 30 it
        // also drags it.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * s, y * s, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x * s + dx, y * s, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * s + dx, y * s, 0));
        return canvas.getCurrentItem();
    }

    @Test
    public void aTemplateOpensOnItsCanvasWithItsStickersWhereItsDataPutsThem() throws InterruptedException {
        EditImageActivity editor = edit(startOnline(), 3, 1);
        assertEquals(1080, editor.canvasWidth);
        assertEquals(1080, editor.canvasHeight);
        List<StickerItem> items = editor.mainImage.getItems();
        // Sticker 0 is a 300 × 300 square centred on design point (540, 390).
        assertEquals(new RectF(390, 240, 690, 540), items.get(0).dstRect);
        assertEquals(340, items.get(1).layout_x);
        assertEquals(700, items.get(1).layout_y);
        assertSame(items.get(1), touch(editor.mainImage, 340, 700, 0));
        float s = editor.mainImage.getWidth() / 1080f;
        assertSame(items.get(0), touch(editor.mainImage, 540, 390, 30));
        // A 30 px drag moves the sticker 30 / s design units sideways and leaves its height
        // untouched.
        RectF moved = new RectF(390 + 30 / s, 240, 690 + 30 / s, 540);
        assertEquals(moved, items.get(0).dstRect);
        save(editor);

        // Later activities are built for a different screen, so the saved positions must come back
        // in design units rather than pixels.
        RuntimeEnvironment.setQualifiers("w360dp-h740dp-xxhdpi");
        EditImageActivity again = reopen(editor.getIntent());
        items = again.mainImage.getItems();
        assertEquals(2, items.size());
        assertEquals(moved, items.get(0).dstRect);
        assertEquals(340, items.get(1).layout_x);
        // Touching the centre of the moved rectangle on the new screen selects the same sticker.
        assertSame(items.get(0), touch(again.mainImage, moved.centerX(), moved.centerY(), 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void anOnlineTemplateFetchesItsSvgAndShowsItsText() throws Exception {
        HomeFragment fragment = startOnline();
        EditImageActivity editor = edit(fragment, 1, 2);
        // The SVG is fetched asynchronously, so the template has both its stickers only once the
        // download arrives.
        await(() -> editor.mainImage.getItems().size() == 2);
        StickerItem text = editor.mainImage.getItems().get(0), svg = editor.mainImage.getItems().get(1);
        // The LogoBean row is linked by fid to the open logo. The SVG file is named by the last
        // path segment of its URL and read from the folder the server serves.
        LogoBean row = LitePal.where("fid = ?", String.valueOf(editor.logo.getId())).findFirst(LogoBean.class);
        String file = new String(Files.readAllBytes(Paths.get("stubs/server/data/files",
                row.getSvgUrl().substring(row.getSvgUrl().lastIndexOf('/') + 1))), StandardCharsets.UTF_8);
        assertEquals(file, svg.getSvgContent());
        assertEquals(file, row.getSvgContent());
        // The SVG is placed at a 540 × 405 rectangle in design units.
        assertEquals(new RectF(270, 375, 810, 780), svg.dstRect);
        assertEquals("LOGO 设计", text.getmText());
        assertEquals(129f, text.getTextSize(), 0);
        assertEquals(1, text.getFontId());
        assertEquals(520, text.layout_x);
        assertEquals(995, text.layout_y);

        assertSame(svg, touch(editor.mainImage, 540, 577, 0));
        int colour = ((SvgColorAdapter) editor.<RecyclerView>findViewById(R.id.recycler_image).getAdapter()).getData().get(0);
        // 0xFFFFFF & drops the alpha and %06X pads to six upper-case hex digits, so 0xFF2196F3
        // would give "#2196F3", the form the SVG text is expected to use.
        assertTrue(file.contains(String.format("#%06X", 0xFFFFFF & colour)));
        EditorToolsTest.item(editor.<RecyclerView>findViewById(R.id.recycler_image), 0, R.id.iv_temp_color).performClick();
        EditorToolsTest.drag(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), 400); // blue
        // The expected SVG is the file with every occurrence of that colour replaced and all else
        // left as it was.
        String blue = file.replace(String.format("#%06X", 0xFFFFFF & colour), "#0000FF");
        assertEquals(blue, svg.getSvgContent());
        save(editor);

        // Reopened from the saved design, the SVG comes back first and the text second, the
        // reverse of the live order above.
        List<StickerItem> items = reopen(editor.getIntent()).mainImage.getItems();
        assertEquals(2, items.size());
        assertEquals(blue, items.get(0).getSvgContent());
        assertEquals(svg.dstRect, items.get(0).dstRect);
        assertEquals("LOGO 设计", items.get(1).getmText());
        assertEquals(995, items.get(1).layout_y);

        // With the server gone the next template's SVG download fails: a toast reports it and the
        // editor is left with one sticker.
        server.stop(0);
        EditImageActivity failed = edit(fragment, 1, 3);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("模板图形下载失败", toastText());
        assertEquals(1, failed.mainImage.getItems().size());
    }
}
