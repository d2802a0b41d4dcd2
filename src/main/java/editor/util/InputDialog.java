/*
 * Builds the editor's text-input dialog in code, without a layout file: a title-less window pinned
 * to the bottom of the screen at full width, holding one row with a text field and a done button.
 * Callers read what was typed through getEditText, because the button only dismisses the dialog
 * and hands nothing back.
 */
package editor.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xinlan.imageeditlibrary.R;

/**
 * The text-input dialog of the editor: an EditText and a done button at the bottom of the screen.
 */
public class InputDialog {

    public static class InputDialogBuilder extends Dialog {
        private final EditText editText;

        public InputDialogBuilder(Activity activity) {
            super(activity);
            // Must run before setContentView, since the platform refuses window features once
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.HORIZONTAL);
            editText = new EditText(activity);
            editText.setHint(R.string.input_hint);
            // Zero width with weight 1 lets the field take all the width the button leaves.
            root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button done = new Button(activity);
            done.setText(R.string.input_done);
            // Only closes the dialog; the typed text stays in the field for the caller to read.
            done.setOnClickListener(v -> dismiss());
            root.addView(done);
            setContentView(root);
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public EditText getEditText() {
            return editText;
        }
    }
}
