package utils;

import android.graphics.Bitmap;

public class ViewCapture {

    /**
     * A blank (transparent) bitmap of the given size: the background layer of the drawing pad.
     */
    public static Bitmap capture(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
