/*
 * Drives EditImageActivity through its main jobs: opening at the canvas size chosen in
 * CanvasLargerActivity, adding text and image stickers, and saving a design to LitePal together
 * with a preview image. It also tells taps on selected text from taps on selected images and
 * rebuilds a saved design. Changes reach the editor either as EditData events posted on the
 * default EventBus or through tool, which clicks a bottom tab and then one entry of
 * recycler_select. saveDesign runs the save synchronously and is shared by the save and reopen
 * tests.
 */
package com.xinlan.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.activity.CanvasLargerActivity;
import com.xinlan.imageeditlibrary.editimage.activity.ImagePreviewActivity;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.List;

import editor.util.BitmapSaver;
import editor.util.InputDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /**
     * Calling setup runs create, start and resume, so the editor's views exist before the test
     * touches them.
     */
    private static EditImageActivity editor(Intent intent) {
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    /**
     * Results are checked straight after post without idling the looper, so the editor must handle
     * the event during the post call.
     */
    private static void post(int type, Object obj) {
        EditData data = new EditData();
        data.setType(type);
        data.setObj(obj);
        EventBus.getDefault().post(data);
    }

    /** Clicks a bottom tab, then the tool at index in recyclerSelect. */
    private static void tool(EditImageActivity e, int tab, int index) {
        e.findViewById(tab).performClick();
        RecyclerView rv = e.findViewById(R.id.recycler_select);
        // Exact 1000x200 specs and a layout make the horizontal list create its children. index is
        // a child index, so it only reaches rows that fit in that width.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 200);
        rv.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newCanvasOpensTheEditorAtTheChosenSize() {
        CanvasLargerActivity a = Robolectric.buildActivity(CanvasLargerActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewpager_canvas)).setCurrentItem(2);
        assertEquals("720 x 1280 px", ((TextView) a.findViewById(R.id.text_pixel)).getText().toString());
        a.findViewById(R.id.queren_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), next.getComponent().getClassName());
        EditImageActivity e = editor(next);
        assertEquals(720, e.canvasWidth);
        assertEquals(1280, e.canvasHeight);
        assertTrue(a.isFinishing());
    }

    @Test
    public void addTextOpensTheDialogAndTypingChangesTheSticker() {
        EditImageActivity e = editor(new Intent());
        // The first text tool adds a sticker showing input_hint and opens an InputDialog, and
        // typing in the dialog updates the sticker right away.
        tool(e, R.id.tab_rb_text, 0);
        StickerItem item = e.mainImage.getCurrentItem();
        assertEquals(e.getString(R.string.input_hint), item.getmText());
        EditText input = ((InputDialog.InputDialogBuilder) ShadowDialog.getLatestDialog()).getEditText();
        input.setText("Hello");
        assertEquals("Hello", item.getmText());
    }

    @Test
    public void stickersAndDrawingOpenTheirBrowsersAndThePickIsAdded() {
        EditImageActivity e = editor(new Intent());
        tool(e, R.id.tab_rb_icon, 0);
        // Icon tools 0 and 2 start browsers with key_fragment 17 and 18. Their picks return as
        // events: type 37 with a BottomParm drawable and type 66 with a saved file path, each
        // adding one image sticker. The 30x20 bitmap shows that the type 66 sticker uses the
        // file's own pixels.
        assertEquals(17, shadowOf(e).getNextStartedActivity().getIntExtra("key_fragment", 0));
        tool(e, R.id.tab_rb_icon, 2);
        assertEquals(18, shadowOf(e).getNextStartedActivity().getIntExtra("key_fragment", 0));
        BottomParm parm = new BottomParm();
        parm.setDrawable(R.drawable.img_jiben);
        post(37, parm);
        assertEquals(1, e.mainImage.getItems().size());
        assertNotNull(e.mainImage.getCurrentItem().bitmap);
        post(66, BitmapSaver.saveBitmap(e, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "pad.png"));
        assertEquals(2, e.mainImage.getItems().size());
        assertEquals(30, e.mainImage.getCurrentItem().bitmap.getWidth());
    }

    /** Saves a text and an image sticker; returns the design's id. */
    private static int saveDesign(EditImageActivity e) {
        // Running paused AsyncTasks on the calling thread lets the save finish before the method
        // returns. Type 36 adds a text sticker and opens its dialog, and moving that sticker gives
        // it a position that reopening must restore.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        post(36, null);
        ((InputDialog.InputDialogBuilder) ShadowDialog.getLatestDialog()).getEditText().setText("Logo");
        e.mainImage.getCurrentItem().move(10, 20);
        BottomParm parm = new BottomParm();
        parm.setDrawable(R.drawable.img_jiben);
        post(37, parm);
        e.saveBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return e.logo.getId();
    }

    @Test
    public void saveStoresTheDesignAndShowsThePreview() {
        EditImageActivity e = editor(new Intent());
        int id = saveDesign(e);
        // The sticker rows point to the design through fid and are ordered by id. The row saved
        // first, for the text sticker, has type 3, and the image row has type 1.
        MainLogoBean logo = LitePal.where("id = ?", String.valueOf(id)).findFirst(MainLogoBean.class);
        List<LogoBean> rows = LitePal.where("fid = ?", String.valueOf(id)).order("id").find(LogoBean.class);
        assertEquals(2, rows.size());
        assertEquals(3, rows.get(0).getType());
        assertEquals(1, rows.get(1).getType());
        Intent preview = shadowOf(e).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview file must exist at the path passed as image_path, and tabWith is 1080 for an
        // editor opened without size extras.
        assertEquals(logo.getPreViewPath(), preview.getStringExtra("image_path"));
        assertTrue(new File(logo.getPreViewPath()).exists());
        assertEquals(1080, preview.getIntExtra("tabWith", 0));
    }

    /**
     * A DOWN event followed by an UP event at the same point acts as a single tap.
     */
    private static void tap(View v, float x, float y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    @Test
    public void tapOnSelectedImageOnlySelectsItButOnSelectedTextOpensTheDialog() {
        EditImageActivity e = editor(new Intent());
        tool(e, R.id.tab_rb_text, 0);
        ((InputDialog.InputDialogBuilder) ShadowDialog.getLatestDialog()).getEditText().setText("logo ".repeat(20)); // wider than both corner handles
        ShadowDialog.getLatestDialog().dismiss();
        // The 200x200 image, added last, becomes the selected sticker over the text. Tapping the
        // centre then opens no dialog.
        post(66, BitmapSaver.saveBitmap(e, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), "big.png"));
        int shown = ShadowDialog.getShownDialogs().size();
        float cx = e.mainImage.getWidth() / 2f, cy = e.mainImage.getHeight() / 2f;
        tap(e.mainImage, cx, cy);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // With the image removed, the first tap selects the text sticker and the second tap on the
        // now-selected text opens exactly one new dialog.
        e.mainImage.removeItem(e.mainImage.getCurrentItem());
        tap(e.mainImage, cx, cy);
        tap(e.mainImage, cx, cy);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void reopeningRebuildsTheStickers() {
        EditImageActivity first = editor(new Intent().putExtra(EditImageActivity.EXTRA_WIDTH, 1280).putExtra(EditImageActivity.EXTRA_HEIGHT, 720));
        int id = saveDesign(first);
        StickerItem text = first.mainImage.getItems().get(0);
        // Only the text sticker is kept and selected, so the font and background changes apply to
        // it before the second save.
        first.mainImage.removeItem(first.mainImage.getItems().get(1));
        first.mainImage.select(text);
        // The font gives a local path to a file in the test tree, so picking it loads no URL.
        TypeFace font = new Gson().fromJson("{'fontname':'Mono','localpath':'stubs/server/data/fonts/DejaVuSansMono.ttf'}", TypeFace.class);
        font.save();
        tool(first, R.id.tab_rb_text, 1); // 字体
        EditorToolsTest.item(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_typefaces), 0, R.id.text_name).performClick();
        tool(first, R.id.tab_rb_bg, 1); // 纯色
        EditorToolsTest.item(first.recyclerImage, 2, R.id.color_frame).performClick();
        first.saveBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reopening by EXTRA_LOGO_ID must restore the 1280x720 canvas, the single remaining
        // sticker with its text and position, the blue background, and the chosen font. Only one
        // sticker returning shows that the second save replaced the first save's two rows.
        EditImageActivity e = editor(new Intent().putExtra(EditImageActivity.EXTRA_LOGO_ID, id));
        List<StickerItem> items = e.mainImage.getItems();
        assertEquals(1280, e.canvasWidth);
        assertEquals(720, e.canvasHeight);
        assertEquals(1, items.size());
        assertEquals("Logo", items.get(0).getmText());
        assertEquals(text.layout_x, items.get(0).layout_x);
        assertEquals(text.layout_y, items.get(0).layout_y);
        assertEquals(0xFF0000FF, ((ColorDrawable) e.mainImage.getBackground()).getColor());
        assertEquals(font.getId(), items.get(0).getFontId());
        assertNotEquals(new StickerItem(e).getTypeface(), items.get(0).getTypeface());
    }
}
