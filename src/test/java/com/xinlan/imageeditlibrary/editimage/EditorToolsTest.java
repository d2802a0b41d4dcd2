package com.xinlan.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.activity.CropActivity;
import com.xinlan.imageeditlibrary.editimage.adapter.BgColorAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.LayoutControlAdapter;
import com.xinlan.imageeditlibrary.editimage.adapter.WenLiBgAdapter;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    EditImageActivity editor;

    @Before
    public void start() {
        editor = Robolectric.buildActivity(EditImageActivity.class).setup().get();
    }

    static View item(RecyclerView rv, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 400);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    void post(int type, int value) {
        EditData d = new EditData();
        d.setType(type);
        d.setColor(value);
        d.setTrans(value / 10f);
        EventBus.getDefault().post(d);
    }

    @Test
    public void pureColourSwatchColoursTheBackground() {
        editor.tab_rb_bg.performClick();
        item(editor.recyclerSelect, 1, R.id.line_item).performClick(); // 纯色
        assertTrue(editor.recyclerImage.getAdapter() instanceof BgColorAdapter);
        item(editor.recyclerImage, 2, R.id.color_frame).performClick();
        assertEquals(0xFF0000FF, ((ColorDrawable) editor.mainImage.getBackground()).getColor());
    }

    @Test
    public void pickedTextureBecomesTheBackground() {
        editor.tab_rb_bg.performClick();
        item(editor.recyclerSelect, 2, R.id.line_item).performClick(); // 纹理
        assertTrue(editor.recyclerImage.getAdapter() instanceof WenLiBgAdapter);
        item(editor.recyclerImage, 0, 0).performClick();
        assertNotNull(editor.imageSpace.getDrawable());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.mainImage.getBackground()).getColor());
    }

    @Test
    public void transparencyFollowsEachStickerKindsScale() {
        StickerItem image = editor.mainImage.addBitImage(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        post(41, 50);
        post(40, 10); // the text scale: not for an image
        assertEquals(128, image.getmAlpha());
        StickerItem text = editor.mainImage.addText("a", Color.BLACK);
        post(40, 0);
        assertEquals(0, text.getmAlpha());
        post(40, 255);
        assertEquals(255, text.getmAlpha());
    }

    @Test
    public void textColourAndStyle() {
        StickerItem text = editor.mainImage.addText("ab", Color.BLACK);
        post(48, 0xFF3366CC);
        post(50, 0);
        post(51, 0);
        post(52, 25);
        assertEquals(0xFF3366CC, text.getCurrentTextColor());
        assertTrue(text.getTextEm() && text.getTextBold());
        assertEquals(2.5f, text.getLineSpacing(), 0.001f);
        post(51, 0);
        assertTrue(!text.getTextBold());
    }

    @Test
    public void layerEyeHidesAndShowsTheSticker() {
        StickerItem first = editor.mainImage.addText("a", Color.BLACK);
        editor.mainImage.addText("b", Color.BLACK);
        editor.imageLayer.performClick();
        assertTrue(editor.recyclerImage.getAdapter() instanceof LayoutControlAdapter);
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
        editor.onActivityResult(1002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity shadow = shadowOf(editor);
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        crop.imageTouch.layout(0, 0, 400, 400);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.view.ViewGroup) crop.findViewById(R.id.ratio_list_group)).getChildAt(1).performClick(); // 1:1
        assertEquals(crop.cropView.getCropRect().width(), crop.cropView.getCropRect().height(), 0.5f);
        crop.imageQueren.performClick();
        for (int i = 0; i < 100 && !crop.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        editor.onActivityResult(EditImageActivity.REQUEST_CROP, Activity.RESULT_OK, result);
        assertEquals(before + 1, editor.mainImage.getItems().size());
    }
}
