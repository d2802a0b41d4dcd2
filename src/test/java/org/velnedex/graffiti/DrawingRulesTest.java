/*
 * Robolectric tests that drive a 200 by 200 LineView with synthetic MotionEvents and read its
 * fields directly to check its drawing rules. They cover which primitive each of the draw types
 * 1001 to 1004 records, how the history index moves under undo, redo and new strokes, and what a
 * pinch, a sticker, a saved state or a fill does, as well as triangle sizing, scale clamping and
 * flood fill. Tests that touch the offscreen canvas or bitmap first call onSizeChanged by hand,
 * because no layout pass runs. The Recorder canvas replaces the offscreen canvas or receives a
 * history replay, so a test can see which single primitive was drawn and its bounds.
 */
package org.velnedex.graffiti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawingRulesTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts on a fresh
     * view.
     */
    private final LineView line = new LineView(RuntimeEnvironment.getApplication(), null, 200, 200);

    /**
     * One complete stroke: a press, a single move and a release at the end point. With equal
     * points it is a tap, which still adds one history entry, as the saved-state and undo tests
     * rely on.
     */
    private void gesture(float x0, float y0, float x1, float y1) {
        line.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        line.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, x1, y1, 0));
        line.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Records the one primitive a history entry draws. */
    static class Recorder extends Canvas {
        /**
         * Holds only the last call, so a test sees one primitive. The box keeps the line's end
         * points or the rectangle, or for a path its exact computed bounds.
         */
        String call;
        RectF box = new RectF();

        @Override public void drawLine(float a, float b, float c, float d, Paint p) { call = "line"; box.set(a, b, c, d); }
        @Override public void drawRect(Rect r, Paint p) { call = "rect"; box.set(r); }
        @Override public void drawOval(RectF r, Paint p) { call = "oval"; box.set(r); }
        @Override public void drawPath(Path path, Paint p) { call = "path"; path.computeBounds(box, true); }
    }

    @Test
    public void eachShapeTypeDrawsItsPrimitiveFromPressToRelease() {
        String[] expected = {"line", "rect", "oval", "path"};
        // The view is shared across the loop, so each pass adds one entry and the last entry is
        // the shape just drawn. The expected array is indexed by type minus 1001.
        for (int type = 1001; type <= 1004; type++) {
            line.setDrawType(type);
            gesture(40, 50, 70, 90);
            Recorder r = new Recorder();
            line.finishedPaths.get(line.finishedPaths.size() - 1).draw(r);
            assertEquals(expected[type - 1001], r.call);
            // For line, rectangle and oval, the recorded box runs from the press (40,50) to the
            // release (70,90).
            if (type < 1004) {
                assertEquals(new RectF(40, 50, 70, 90), r.box);
            } else {
                // size = max-signed of (30, 40) = 40 around the press point
                assertEquals(new RectF(0, 10, 80, 90), r.box);
            }
        }
        assertEquals(4, line.historyIndex);
    }

    @Test
    public void undoAfterAShapeTakesItOffThePad() {
        // Called by hand, because no layout pass runs in the test, before any onDraw.
        line.onSizeChanged(200, 200, 0, 0);
        line.setDrawType(1002);
        gesture(40, 50, 70, 90);
        line.undo();
        Recorder r = new Recorder();
        // Swapping in the recorder exposes any primitive that onDraw puts on the offscreen canvas.
        // A null call after two frames means the undone rectangle reached neither frame.
        line.offscreenCanvas = r;
        line.onDraw(new Canvas());
        line.onDraw(new Canvas());
        assertNull(r.call);
    }

    @Test
    public void savedStateKeepsTheStrokesShown() {
        gesture(1, 1, 1, 1);
        gesture(2, 2, 2, 2);
        LineView again = new LineView(RuntimeEnvironment.getApplication(), null, 200, 200);
        // The Parcelable goes straight to the new view, with no Bundle or Parcel round trip.
        again.onRestoreInstanceState(line.onSaveInstanceState());
        assertEquals(2, again.historyIndex);
    }

    @Test
    public void aFillOffTheBitmapFillsNothingAndAResizeReplaysTheFills() {
        line.onSizeChanged(200, 200, 0, 0);
        line.setFill(true);
        gesture(50, 50, 50, 50);
        line.onDraw(new Canvas());
        // This tap lies 50 px past the right edge of the 200 px wide bitmap.
        gesture(250, 50, 250, 50);
        line.onDraw(new Canvas());
        // Passing an old size of 200 by 100 makes this a resize. Black at (50,50) afterwards means
        // the first fill was drawn again on the rebuilt bitmap, and the off-bitmap fill did not
        // throw on the way.
        line.onSizeChanged(200, 200, 200, 100);
        line.onDraw(new Canvas());
        assertEquals(Color.BLACK, line.offscreenBitmap.getPixel(50, 50));
    }

    @Test
    public void stickersStayOffTheBitmapAndTouchingOneLeavesDrawingWorking() {
        line.onSizeChanged(200, 200, 0, 0);
        line.addSticker(null, 200, 200);
        Recorder r = new Recorder();
        line.offscreenCanvas = r;
        line.onDraw(new Canvas());
        // The sticker is not drawn onto the offscreen canvas.
        assertNull(r.call);
        // a tap on the sticker, then a stroke beside it
        line.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        line.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 100, 100, 0));
        gesture(10, 10, 30, 30);
        // Index 1: the tap on the sticker added no entry, and only the stroke beside it did.
        assertEquals(1, line.historyIndex);
        // a drag of the sticker in a shape mode, then a shape beside it
        line.setDrawType(1002);
        // In rectangle mode, a press on the sticker at (100,100) drags it instead of starting a
        // shape, so only the following rectangle adds an entry, giving 2.
        gesture(100, 100, 110, 100);
        gesture(10, 10, 30, 30);
        assertEquals(2, line.historyIndex);
    }

    @Test
    public void theLinePreviewStartsAtThePress() {
        line.setDrawType(1001);
        line.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 50, 0));
        line.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 70, 90, 0));
        Recorder r = new Recorder();
        // currentShape is read before any release, so this checks that the preview is anchored at
        // the press (40,50) with its far corner at the last move (70,90).
        line.drawShape(r, line.currentShape, 1001);
        assertEquals(new RectF(40, 50, 70, 90), r.box);
    }

    @Test
    public void aSecondFingerStartsAPinchAndLeavesNoStroke() {
        line.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[1].id = 1;
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pc[1].x = 3;
        pc[1].y = 4;
        // Pointer 0 stays at (0,0) and pointer 1 goes down at (3,4), with its index shifted into
        // the action, so the pinch distance is sqrt(3*3 + 4*4) = 5.
        line.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        line.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(5, line.pinchDistance, 1e-6);
        // The stroke begun by the first finger leaves no history entry once the pinch has started.
        assertEquals(0, line.historyIndex);
    }

    @Test
    public void aNewStrokeAfterUndoDropsTheUndoneEntries() {
        gesture(1, 1, 1, 1);
        gesture(2, 2, 2, 2);
        gesture(3, 3, 3, 3);
        line.undo();
        line.undo();
        line.redo();
        // Three taps give index 3, two undos bring it to 1 and a redo brings it to 2.
        assertEquals(2, line.historyIndex);
        gesture(4, 4, 4, 4);
        // The fourth stroke replaces the dropped third entry, so the size stays 3 and the
        // following redo has nothing to bring back.
        assertEquals(3, line.finishedPaths.size());
        assertEquals(3, line.historyIndex);
        line.redo();
        assertEquals(3, line.historyIndex);
        line.undo();
        line.undo();
        line.undo();
        line.undo();
        // Four undos from 3 stop at 0 instead of going below it.
        assertEquals(0, line.historyIndex);
    }

    @Test
    public void triangleSizeComesFromTheLargerSignedExtent() {
        RectF b = new RectF();
        // The half-size is the larger of the signed extents: max(30, -50) = 30 gives 100±30, and
        // max(-30, 50) = 50 gives 100±50.
        line.createTrianglePath(100, 100, 30, -50).computeBounds(b, true);
        assertEquals(new RectF(70, 70, 130, 130), b);
        line.createTrianglePath(100, 100, -30, 50).computeBounds(b, true);
        assertEquals(new RectF(50, 50, 150, 150), b);
    }

    @Test
    public void scaleStaysWithinItsBounds() {
        // The cast selects the Activity constructor overload for the null argument.
        GraffitiView view = new GraffitiView(RuntimeEnvironment.getApplication(), (android.app.Activity) null);
        // The returned factor keeps the first argument times the factor within limits. For
        // GraffitiView, 8 x 1.25 = 10 is the top and 1.5 x 0.667 = 1 the bottom, while 2 x 1.1 =
        // 2.2 passes unchanged.
        assertEquals(1.25f, view.clampScale(8f, 1.5f), 1e-6);
        assertEquals(1f, view.clampScale(1.5f, 0.5f) * 1.5f, 1e-6);
        assertEquals(1.1f, view.clampScale(2f, 1.1f), 1e-6);
        // LineView also tops out at 4 x 2.5 = 10, but lets 4 x 0.1 = 0.4 through, so its lower
        // bound is no higher than 0.4.
        assertEquals(2.5f, line.clampScale(4f, 3f), 1e-6);
        assertEquals(0.1f, line.clampScale(4f, 0.1f), 1e-6);
    }

    @Test
    public void floodFillStopsAtOtherColoursAndBoundaryModeCrossesThem() {
        int o = 0, w = 0xFF000000;
        int[] px = {
                o, o, w, o, o,
                o, w, w, o, o,
                w, o, o, w, o,
                o, o, w, o, o};
        // The grid is 5 wide and 4 high, starting at (0,0). Only (0,0), (1,0) and (0,1) are
        // reached, because the walls at (2,0), (1,1) and (0,2) block every four-way step and
        // diagonals are never taken.
        line.floodFill(px, 5, 4, o, 7, 0, 0);
        assertArrayEquals(new int[]{
                7, 7, w, o, o,
                7, w, w, o, o,
                w, o, o, w, o,
                o, o, w, o, o}, px);
        // Starting at (4,0), the fill goes down to (4,3) and left to (3,3), around the wall at
        // (3,2). The cell (1,2) is closed off by walls and stays 0.
        line.floodFill(px, 5, 4, o, 8, 4, 0);
        assertEquals(8, px[3]);
        assertEquals(8, px[19]);
        assertEquals(8, px[18]);
        assertEquals(o, px[11]);
        // Both settings are plain fields set before the call. The start cell (3,3) holds 8 rather
        // than the target colour, which the first two calls would have stopped at.
        line.fillBoundaryMode = true;
        line.boundaryColor = w;
        // the run repaints the 8s too, and stops only at the boundary colour
        line.floodFill(px, 5, 4, o, 9, 3, 3);
        assertArrayEquals(new int[]{8, o, o, w, 9, 9}, new int[]{px[14], px[15], px[16], px[17], px[18], px[19]});
    }
}
