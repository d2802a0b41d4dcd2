/*
 * Checks sticker geometry and touch handling, together with the helpers in ImageEditUtils that
 * copy sticker state to and from LogoBean rows kept in LitePal. Each test gets its own Activity,
 * created when the test object is made. Sticker rows are saved under fid 7 and read back through
 * rows(). The last two tests check bitmap alpha scaling and the default size used by
 * SaveImageTask.
 */
package editor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.TaskParm;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.widget.SaveImageTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerRulesTest {
    /**
     * JUnit creates a new test object for each test, so each test gets its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private StickerItem text(String s) {
        StickerItem item = new StickerItem(activity);
        // Text stickers are set up at (100, 100), the same place the bitmap tests use.
        item.initText(s, 100, 100);
        return item;
    }

    private static List<LogoBean> rows() {
        // Rows saved by the tests all use fid 7, so this query reads only their rows.
        return LitePal.where("fid = ?", "7").find(LogoBean.class);
    }

    @Test
    public void hitTestFollowsTheRotation() {
        StickerItem item = new StickerItem(activity);
        item.init(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888), 100, 100);
        // The 200x20 bitmap lies flat around (100, 100), so a point 90 to the right is inside and
        // a point 80 below is outside.
        assertTrue(item.contains(190, 100));
        assertFalse(item.contains(100, 180));
        item.setmRotateAngle(90);
        // After a 90 degree turn the box stands upright, so the two results swap.
        assertFalse(item.contains(190, 100));
        assertTrue(item.contains(100, 180));
        // The rotate handle turns with the box and is expected near (110, 200).
        assertTrue(item.onRotateHandle(110, 200));
    }

    private static void touch(StickerView v, int action, float x, float y) {
        v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void touchSelectsMovesAndDeletesTheTopmostSticker() {
        StickerView view = new StickerView(activity);
        view.layout(0, 0, 400, 400);
        StickerItem a = view.addText("A", Color.BLACK);
        StickerItem b = view.addBitImage(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // Clearing the selection makes the next press pick a sticker by hit test alone.
        view.select(null);
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        // Both stickers cover (200, 200); the one added last is on top and wins.
        assertEquals(b, view.getCurrentItem());
        touch(view, MotionEvent.ACTION_MOVE, 230, 210);
        touch(view, MotionEvent.ACTION_UP, 230, 210);
        // A move of +30 in x shifts the centre from 200 to 230.
        assertEquals(230f, b.dstRect.centerX(), 0.01);
        // A press on the top-left corner of the box removes the sticker, and only the text sticker
        // is left.
        touch(view, MotionEvent.ACTION_DOWN, b.dstRect.left, b.dstRect.top);
        assertEquals(1, view.getItems().size());
        assertEquals(a, view.getItems().get(0));
    }

    @Test
    public void saveTextLogoInsertsThenUpdatesAndReinsertsALostRow() {
        MainLogoBean logo = new MainLogoBean();
        StickerItem item = text("A");
        item.setTextBold(true);
        ImageEditUtils.saveTextLogo(logo, item, new LogoBean(), 7);
        int id = item.getId();
        // The first save inserts a row and writes its id back onto the item.
        assertNotEquals(0, id);

        item.setText("B");
        item.setTextBold(false);
        ImageEditUtils.saveTextLogo(logo, item, new LogoBean(), 7);
        // The second save finds the row by the item's id and updates it instead of adding one.
        assertEquals(id, item.getId());
        assertEquals(1, rows().size());
        assertEquals("B", rows().get(0).getText());
        assertFalse(rows().get(0).isTextBold());

        LitePal.deleteAll(LogoBean.class, "id = ?", String.valueOf(id));
        ImageEditUtils.saveTextLogo(logo, item, new LogoBean(), 7);
        // With the row gone, the save inserts a new row with a new id, so there is still exactly
        // one row.
        assertNotEquals(id, item.getId());
        assertEquals(1, rows().size());
    }

    @Test
    public void fillLogoFromItemTypesAndResetsTheAngle() {
        StickerItem item = new StickerItem(activity);
        item.init(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 50, 50);
        item.setmRotateAngle(30);
        LogoBean b = new LogoBean();
        b.setFid(7);
        ImageEditUtils.fillLogoFromItem(item, b);
        // A plain bitmap sticker is stored as type 1 and keeps its 30 degree angle.
        assertEquals(1, rows().get(0).getType());
        assertEquals(30f, rows().get(0).getmRotateAngle(), 0);

        item.setSvg(true);
        item.setSvgContent("<svg/>");
        item.setmRotateAngle(0);
        // A fresh bean with no fid still rewrites the fid 7 row: one row remains and it now holds
        // type 2 and the SVG text.
        ImageEditUtils.fillLogoFromItem(item, new LogoBean());
        assertEquals(1, rows().size());
        assertEquals(2, rows().get(0).getType());
        assertEquals(0f, rows().get(0).getmRotateAngle(), 0);
        assertEquals("<svg/>", rows().get(0).getSvgContent());
    }

    @Test
    public void applyLogoToItemReadsZeroScaleAsOneAndZeroColourAsBlack() {
        LogoBean b = new LogoBean();
        b.setText("T");
        b.setTextSize(30);
        StickerItem item = new StickerItem(activity);
        ImageEditUtils.applyLogoToItem(b, item, activity);
        // A stored scale of 0 is read as 1 and is also written back to the bean.
        assertEquals(1f, item.getmScale(), 0);
        assertEquals(1f, b.getmScale(), 0);
        // A stored colour of 0 is read as black, not as transparent.
        assertEquals(Color.BLACK, item.getCurrentTextColor());

        b.setmScale(2);
        b.setTextColor(Color.RED);
        ImageEditUtils.applyLogoToItem(b, item, activity);
        assertEquals(2f, item.getmScale(), 0);
        assertEquals(Color.RED, item.getCurrentTextColor());
    }

    @Test
    public void bitmapAlphaKeepsTransparentPixelsTransparent() {
        Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        b.setPixel(1, 0, Color.RED);
        Bitmap faded = ImageEditUtils.setBitmapAlpha(b, 50);
        // A fully transparent pixel stays 0 instead of taking on the new alpha.
        assertEquals(0, faded.getPixel(0, 0));
        // 50 percent of 255 is 127.5, stored as 0x7F, on top of red's 0xFF0000.
        assertEquals(0x7FFF0000, faded.getPixel(1, 0));
    }

    @Test
    public void saveImageTaskUsesTheDefaultSizeOnlyWhenBothAreZero() {
        TaskParm parm = new TaskParm();
        parm.setmActivity(activity);
        parm.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        SaveImageTask task = new SaveImageTask();
        task.doInBackground(parm);
        // When both sizes are 0, the task falls back to 1080 by 1080.
        assertEquals(1080, task.imageWidth);
        assertEquals(1080, task.imageHeight);
        parm.setImageWidth(500);
        task.doInBackground(parm);
        assertEquals(500, task.imageWidth);
        // With only one size set, neither is defaulted: the height stays 0.
        assertEquals(0, task.imageHeight);
    }
}
