package org.velnedex.graffiti;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ObjectUtils;
import com.xinlan.imageeditlibrary.R;

import editor.util.InputDialog;

/**
 * Opens the text dialog for a sticker and pushes each edit back into the drawing layer.
 */
public class StickerTextEditor {

    /**
     * Shared by all calls, so they point at the most recently opened dialog and its last text.
     */
    public static EditText editText;
    public static String lastText;

    public static void showEditDialog(Activity activity, StickerItem item, LineView lineView){
        InputDialog.InputDialogBuilder dialog = new InputDialog.InputDialogBuilder(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        editText = dialog.getEditText();
        lastText = item.getmText();
        editText.requestFocus();
        item.setEditText(editText);
        lineView.setCurrentStatus(0);
        // Each opening adds a fresh watcher to the new dialog's field, bound to this sticker and
        // layer.
        editText.addTextChangedListener(new TextChangeWatcher(lineView, item, activity));
        // While the sticker still shows the hint text, tapping it on the layer opens the dialog
        // again.
        if (item.getmText().equals(activity.getResources().getString(R.string.input_hint))) {
            lineView.setOnEditClickListener((view) -> reopenEditDialog(activity, item, lineView, view));
        }
        dialog.show();
        // 平移窗口并始终显示软键盘
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void reopenEditDialog(Activity activity, StickerItem item, LineView lineView, View view) {
        showEditDialog(activity, item, lineView);
    }

    public static final class TextChangeWatcher implements TextWatcher {
        private final LineView lineView;
        private final StickerItem item;
        private final Activity activity;

        public TextChangeWatcher(LineView lineView, StickerItem item, Activity activity) {
            this.lineView = lineView;
            this.item = item;
            this.activity = activity;
        }

        /**
         * This method is called to notify you that, within <code>s</code>,
         * the <code>count</code> characters beginning at <code>start</code>
         * have just replaced old text that had length <code>before</code>.
         * It is an error to attempt to make changes to <code>s</code> from
         * this callback.
         *
         * @param s      CharSequence s
         * @param start  int
         * @param before int
         * @param count  int
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * This method is called to notify you that, within <code>s</code>,
         * the <code>count</code> characters beginning at <code>start</code>
         * are about to be replaced by new text with length <code>after</code>.
         * It is an error to attempt to make changes to <code>s</code> from
         * this callback.
         *
         * @param s     CharSequence s
         * @param start int
         * @param count int
         * @param after int
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * This method is called to notify you that, somewhere within
         * <code>s</code>, the text has been changed.
         * It is legitimate to make further changes to <code>s</code> from
         * this callback, but be careful not to get yourself into an infinite
         * loop, because any changes you make will cause this method to be
         * called again recursively.
         * (You are not told where the change took place because other
         * afterTextChanged() methods may already have made other changes
         * and invalidated the offsets.  But if you need to know here,
         * you can use [Spanned.setSpan]
         * in [onTextChanged]
         * to mark your place and then look up from here where the span
         * ended up.
         *
         * @param s Editable s
         */
        @Override
        public void afterTextChanged(Editable s) {

            // The sticker gets the trimmed text, so spaces alone leave it empty.
            String content = s.toString().trim();
            this.lineView.setText(this.item, content);
                // Appending '$' and comparing with "$" is true only for empty content. Example: "
                // " trims to "" and gives "$", so the edit action is a no-op.
                if(!ObjectUtils.equals(content + '$',"$")){
                    this.item.setOnEditClickListener(new EditClickListener(this));
                }else {
                    this.item.setOnEditClickListener((view) -> {
                    });
                }
            StickerTextEditor.lastText = content;
        }

        public static final class EditClickListener implements TextStickerView.OnEditClickListener {
            final StickerTextEditor.TextChangeWatcher watcher;

            public EditClickListener(StickerTextEditor.TextChangeWatcher watcher) {
                this.watcher = watcher;
            }

            /**
             * EdieView edit点击
             */
            @Override
            public void onEditClick(View view) {
                // Opening first sets the shared field, then setText fills it with the current text
                // and fires the watcher again.
                StickerTextEditor.showEditDialog(this.watcher.activity, this.watcher.item, this.watcher.lineView);
                StickerTextEditor.editText.setText(this.watcher.item.getmText());
            }
        }
    }
}
