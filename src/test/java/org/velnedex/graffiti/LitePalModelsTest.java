package org.velnedex.graffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xinlan.imageeditlibrary.editimage.bean.ImageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LitePalModelsTest {

    @Test
    public void modelsAreStoredAndReadBack() {
        SaveBean path = new SaveBean();
        path.setUid(7);
        path.setDrawType(2);
        path.setFill(true);
        path.setStartx(1.5f);
        path.setStopy(40f);
        path.setLeft_r(3);
        path.setPaintColor(0xFFFF0000);
        path.setPaintWith(6f);
        path.setUrl("/sdcard/pad.png");
        assertTrue(path.save());

        SaveBean read = LitePal.where("uid = ?", "7").findFirst(SaveBean.class);
        assertEquals(2, read.getDrawType());
        assertTrue(read.isFill());
        assertEquals(1.5f, read.getStartx(), 0f);
        assertEquals(40f, read.getStopy(), 0f);
        assertEquals(3, read.getLeft_r());
        assertEquals(0xFFFF0000, read.getPaintColor());
        assertEquals(6f, read.getPaintWith(), 0f);
        assertEquals("/sdcard/pad.png", read.getUrl());

        ImageData image = new ImageData();
        image.path = "/sdcard/logo.png";
        assertTrue(image.save());
        assertEquals("/sdcard/logo.png", LitePal.findAll(ImageData.class).get(0).path);
    }
}
