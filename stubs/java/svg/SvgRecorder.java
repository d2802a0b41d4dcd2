// Stand-in for Sharp's SharpPicture (renamed here, not served): the Picture an SVG was rendered into.
package svg;

import android.graphics.Picture;

public class SvgRecorder {

    private final Picture picture;

    public SvgRecorder(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
