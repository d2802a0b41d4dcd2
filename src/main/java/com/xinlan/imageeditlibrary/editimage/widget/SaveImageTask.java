/*
 * Copies a bitmap at a target size and writes it as a PNG off the main thread. Back on the main
 * thread, it posts EventBus events, closes the progress dialog, stores the saved path on the item
 * and may open a preview. A TaskParm carries every input and comes back as the result with the
 * path set. doInBackground copies the activity, dialog and size into fields so the later callbacks
 * can use them.
 */
package com.xinlan.imageeditlibrary.editimage.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xinlan.imageeditlibrary.editimage.activity.ImagePreviewActivity;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.MessageEvent;
import com.xinlan.imageeditlibrary.editimage.bean.TaskParm;

import editor.util.ImageEditUtils;
import editor.util.BitmapSaver;

import org.greenrobot.eventbus.EventBus;

public class SaveImageTask extends AsyncTask<TaskParm, Void, TaskParm> {

    /**
     * Set in doInBackground to the current millisecond time plus .png, for example 123456789.png.
     */
    public String saveFileName;

    private Dialog dialog;

    public int imageWidth;

    public int imageHeight;

    public Activity mActivity;


    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public TaskParm doInBackground(TaskParm... taskParms) {

        // Only the first argument is read, so execute must be given at least one TaskParm.
        TaskParm parm = taskParms[0];

        mActivity = parm.getmActivity();

        dialog = parm.getmDialog();

        imageWidth = parm.getImageWidth();

        imageHeight = parm.getImageHeight();

        // With no bitmap the parm comes back without a path, so onPostExecute shows the error
        // toast.
        if (ObjectUtils.isEmpty(parm.getBitmap())) {
            return parm;
        }

        // The 1080 by 1080 default applies only when both sides are zero; a single zero side is
        // passed on unchanged.
        if (imageHeight == 0 && imageWidth == 0) {
            imageWidth = 1080;
            imageHeight = 1080;
        }

        Bitmap bitmap = ImageEditUtils.cloneBitmap(parm.getBitmap(), imageWidth, imageHeight);

        //保存图片
        saveFileName = System.currentTimeMillis() + ".png";
        // The returned path becomes the result, and an empty path counts as a failed save in
        // onPostExecute.
        String path = BitmapSaver.saveBitmap(mActivity, bitmap, saveFileName);

        parm.setPath(path);

        return parm;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();

        try {
            // Dismissing inside try keeps a failing dismiss from breaking cancellation, and
            // clearing the field stops a second dismiss.
            if (ObjectUtils.isNotEmpty(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }
    }

    @Override
    public void onPostExecute(TaskParm parm) {
        super.onPostExecute(parm);

        // This event is posted before the result is checked, so it goes out on failed saves as
        // well.
        EditData editData = new EditData();
        editData.setType(65);
        EventBus.getDefault().post(editData);

        try {
            if (ObjectUtils.isNotEmpty(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }

        if (ObjectUtils.isNotEmpty(parm)) {
            String path = parm.getPath();

            if (ObjectUtils.isEmpty(path)) {
                ToastUtils.showShort("保存异常");
                return;
            }

            MainLogoBean mainLogoBean = parm.getItem();
            // The preview path is written to the item's stored record by its id before listeners
            // are told to refresh.
            mainLogoBean.setPreViewPath(path);
            mainLogoBean.update(mainLogoBean.getId());

            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMessage("refresh_logo_data");
            EventBus.getDefault().post(messageEvent);

            // The preview opens only when the parm asks for it, and it receives the size actually
            // used, including the 1080 default.
            if (parm.isExit()) {
                Intent intent = new Intent(mActivity, ImagePreviewActivity.class);
                intent.putExtra("image_path", path);
                intent.putExtra("tabWith", imageWidth);
                intent.putExtra("tabHeight", imageHeight);
                mActivity.startActivityForResult(intent, 9080);
            }
        }


    }

    @Override
    public void onCancelled(TaskParm taskParm) {
        super.onCancelled(taskParm);

        try {
            if (ObjectUtils.isNotEmpty(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }
    }
}
