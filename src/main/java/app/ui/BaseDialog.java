/*
 * Dialog base that inflates a layout supplied by the subclass in onCreate and sizes its window
 * from screen-size ratios. Subclasses set widthRatio, heightRatio and backgroundRes before the
 * dialog is created. Once the content view exists, they receive initData followed by initViews.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

public abstract class BaseDialog extends Dialog {
    public Context context;
    public View contentView;
    public int screenWidth;
    public int screenHeight;
    public float widthRatio;
    public float heightRatio;
    public int backgroundRes;

    public float getHeightRatio() {
        return heightRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = getLayoutId();
        // A zero layout id means the subclass gave no layout, so creation fails with
        // NullPointerException and a message naming the class.
        if (layoutId == 0) {
            throw new NullPointerException(this.getClass().getSimpleName()+"没有设置资源文件");
        } else {
            contentView = inflater.inflate(layoutId, null);
            setContentView(contentView);
            Window win = getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            //获得屏幕宽高
            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            screenHeight = metric.heightPixels;
            screenWidth = metric.widthPixels;
            // A zero width ratio falls back to 90% of screen width, so a 1080 px screen gives 972
            // px; a ratio of 0.8 would give 864.
            if (getWidthRatio() != 0){
                params.width = (int) (screenWidth * widthRatio);
            } else {
                params.width = (int) (screenWidth * 0.9);
            }
            // A zero height ratio leaves the window's existing height untouched.
            if (getHeightRatio() != 0){
                params.height = (int) (screenHeight * heightRatio);
            }
            if (backgroundRes != 0) {
                win.setBackgroundDrawableResource(backgroundRes);
            }
            win.setAttributes(params);
            // Both run only after setContentView and the window attributes, so contentView is
            // already available to them.
            initData();
            initViews();
        }
    }

    public abstract void initViews();

    public abstract void initData();

    @LayoutRes
    public abstract int getLayoutId();

    public void setListener (DialogListener listener) {
        //弹窗监听
    }

    public interface DialogListener {
        void onConfirm();
        default void onCancel() {

        }
    }
}
