/*
 * Drives the drawing pad inside ContentActivity with synthetic touches and button taps, then reads
 * the LineView's paths and history index and its offscreen bitmap. The open method builds the
 * activity with extra 18 and pulls out the pad fragment, its GraffitiView and that view's
 * LineView. stroke, tap, click and pickShape act as a finger would, and last returns the newest
 * path in the history. await polls the main looper until a list is no longer empty, for results
 * that arrive through EventBus or a Handler.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.StickerBrowserTest;
import com.xinlan.imageeditlibrary.editimage.activity.ContentActivity;
import com.xinlan.imageeditlibrary.editimage.fragment.EditeFragment;
import com.xinlan.imageeditlibrary.editimage.model.MenuR;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.velnedex.graffiti.GraffitiView;
import org.velnedex.graffiti.LineView;
import org.velnedex.graffiti.bean.MarkPath;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawingPadTest {
    ContentActivity activity;
    EditeFragment pad;
    GraffitiView view;
    LineView line;

    @Before
    public void open() {
        // 18 is the extra value ContentActivity reads to show the drawing pad.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 18);
        activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        // The pad is found at android.R.id.content, the container the activity puts it in.
        pad = (EditeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        view = pad.graffitiFragment.graffitiView;
        line = view.lineView;
    }

    /** Press, hold past the tap time, drag, release: what a finger does on the pad. */
    void stroke(float x0, float y0, float x1, float y1) throws InterruptedException {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Real time passes so the press outlasts GraffitiView.tapTimeout and is taken as a stroke,
        // not a tap.
        Thread.sleep(GraffitiView.tapTimeout + 20);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 210, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    void tap(float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up only 50 ms apart in event time and with no sleep, so the pad treats them as
        // a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    MarkPath last() {
        // historyIndex counts the steps now shown, so the newest is at historyIndex - 1; with an
        // empty history this index is -1 and the call throws.
        return line.finishedPaths.get(line.historyIndex - 1);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void pickShape(int position) {
        RecyclerView figures = activity.findViewById(R.id.recycler_figure);
        figures.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_graphical).performClick();
    }

    void await(List<?> list) throws InterruptedException {
        // Polls for up to about two seconds (100 times 20 ms).
        for (int i = 0; i < 100 && list.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void freeStrokesEnterTheHistory() throws Exception {
        stroke(10, 10, 60, 80);
        stroke(20, 20, 90, 30);
        // Each stroke adds one step to the history, so two strokes give an index of 2.
        assertEquals(2, line.historyIndex);
        assertTrue(line.isShown() && line.getWidth() > 0);
    }

    @Test
    public void theShapeGridPicksTheFourShapes() throws Exception {
        // Draw types expected at grid positions 0 to 3, in that order.
        int[] types = {1002, 1003, 1001, 1004};
        for (int p = 0; p < 4; p++) {
            shadowOf(getMainLooper()).idle();
            pickShape(p);
            assertEquals(types[p], line.getDrawType());
            stroke(30, 30, 80, 90);
            // A shape stroke adds to the history just as a free stroke does, one step per shape.
            assertEquals(p + 1, line.historyIndex);
        }
    }

    @Test
    public void fillAfterAShapeToolFloodsTheTappedArea() throws Exception {
        pickShape(0);
        click(R.id.iv_fill);
        tap(50, 50);
        assertTrue(last().isFill());
        // A bare Canvas is passed only so that onDraw runs and renders into offscreenBitmap, whose
        // pixels are then read.
        line.onDraw(new Canvas());
        // The default colour is black, so the tapped point becomes black after the flood fill.
        assertEquals(Color.BLACK, line.offscreenBitmap.getPixel(50, 50));
    }

    @Test
    public void theDrawingStaysThroughOpeningAndClosingThePalette() throws Exception {
        click(R.id.iv_fill);
        tap(50, 50);
        line.onDraw(new Canvas());
        // Switching to the eraser and drawing a stroke away from (50, 50) must leave the filled
        // area alone.
        click(R.id.iv_rubber);
        stroke(10, 10, 20, 20);
        for (int i = 0; i < 2; i++) {
            // The palette button is tapped twice, opening and then closing the colour list, and
            // the fill has to survive both.
            click(R.id.iv_tiaosepan);
            line.onDraw(new Canvas());
            assertEquals(Color.BLACK, line.offscreenBitmap.getPixel(50, 50));
        }
    }

    @Test
    public void theImageLayerShowsAndStaysShownWhenTheCanvasIsSetUpAgain() {
        assertTrue(view.imageView.isShown() && view.imageView.getWidth() > 0);
        // Setting up the canvas again must not hide the image layer or its content layout.
        view.initCanvas();
        assertTrue(view.imageView.isShown() && view.contentLayout.isShown());
    }

    @Test
    public void eraserClearsWhereItGoes() throws Exception {
        click(R.id.iv_rubber);
        stroke(10, 10, 60, 60);
        // The eraser stroke's paint has a transfer mode set, so it clears pixels where it goes.
        assertNotNull(last().getPaint().getXfermode());
        // Choosing the eraser turns fill mode off.
        assertFalse(line.fillMode);
    }

    @Test
    public void paletteAndPenSetColourAndWidth() {
        click(R.id.iv_tiaosepan);
        RecyclerView colors = activity.findViewById(R.id.recycler_color);
        assertEquals(View.VISIBLE, colors.getVisibility());
        // The colour list is expected to hold 35 entries.
        assertEquals(35, colors.getAdapter().getItemCount());
        colors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_color).performClick();
        // The chosen colour is resolved from the resource id that the pad's own list holds at that
        // position.
        assertEquals(ContextCompat.getColor(activity, pad.textColors.get(2).getColor()), line.getmColor());
        // Picking a colour closes the colour list.
        assertEquals(View.GONE, colors.getVisibility());

        click(R.id.iv_edite);
        View popup = (View) pad.colorPicker.getParent();
        ((OpacityBar) popup.findViewById(R.id.opacity_bar)).setOpacity(128);
        // The opacity bar sets the alpha of the line colour directly: 128 in gives alpha 128.
        assertEquals(128, Color.alpha(line.getmColor()));
        SeekBar width = popup.findViewById(R.id.stroke_seekbar);
        width.setProgress(20);
        assertEquals(20f, line.getmCurrentLineWidth(), 0);
        width.setProgress(0);
        // A width of 0 is raised to a minimum of 3, while 20 is taken as it is.
        assertEquals(3f, line.getmCurrentLineWidth(), 0);
    }

    @Test
    public void backAndForwardStepThroughTheHistory() throws Exception {
        stroke(10, 10, 60, 80);
        stroke(20, 20, 90, 30);
        stroke(30, 30, 40, 40);
        click(R.id.iv_houtui);
        click(R.id.iv_houtui);
        // Two steps back from 3 leave 1; one step forward brings it to 2, so the undone strokes
        // are kept for redo.
        assertEquals(1, line.historyIndex);
        click(R.id.iv_qianjin);
        assertEquals(2, line.historyIndex);
    }

    @Test
    public void saveShipsThePngBackToTheEditor() throws Exception {
        stroke(10, 10, 60, 80);
        StickerBrowserTest.Catcher catcher = new StickerBrowserTest.Catcher();
        EventBus.getDefault().register(catcher);
        // The menu button exports the pad; the result comes later through EventBus, so await waits
        // for it.
        click(R.id.iv_menu);
        await(catcher.got);
        EventBus.getDefault().unregister(catcher);
        // 66 is the event type the pad posts with the saved PNG path.
        assertEquals(66, catcher.got.get(0).getType());
        String path = (String) catcher.got.get(0).getObj();
        assertTrue(path.endsWith(".png") && new File(path).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSaveEndingAfterThePadIsLeftDoesNotCrash() {
        // The export starts, and the fragment is removed before its result comes back; idling the
        // looper afterwards must not throw.
        pad.exportImage(1);
        activity.getSupportFragmentManager().beginTransaction().remove(pad).commitNow();
        shadowOf(getMainLooper()).idle();
        assertFalse(pad.isAdded());
    }

    /** The menu adapter, driven as its caller would: clear all, then save. */
    @Test
    public void menuClearsThePadAndSavesItsContainer() throws Exception {
        stroke(10, 10, 60, 80);
        List<Message> sent = new ArrayList<>();
        // An anonymous subclass sets mLayoutResId in an instance initializer, because the adapter
        // is built here without the layout the real caller passes.
        ItemControllerAdapter menu = new ItemControllerAdapter() {{
            mLayoutResId = R.layout.item_function;
        }};
        // The fields the adapter's click handlers use are filled in by hand, as its caller would
        // do.
        menu.activity = activity;
        menu.graffitiFragment = pad.graffitiFragment;
        menu.graffitiContainer = pad.graffitiFragment.graffitiContainer;
        menu.handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because a Looper recycles a Message once handleMessage
                // returns.
                sent.add(Message.obtain(msg));
            }
        };
        // Only the titles decide what each row does; the icons do not matter here.
        menu.setNewData(Arrays.asList(new MenuR(R.drawable.line, "清空所有内容"), new MenuR(R.drawable.rectangle, "保存")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseViewHolder clear = menu.onCreateViewHolder(list, 0);
        menu.onBindViewHolder(clear, 0);
        assertEquals("清空所有内容", ((TextView) clear.getView(R.id.text_function)).getText().toString());
        clear.getView(R.id.relative_item).performClick();
        // Clearing all empties both the history index and the stored paths.
        assertEquals(0, line.historyIndex);
        assertTrue(line.finishedPaths.isEmpty());

        BaseViewHolder save = menu.onCreateViewHolder(list, 0);
        menu.onBindViewHolder(save, 1);
        save.getView(R.id.relative_item).performClick();
        await(sent);
        // The save row sends message 1 carrying the saved file's path.
        assertEquals(1, sent.get(0).what);
        assertTrue(new File((String) sent.get(0).obj).exists());
    }
}
