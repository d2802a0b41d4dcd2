/*
 * Lists fonts stored as TypeFace rows in the LitePal database and lets the user pick one. A tap on
 * a font's name or preview loads the font from its saved local file. If no file is saved, it
 * downloads the font with signed parameters into the app's external files and saves the path and
 * fontstate before using it. In both cases every row's isSelect is cleared in the database, the
 * chosen row is set, and the list is reloaded from the database. An EditData carrying the Typeface
 * and the row's id is then posted on EventBus.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vector.update_app.HttpManager;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.bean.ConstantLogo;
import com.xinlan.imageeditlibrary.editimage.bean.EditData;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;
import com.xinlan.imageeditlibrary.editimage.ui.CircleProgressBar;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import editor.util.ImageEditUtils;

import httpcallback.FileDownloadCallback;

import http.HttpUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class TypeFacesAdapter extends BaseQuickAdapter<TypeFace, BaseViewHolder> {
    public Activity activity;

    public TypeFacesAdapter(Activity activity, List<TypeFace> typeFaces) {
        super(R.layout.item_text_typeface, typeFaces);
        this.activity = activity;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, TypeFace typeFace) {
        TextView textView = baseViewHolder.getView(R.id.text_name);
        ImageView imageView = baseViewHolder.getView(R.id.iv_check);
        ImageView iv_name = baseViewHolder.getView(R.id.iv_name);
        CircleProgressBar item_progress = baseViewHolder.getView(R.id.item_progress);
        // Every bind resets the indicator's status to Pause, whatever a download set earlier on
        // this recycled view.
        item_progress.setStatus(CircleProgressBar.Status.Pause);
        // A non-empty remark is loaded by Glide as a preview image, which is shown in place of the
        // text name.
        if (ObjectUtils.isNotEmpty(typeFace.getRemark())) {
            Glide.with(activity).load(typeFace.getRemark()).into(iv_name);
            iv_name.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            iv_name.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        item_progress.setOnClickListener(v -> toggleDownloadStatus(item_progress, v));
        textView.setText(typeFace.getFontname());
        // Selected row: teal name and a visible check mark; every other row gets a white name and
        // no check.
        if (typeFace.isSelect()) {
            textView.setTextColor(Color.parseColor("#00C4CC"));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(Color.WHITE);
        }
        textView.setOnClickListener(v -> onNameClick(typeFace, imageView, item_progress, v));
        iv_name.setOnClickListener(v -> onPreviewClick(typeFace, imageView, item_progress, v));
    }

    /**
     * Cycles only the indicator's displayed status: Waiting, Pause and Error go to Loading,
     * Loading goes to Pause, and Finish goes to Waiting; no download is started or stopped here.
     */
    public static void toggleDownloadStatus(CircleProgressBar item_progress, View v) {
        CircleProgressBar.Status status = item_progress.getStatus();
        switch (status) {
            case Waiting:
                item_progress.setStatus(CircleProgressBar.Status.Loading);
                break;
            case Loading:
                item_progress.setStatus(CircleProgressBar.Status.Pause);
                break;
            case Pause:
                item_progress.setStatus(CircleProgressBar.Status.Loading);
                break;
            case Error:
                item_progress.setStatus(CircleProgressBar.Status.Loading);
                break;
            case Finish:
                item_progress.setStatus(CircleProgressBar.Status.Waiting);
                break;
        }
    }

    /**
     * Both the text name and the preview image lead to the same select-or-download path.
     */
    private void onPreviewClick(TypeFace typeFace, ImageView imageView, CircleProgressBar item_progress, View v) {
        selectOrDownloadFont(typeFace, imageView, item_progress);
    }


    private void onNameClick(TypeFace typeFace, ImageView imageView, CircleProgressBar item_progress, View v) {
        selectOrDownloadFont(typeFace, imageView, item_progress);
    }

    public final void selectOrDownloadFont(TypeFace typeFace, ImageView imageView, CircleProgressBar bar) {
        // A saved local path means the font was downloaded earlier, so it is loaded straight from
        // disk.
        if (ObjectUtils.isNotEmpty(typeFace.getLocalpath())) {
            Typeface typeface = Typeface.createFromFile(new File(typeFace.getLocalpath()));
            ContentValues values = new ContentValues();
            values.put("isSelect", "false");
            // An empty where clause makes updateAll touch every row; clearing isSelect everywhere
            // before this row is set leaves one selection.
            LitePal.updateAll(TypeFace.class, values, "");
            typeFace.setSelect(true);
            typeFace.update(typeFace.getId());
            // Reloading replaces the adapter items with fresh database objects, so the rows redraw
            // with the saved flags.
            reloadData();
            EditData editData = new EditData();
            editData.setType(ConstantLogo.TYPEFACE_DATA);
            editData.setObj(typeface);
            // The position carries the database id, not the adapter position.
            editData.setPosition(typeFace.getId());
            EventBus.getDefault().post(editData);
        } else {
            imageView.setVisibility(View.GONE);
            bar.setVisibility(View.VISIBLE);
            bar.setStatus(CircleProgressBar.Status.Loading);
            // getExternalFilesDir returns null when shared storage is unavailable; requireNonNull
            // turns that into an immediate NullPointerException instead of a bad path.
            File externalFilesDir = activity.getExternalFilesDir("");
            Objects.requireNonNull(externalFilesDir);
            String fontPath = externalFilesDir.getPath() + "/download";
            File file = new File(fontPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String deviceId = ImageEditUtils.getDeviceId(activity);
            // Signed parameters are built from the device id, and then the font's online id and
            // the device id are added.
            Map<String, String> params = ImageEditUtils.buildSignedParams(deviceId);
            params.put("id",String.valueOf(typeFace.getOnlineid()));
            params.put("device_id",deviceId);
            // The file is named after the font name plus ".ttf" inside the download folder, e.g. a
            // font named "Demo" lands at .../download/Demo.ttf.
            downloadFont(typeFace.getFonturl(), fontPath, params, typeFace.getFontname()+".ttf", new HttpManager.FileCallback() {
                public int progress = 0;

                @Override
                public void onResponse(File file) {
                    bar.setVisibility(View.GONE);
                    // A reported success without the file on disk leaves the selection unchanged
                    // and only shows a toast.
                    if (!file.exists()) {
                        ToastUtils.showShort("字体不存在");
                        return;
                    }
                    Typeface typeface = Typeface.createFromFile(file);
                    EditData editData = new EditData();
                    editData.setType(ConstantLogo.TYPEFACE_DATA);
                    editData.setObj(typeface);
                    editData.setPosition(typeFace.getId());
                    // Here the event is posted before the database is updated, the reverse of the
                    // local branch.
                    EventBus.getDefault().post(editData);
                    ContentValues values = new ContentValues();
                    values.put("isSelect", "false");
                    LitePal.updateAll(TypeFace.class, values, "");
                    typeFace.setSelect(true);
                    typeFace.setFontstate(101);
                    // Saving the absolute path sends later taps on this font through the local
                    // branch instead of downloading again.
                    typeFace.setLocalpath(file.getAbsolutePath());
                    typeFace.update(typeFace.getId());
                    reloadData();
                }

                @Override
                public void onProgress(float progress, long total) {
                    // progress is a 0..1 fraction; e.g. 0.374 rounds to 37 and 0.376 to 38, and
                    // the bar is only touched when the whole percent changes.
                    int pos = Math.round(progress * 100);
                    if (this.progress != pos) {
                        bar.setProgress(pos);
                        this.progress = pos;
                    }
                }

                @Override
                public void onError(String error) {
                    // The row goes back to how it was before the tap, and the user is told.
                    bar.setVisibility(View.GONE);
                    imageView.setVisibility(typeFace.isSelect() ? View.VISIBLE : View.GONE);
                    ToastUtils.showShort("字体下载失败：" + error);
                }

                @Override
                public void onBefore() {

                }
            });
        }
    }

    /**
     * Adapts the HTTP library's FileDownloadCallback to HttpManager.FileCallback and drops the
     * request id; errors reach the caller as the string that validateError builds from the
     * exception and the response.
     */
    public static void downloadFont(@NonNull String url,
                                    @NonNull String path,
                                    @NonNull Map<String, String> params,
                                    @NonNull String fileName,
                                    @NonNull HttpManager.FileCallback callback) {
        HttpUtils.get().url(url).params(params).build().execute(new FileDownloadCallback(path, fileName) {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                //下载失败
                callback.onError(validateError(e, response));
            }

            @Override
            public void onResponse(File file, int id) {
                //下载成功
                callback.onResponse(file);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The base class's own onBefore runs first.
                super.onBefore(request, id);
                callback.onBefore();
            }
        });
    }

    public void reloadData() {
        // The whole table is read on each call, and the result replaces the adapter's data, which
        // rebinds every row.
        List<TypeFace> all = LitePal.findAll(TypeFace.class);
        setNewData(all);
    }
}
