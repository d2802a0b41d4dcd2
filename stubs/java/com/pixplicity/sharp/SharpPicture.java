// Stand-in for Sharp's SharpPicture (not served): the Picture an SVG was rendered into.
package com.pixplicity.sharp;

import android.graphics.Picture;

public class SharpPicture {

    private final Picture picture;

    public SharpPicture(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
