package input;

import android.text.Editable;
import android.text.TextUtils;

/**
 * Checks on the text typed into an input box.
 */
public class InputTextUtils {
    public static boolean hasText(Editable editable) {
        return !TextUtils.isEmpty(editable);
    }
}
