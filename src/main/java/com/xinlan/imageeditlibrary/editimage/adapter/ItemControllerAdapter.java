/*
 * Lists MenuR actions with a Glide-loaded icon and a label, and runs the tapped action by its
 * label. Save and share both run on a new thread: they draw graffitiContainer into a bitmap, write
 * it as a timestamped PNG in the cache directory, and send the absolute path to handler with what
 * 1 for save or 0 for share. Clear calls graffitiFragment.executeAction(2). Any open popupWindow
 * is dismissed before each action.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.fragment.GraffitiFragment;
import com.xinlan.imageeditlibrary.editimage.model.MenuR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import editor.util.BitmapSaver;
import editor.util.ImageEditUtils;

/**
 * Fields are public and set by the caller after construction. activity, handler, graffitiContainer
 * and graffitiFragment must be set before a row is bound or tapped. popupWindow may be null.
 */
public class ItemControllerAdapter extends BaseQuickAdapter<MenuR, BaseViewHolder> {
    public Activity activity;
    public GraffitiFragment graffitiFragment;
    public Handler handler;
    public FrameLayout graffitiContainer;
    public PopupWindow popupWindow;

    /**
     * Protected, with null data: instances come from subclasses or this package, and rows are
     * supplied later.
     */
    protected ItemControllerAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder helper, MenuR item) {
        ImageView image_function = helper.getView(R.id.image_function);
        TextView textView = helper.getView(R.id.text_function);
        Glide.with(activity).load(item.getImageId()).into(image_function);
        textView.setText(item.getName());
        View relativeItem = helper.getView(R.id.relative_item);
        relativeItem.setOnClickListener(v -> {
            // Checked before each action, so the popup closes even for an unmatched label.
            if(ObjectUtils.isNotEmpty(popupWindow)){
                popupWindow.dismiss();
            }
            switch (item.getName()) {
                case "保存":
                    // A new thread is started per tap, so two quick taps write two separate files.
                    new Thread(() -> saveInBackground()).start();
                    break;
                case "分享":
                    new Thread(() -> shareInBackground()).start();
                    break;
                case "清空所有内容":
                    graffitiFragment.executeAction(2);
                    break;
                default:
                    break;
            }
        });
    }


    private void saveInBackground() {
        saveBitmapFile(1);
    }

    private void shareInBackground(){
        saveBitmapFile(0);
    }

    // flag is passed on as message.what: 1 = save, 0 = share
    public void saveBitmapFile(int flag) {
        Message message = new Message();
        message.what = flag;
        // Captures what the container shows at the moment the worker thread runs.
        Bitmap bitmap = ImageEditUtils.getViewBitmap(graffitiContainer);
        String path = BitmapSaver.getCachePath(activity);
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last path level. If it fails, the method returns with no
            // message and no toast.
            boolean mkdir = file.mkdir();
            if(!mkdir){
                Log.e("CJT", "创建缓存文件失败");
                return;
            }
        }
        // Named by the millisecond clock. Two saves in the same millisecond use the same path, and
        // the later write replaces the earlier one.
        File imageFile = new File(path + "/" + System.currentTimeMillis() + ".png");
        try {
            if (!imageFile.exists()) {
                boolean newFile = imageFile.createNewFile();
                if (!newFile) {
                    imageFile.createNewFile();
                }
            }
            // Try-with-resources closes the stream even if compress or flush throws. For PNG, the
            // quality value 90 has no effect because the format is lossless.
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                //这里保存到的文件
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            }
            String absolutePath = imageFile.getAbsolutePath();
            message.obj = absolutePath;
            // Sent only after a successful write. On IOException the handler receives nothing
            // and the user gets a toast.
            handler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("保存失败");
        }
    }
}
