package protocol;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.SPUtils;
import com.dalroria.photo.R;

import app.ui.BaseDialog;

/**
 * The user agreement and privacy policy. Asked on the first start: agree stores
 * isShowProtocol=false and calls listener.onCancel(); disagree calls listener.onConfirm().
 * Built with a title and a text instead, it only shows that text, with one close button.
 */
public class ProtocolDialog extends BaseDialog {
    private final DialogListener listener;
    @StringRes
    private final int titleRes;
    @StringRes
    private final int textRes;

    public ProtocolDialog(Activity activity, DialogListener listener) {
        super(activity);
        this.listener = listener;
        this.titleRes = R.string.protocol_title;
        this.textRes = R.string.protocol_summary;
    }

    /** Read-only: shows one text, e.g. R.string.user_agreement or R.string.privacy_policy. */
    public ProtocolDialog(Context context, @StringRes int titleRes, @StringRes int textRes) {
        super(context);
        this.listener = null;
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protocol;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.protocol_title)).setText(titleRes);
        ((TextView) findViewById(R.id.protocol_content)).setText(textRes);
        Button agree = findViewById(R.id.protocol_agree);
        Button disagree = findViewById(R.id.protocol_disagree);
        if (listener == null) {
            disagree.setVisibility(View.GONE);
            agree.setText(R.string.protocol_close);
            agree.setOnClickListener(v -> dismiss());
            return;
        }
        agree.setOnClickListener(v -> {
            SPUtils.getInstance().put("isShowProtocol", false);
            dismiss();
            listener.onCancel();
        });
        disagree.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
