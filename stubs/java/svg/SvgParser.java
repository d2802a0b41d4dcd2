// Stand-in for Sharp (renamed here, not served): parses SVG text with AndroidSVG and renders it into a
// Picture. AndroidSVG draws whole documents, so the listener hears the start and end of each render.
package svg;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class SvgParser {

    private static final int DEFAULT_SIZE = 512;

    private final SVG svg;
    private SvgRenderListener listener;
    private Picture picture;

    private SvgParser(SVG svg) {
        this.svg = svg;
    }

    /** Throws IllegalArgumentException on text that is not SVG. */
    public static SvgParser parse(String content) {
        try {
            return new SvgParser(SVG.getFromString(content));
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public SvgParser setRenderListener(SvgRenderListener listener) {
        this.listener = listener;
        return this;
    }

    /** Renders now and hands the recording to the callback. */
    public void render(PictureCallback callback) {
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
            listener.onRectStart(canvas, bounds);
        }
        svg.renderToCanvas(canvas, bounds);
        if (listener != null) {
            listener.onRectEnd(canvas, bounds);
        }
        picture.endRecording();
        callback.onPictureReady(new SvgRecorder(picture));
    }

    /** The last rendered picture as a drawable, or null before render. */
    public SvgDrawable getDrawable() {
        return picture == null ? null : new SvgDrawable(picture);
    }

    public interface PictureCallback {
        void onPictureReady(SvgRecorder recorder);
    }
}
