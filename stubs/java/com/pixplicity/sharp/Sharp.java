// Stand-in for Sharp (not served): parses SVG text with AndroidSVG and renders it into a
// Picture. AndroidSVG draws whole documents, so the listener hears the start and end of each render.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class Sharp {

    private static final int DEFAULT_SIZE = 512;

    private final SVG svg;
    private OnSvgElementListener listener;
    private Picture picture;

    private Sharp(SVG svg) {
        this.svg = svg;
    }

    /** Throws IllegalArgumentException on text that is not SVG. */
    public static Sharp loadString(String content) {
        try {
            return new Sharp(SVG.getFromString(content));
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Sharp setOnElementListener(OnSvgElementListener listener) {
        this.listener = listener;
        return this;
    }

    /** Renders now and hands the recording to the callback. */
    public void getSharpPicture(PictureCallback callback) {
        RectF box = svg.getDocumentViewBox();
        float w = svg.getDocumentWidth(), h = svg.getDocumentHeight();
        if (w <= 0 || h <= 0) {
            w = box != null ? box.width() : DEFAULT_SIZE;
            h = box != null ? box.height() : DEFAULT_SIZE;
        }
        RectF bounds = new RectF(0, 0, w, h);
        picture = new Picture();
        Canvas canvas = picture.beginRecording(Math.round(w), Math.round(h));
        if (listener != null) {
            listener.onSvgStart(canvas, bounds);
        }
        svg.renderToCanvas(canvas, bounds);
        if (listener != null) {
            listener.onSvgEnd(canvas, bounds);
        }
        picture.endRecording();
        callback.onPictureReady(new SharpPicture(picture));
    }

    /** The last rendered picture as a drawable, or null before render. */
    public SharpDrawable getDrawable() {
        return picture == null ? null : new SharpDrawable(picture);
    }

    public interface PictureCallback {
        void onPictureReady(SharpPicture picture);
    }
}
