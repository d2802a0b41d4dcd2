// Stand-in for Sharp's OnSvgElementListener (renamed here, not served), for the SvgParser stand-in on
// AndroidSVG: told when a render starts and ends.
package svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface SvgRenderListener {

    void onRectStart(Canvas canvas, RectF bounds);

    <T> T onPathDraw(String id, T element, RectF elementBounds, Canvas canvas, RectF canvasBounds, Paint paint);

    <T> void onElementDraw(String id, T element, Canvas canvas, Paint paint);

    void onRectEnd(Canvas canvas, RectF bounds);
}
