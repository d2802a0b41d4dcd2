package org.velnedex.graffiti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base view of the drawing layer. The zoom and pan are handled by the layer itself (LineView) and
 * by the GraffitiView that hosts it, so this is a plain ImageView.
 */
public class ImageViewTouch extends ImageView {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
