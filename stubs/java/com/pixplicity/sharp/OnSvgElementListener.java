// Stand-in for Sharp's OnSvgElementListener (not served), for the Sharp stand-in on
// AndroidSVG: told when a render starts and ends.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface OnSvgElementListener {

    void onSvgStart(Canvas canvas, RectF bounds);

    <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF canvasBounds, Paint paint);

    <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint paint);

    void onSvgEnd(Canvas canvas, RectF bounds);
}
