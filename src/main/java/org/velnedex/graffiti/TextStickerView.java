package org.velnedex.graffiti;

import android.view.View;

/**
 * Holds the listener type that a text sticker calls when it is tapped for editing.
 */
public class TextStickerView {

    public interface OnEditClickListener {
        void onEditClick(View view);
    }
}
