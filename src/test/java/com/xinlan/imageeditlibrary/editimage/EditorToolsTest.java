/*
 * Drives the image editor screen under Robolectric by tapping its tabs, bottom lists and dialogs,
 * then checks what the canvas and its stickers hold afterwards. A fresh EditImageActivity is built
 * before each test. The helpers item and tool reach the rows and dialogs a user would tap: item
 * lays out a RecyclerView so its rows exist, and tool picks a named option from a tab and returns
 * that option's dialog content. Album tests write a real PNG to the cache directory and feed it
 * back as an activity result. Font tests serve the file from a local HTTP server and poll the main
 * looper until the download ends.
 */
package com.xinlan.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.activity.CropActivity;
import com.xinlan.imageeditlibrary.editimage.adapter.BgColorAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.BottomParm;
import com.xinlan.imageeditlibrary.editimage.dialog.ColorSelectDialog;
import com.xinlan.imageeditlibrary.editimage.adapter.LayoutControlAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.WenLiBgAdapter;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.xinlan.imageeditlibrary.editimage.adapter.SvgColorAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.TypeFacesAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;
import com.xinlan.imageeditlibrary.editimage.ui.CircleProgressBar;
import com.xinlan.imageeditlibrary.editimage.ui.ColorPickerView;


import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import editor.util.ImageEditUtils;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    /**
     * Built anew before every test, so no background, sticker or dialog carries over from one test
     * to the next.
     */
    EditImageActivity editor;

    @Before
    public void start() {
        editor = Robolectric.buildActivity(EditImageActivity.class).setup().get();
    }

    /**
     * Returns a bound row, or the child with the given id inside it, at an adapter position; an id
     * of 0 returns the whole row.
     */
    public static View item(RecyclerView rv, int position, int id) {
        // Runs pending main-looper work first, so adapter swaps and data changes from the previous
        // click reach the list before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out at a fixed 2000x400 so its view holders are created
        // and bound; without layout, findViewHolderForAdapterPosition finds nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 400);
        // A position the layout did not bind gives a null holder, and this line then throws
        // NullPointerException.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void pureColourSwatchColoursTheBackground() {
        editor.tab_rb_bg.performClick();
        item(editor.recyclerSelect, 1, R.id.line_item).performClick(); // 纯色
        assertTrue(editor.recyclerImage.getAdapter() instanceof BgColorAdapter);
        // In this palette, position 2 is expected to be the blue swatch, 0xFF0000FF.
        item(editor.recyclerImage, 2, R.id.color_frame).performClick();
        assertEquals(0xFF0000FF, ((ColorDrawable) editor.mainImage.getBackground()).getColor());
    }

    @Test
    public void paletteSentinelsResetOrPickACustomColour() {
        editor.tab_rb_bg.performClick();
        item(editor.recyclerSelect, 1, R.id.line_item).performClick(); // 纯色
        // Position 8 is expected to be the reset entry: its swatch frame is hidden and the reset
        // control shows in its place.
        View reset = item(editor.recyclerImage, 8, R.id.relative_default);
        assertEquals(View.GONE, item(editor.recyclerImage, 8, R.id.color_frame).getVisibility());
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        // Reset puts the canvas back to 0xFF4CAF50, not to transparent.
        assertEquals(0xFF4CAF50, ((ColorDrawable) editor.mainImage.getBackground()).getColor());
        // Position 9 is the add entry, which opens a ColorSelectDialog for a custom colour.
        item(editor.recyclerImage, 9, R.id.relative_add).performClick();
        ColorSelectDialog dialog = (ColorSelectDialog) ShadowDialog.getLatestDialog();
        dialog.hexValue.setText("#FF112233");
        // The hex value is sent with IME_ACTION_DONE before commit, because the colour is expected
        // to be taken from the field when editing ends.
        dialog.hexValue.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        dialog.commitImage.performClick();
        assertEquals(0xFF112233, ((ColorDrawable) editor.mainImage.getBackground()).getColor());
    }

    /** The picture background covers exactly the canvas (save draws both at the canvas size). */
    void assertBackgroundFillsTheCanvas() {
        // Lets pending layout passes run so that both views report their sizes after the new
        // background has been set.
        shadowOf(Looper.getMainLooper()).idle();
        // Both sizes are compared as "WxH" strings, so a failure prints both sizes side by side.
        assertEquals(editor.mainImage.getWidth() + "x" + editor.mainImage.getHeight(), editor.imageSpace.getWidth() + "x" + editor.imageSpace.getHeight());
    }

    @Test
    public void albumImageBecomesTheBackground() throws Exception {
        File png = new File(editor.getCacheDir(), "bg.png");
        // A 1600x2400 image on purpose, larger than the canvas, so the size check shows that the
        // background is fitted to the canvas and does not keep the file's own size.
        ImageIO.write(new BufferedImage(1600, 2400, BufferedImage.TYPE_INT_ARGB), "png", png);
        editor.tab_rb_bg.performClick();
        item(editor.recyclerSelect, 0, R.id.line_item).performClick(); // 相册背景
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // 1001 is the request code the editor uses for its background picker; the sticker picker
        // later uses 1002.
        assertEquals(1001, picker.requestCode);
        // The picker's result is sent straight back to the editor as a file URI to the PNG, which
        // stands in for the gallery.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertNotNull(editor.imageSpace.getDrawable());
        assertBackgroundFillsTheCanvas();
    }

    @Test
    public void pickedTextureBecomesTheBackground() {
        editor.tab_rb_bg.performClick();
        item(editor.recyclerSelect, 2, R.id.line_item).performClick(); // 纹理
        assertTrue(editor.recyclerImage.getAdapter() instanceof WenLiBgAdapter);
        item(editor.recyclerImage, 0, 0).performClick();
        assertNotNull(editor.imageSpace.getDrawable());
        // A texture replaces any solid colour: the canvas background is set back to transparent
        // while the texture goes into imageSpace.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.mainImage.getBackground()).getColor());
        assertBackgroundFillsTheCanvas();
    }

    /** Taps a tool of the sticker or text tab and returns its dialog's content. */
    View tool(boolean images, String name) {
        (images ? editor.tab_rb_icon : editor.tab_rb_text).performClick();
        // The index of the named option in this list is also its adapter position in
        // recyclerSelect, so the same list has to back the tab.
        List<BottomParm> options = images ? ImageEditUtils.getMaterialOptions() : ImageEditUtils.getTextOptions();
        for (int i = 0; i < options.size(); i++) {
            // Only a matching name is clicked; if no name matches, nothing is tapped and the
            // latest dialog, if any, comes from an earlier step.
            if (options.get(i).getName().equals(name)) item(editor.recyclerSelect, i, R.id.line_item).performClick();
        }
        // A null result is passed on when no dialog has been shown.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(android.R.id.content);
    }

    @Test
    public void transparencyFollowsEachStickerKindsScale() {
        // The image sticker is added first, so it is the current item when the sticker tab's tool
        // opens.
        StickerItem image = editor.mainImage.addBitImage(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        SeekBar bar = tool(true, "透明度").findViewById(R.id.trans_value_bar);
        bar.setProgress(50);
        // Image stickers use a 0..100 scale: 50 maps to 50 * 255 / 100 = 127.5, which comes out as
        // 128.
        assertEquals(128, image.getmAlpha());
        bar.setProgress(100);
        assertEquals(255, image.getmAlpha());
        StickerItem text = editor.mainImage.addText("a", Color.BLACK);
        bar = tool(false, "透明度").findViewById(R.id.trans_value_bar);
        // Text stickers use the raw 0..255 alpha instead, so 255 stays 255 and 0 stays 0.
        bar.setProgress(255);
        assertEquals(255, text.getmAlpha());
        bar.setProgress(0);
        assertEquals(0, text.getmAlpha());
        // Changing the text sticker's alpha leaves the image sticker at 255, so the bar acts only
        // on the current sticker.
        assertEquals(255, image.getmAlpha());
    }

    @Test
    public void textColourTypedAsHex() {
        StickerItem text = editor.mainImage.addText("ab", Color.BLACK);
        EditText hex = tool(false, "颜色").findViewById(R.id.color_value);
        // A five-digit value and a value with a non-hex digit are both ignored, and the earlier
        // colour stays.
        hex.setText("#3366C");
        hex.setText("#3366CG");
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        hex.setText("#3366CC");
        assertEquals(0xFF3366CC, text.getCurrentTextColor());
    }

    @Test
    public void italicBoldAndSpacing() {
        StickerItem text = editor.mainImage.addText("ab", Color.BLACK);
        View sheet = tool(false, "属性");
        sheet.findViewById(R.id.iv_em).performClick();
        sheet.findViewById(R.id.iv_bold).performClick();
        ((SeekBar) sheet.findViewById(R.id.space_size)).setProgress(25);
        assertTrue(text.getTextEm() && text.getTextBold());
        // Spacing progress is read in tenths: 25 becomes a line spacing of 2.5.
        assertEquals(2.5f, text.getLineSpacing(), 0.001f);
        sheet.findViewById(R.id.iv_bold).performClick();
        // The bold button toggles: a second tap turns bold off again.
        assertTrue(!text.getTextBold());
    }

    @Test
    public void layerEyeHidesAndShowsTheSticker() {
        StickerItem first = editor.mainImage.addText("a", Color.BLACK);
        editor.mainImage.addText("b", Color.BLACK);
        editor.imageLayer.performClick();
        assertTrue(editor.recyclerImage.getAdapter() instanceof LayoutControlAdapter);
        // Row 0 is the text sticker added first; its image-layer control is expected to be hidden
        // because the sticker is text.
        assertEquals(View.GONE, item(editor.recyclerImage, 0, R.id.item_image_layer).getVisibility());
        // The eye control toggles: the first tap hides the sticker and the second shows it again.
        item(editor.recyclerImage, 0, R.id.relative_hide).performClick();
        assertEquals(View.GONE, first.getVisibility());
        item(editor.recyclerImage, 0, R.id.relative_hide).performClick();
        assertEquals(View.VISIBLE, first.getVisibility());
    }

    @Test
    public void albumStickerIsCroppedToTheChosenRatio() throws Exception {
        File png = new File(editor.getCacheDir(), "album.png");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB), "png", png);
        int before = editor.mainImage.getItems().size();
        // Storage permissions are granted first so the album tool goes straight to the picker and
        // does not ask for permission.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tool(true, "相册");
        ShadowActivity shadow = shadowOf(editor);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // 1002 is the request code for the sticker album picker, kept apart from the background
        // picker's 1001.
        assertEquals(1002, picker.requestCode);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Once an image is picked, the editor starts a crop activity for a result; that intent is
        // used to build a real CropActivity.
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // The touch view gets a 400x400 size so the crop view has an area in which to place its
        // crop rectangle.
        crop.imageTouch.layout(0, 0, 400, 400);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.view.ViewGroup) crop.findViewById(R.id.ratio_list_group)).getChildAt(1).performClick(); // 1:1
        // With a 1:1 ratio the crop rectangle's width and height are expected to agree to within
        // half a pixel.
        assertEquals(crop.cropView.getCropRect().width(), crop.cropView.getCropRect().height(), 0.5f);
        crop.imageQueren.performClick();
        // Polls for up to about two seconds (100 times 20 ms), running the main looper each time,
        // until the crop activity finishes after confirming.
        for (int i = 0; i < 100 && !crop.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop result is handed to the editor by hand, because the two activities are built
        // separately and are not linked.
        editor.onActivityResult(EditImageActivity.REQUEST_CROP, Activity.RESULT_OK, result);
        assertEquals(before + 1, editor.mainImage.getItems().size());
    }

    /**
     * Presses and releases the colour picker at a given x, halfway down a bar laid out 600 pixels
     * wide and 40 high.
     */
    public static void drag(View dialogView, float x) {
        ColorPickerView bar = dialogView.findViewById(R.id.color_picker);
        bar.layout(0, 0, 600, 40);
        // Actions 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP.
        for (int action : new int[]{0, 1}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, action, x, 20, 0);
            bar.dispatchTouchEvent(e);
        }
    }

    @Test
    public void svgColourIsRewrittenInLongAndShortFormsAndRerendered() {
        StickerItem svg = editor.mainImage.addBitImage(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        svg.setSvg(true);
        svg.setSvgContent("<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'>"
                + "<rect width='5' height='10' fill='#FF0000'/><rect x='5' width='5' height='10' fill='#0f0'/></svg>");
        Bitmap before = svg.bitmap;
        editor.mainImage.select(svg);
        assertTrue(editor.recyclerImage.getAdapter() instanceof SvgColorAdapter);
        item(editor.recyclerImage, 0, R.id.iv_temp_color).performClick();
        // Position 0 is the first distinct fill, the long-form '#FF0000', and x = 400 on the
        // 600-pixel bar is expected to pick blue.
        drag(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), 400); // blue
        // The first fill is rewritten in place, in upper-case long form, inside the stored SVG
        // text.
        assertTrue(svg.getSvgContent().contains("fill='#0000FF'"));
        item(editor.recyclerImage, 1, R.id.iv_temp_color).performClick();
        // Position 1 is the short-form '#0f0' fill; x = 0 is expected to pick red, written here in
        // lower case.
        drag(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), 0); // red
        assertTrue(svg.getSvgContent().contains("fill='#ff0000'"));
        // The sticker's bitmap is replaced once the SVG is rendered again.
        assertNotSame(before, svg.bitmap);
    }

    @Test
    public void fontIsDownloadedFromTheServerThenPickedFromDisk() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        HttpServer api = server.ApiServer.start(0);
        TypeFace font = new Gson().fromJson("{'fontname':'Mono','fonturl':'http://127.0.0.1:"
                + api.getAddress().getPort() + "/fonts/DejaVuSansMono.ttf'}", TypeFace.class);
        // The font row is saved to LitePal so the font list has one entry, at position 0.
        font.save();
        StickerItem text = editor.mainImage.addText("a", Color.BLACK);
        RecyclerView rv = tool(false, "字体").findViewById(R.id.recycler_typefaces);
        item(rv, 0, R.id.text_name).performClick();
        // Polls for up to about four seconds until the saved row gets a local path, which marks
        // the end of the download.
        for (int i = 0; i < 200 && LitePal.findAll(TypeFace.class).get(0).getLocalpath() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        api.stop(0);
        File file = new File(LitePal.findAll(TypeFace.class).get(0).getLocalpath());
        // The file on disk has to match the served file byte for byte in length.
        assertEquals(new File("stubs/server/data/fonts/DejaVuSansMono.ttf").length(), file.length());
        // The download also applies the font to the current text sticker.
        assertEquals(font.getId(), text.getFontId());
        android.graphics.Typeface downloaded = text.getTypeface();
        assertNotNull(downloaded);
        // A second tap finds the file already on disk and loads a new Typeface from it, so the
        // object differs from the one set after the download.
        item(rv, 0, R.id.text_name).performClick();
        assertNotSame(downloaded, text.getTypeface());
        assertTrue(LitePal.findAll(TypeFace.class).get(0).isSelect());
    }

    @Test
    public void failedFontDownloadHidesTheRingAndTellsTheUser() throws Exception {
        HttpServer api = server.ApiServer.start(0);
        // The URL names a file the server does not have, so the download fails.
        new Gson().fromJson("{'fontname':'None','fonturl':'http://127.0.0.1:" + api.getAddress().getPort() + "/fonts/none.ttf'}", TypeFace.class).save();
        RecyclerView rv = tool(false, "字体").findViewById(R.id.recycler_typefaces);
        item(rv, 0, R.id.text_name).performClick();
        View bar = item(rv, 0, R.id.item_progress);
        // Waits until the progress ring is hidden and a toast has appeared, or about four seconds
        // have passed.
        for (int i = 0; i < 200 && (bar.getVisibility() == View.VISIBLE || ShadowToast.getLatestToast() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        api.stop(0);
        assertEquals(View.GONE, bar.getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void progressRingCycle() {
        CircleProgressBar bar = new CircleProgressBar(editor);
        String seen = "";
        // Three toggles from a new bar are expected to give Loading, Pause, Loading.
        for (int i = 0; i < 3; i++) {
            TypeFacesAdapter.toggleDownloadStatus(bar, bar);
            seen += bar.getStatus() + " ";
        }
        // From Error a toggle goes back to Loading, and from Finish a toggle goes to Waiting.
        bar.setStatus(CircleProgressBar.Status.Error);
        TypeFacesAdapter.toggleDownloadStatus(bar, bar);
        seen += bar.getStatus() + " ";
        bar.setStatus(CircleProgressBar.Status.Finish);
        TypeFacesAdapter.toggleDownloadStatus(bar, bar);
        assertEquals("Loading Pause Loading Loading Waiting", seen + bar.getStatus());
    }
}
