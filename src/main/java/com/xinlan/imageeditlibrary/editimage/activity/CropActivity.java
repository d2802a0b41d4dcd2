/*
 * Shows one picture, lets the user move a crop frame over it, and writes the framed part of the
 * picture to a PNG in the cache. The frame lives in view coordinates, so crop inverts the image
 * view's matrix to turn it back into picture pixels before cutting from the full-size bitmap.
 * CropFragment drives the frame's ratio through setRatio. Saving runs on a worker thread, and the
 * path goes back to the caller as the activity result.
 */
package com.xinlan.imageeditlibrary.editimage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.fragment.CropFragment;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import butterknife.ButterKnife;

/**
 * Crops one album image: the picture in imageTouch, the crop frame over it (free or of the ratio
 * picked in CropFragment), and image_queren writes the cropped part to a PNG and returns its path.
 */
public class CropActivity extends AppCompatActivity {
    /** A file path or a content/file Uri of the picture. */
    public static final String EXTRA_IMAGE = "image_path";
    /** The cropped PNG's path in the result. */
    public static final String RESULT_PATH = "crop_path";

    public ImageViewTouch imageTouch;
    public Toolbar toolbar;
    public CropImageView cropView;
    public ImageView imageQueren;
    public QMUILoadingView cropRefresh;

    /**
     * The full-resolution bitmap decoded once in onCreate; crop cuts its pixels directly, so crop
     * coordinates must be in its pixel space.
     */
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        // An unreadable or missing source shows a short toast and closes the activity before any
        // listener is set.
        source = load(this, getIntent().getStringExtra(EXTRA_IMAGE));
        if (source == null) {
            ToastUtils.showShort("图片无法读取");
            finish();
            return;
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        imageTouch.setImageBitmap(source);
        // Posted to the view's queue so the frame is fitted after the pending layout; at this
        // point in onCreate the view has no size yet. Ratio 0 gives a free frame.
        imageTouch.post(() -> setRatio(0));
        // Only added on first creation; after recreation the fragment manager restores it.
        // commitNow runs the fragment's creation at once, and its first setRatio call may come
        // before layout, which the null check in setRatio absorbs.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.crop_ratio_container, new CropFragment()).commitNow();
        }
        imageQueren.setOnClickListener(v -> crop());
    }

    /** A picture from a file path or a content/file Uri, or null. */
    public static Bitmap load(Context context, String image) {
        if (image == null) {
            return null;
        }
        // A leading slash is taken as a file path; anything else is parsed as a Uri and read
        // through the content resolver, and any exception there yields null.
        if (image.startsWith("/")) {
            return BitmapFactory.decodeFile(image);
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(image))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Width / height of the crop frame; 0 is free. */
    public void setRatio(float ratio) {
        // The picture's rectangle in view coordinates; null means there is nothing to fit the
        // frame to yet, so the call is skipped.
        RectF shown = imageTouch.getBitmapRect();
        if (shown != null) {
            cropView.setRatioCropRect(shown, ratio);
        }
    }

    private void crop() {
        // The frame is in view coordinates.
        RectF rect = cropView.getCropRect();
        Matrix inverse = new Matrix();
        // Inverting the display matrix maps view coordinates back to bitmap pixels; mapRect then
        // rewrites rect in place.
        imageTouch.getImageViewMatrix().invert(inverse);
        inverse.mapRect(rect);
        // Rounds and clamps to the bitmap's bounds. For example, a 1000x800 bitmap and a mapped
        // rect of (-10.4, 20.6, 1012, 500.2) give left 0, top 21, width 1000 and height 479.
        int left = Math.max(0, Math.round(rect.left)), top = Math.max(0, Math.round(rect.top));
        int width = Math.min(source.getWidth(), Math.round(rect.right)) - left;
        int height = Math.min(source.getHeight(), Math.round(rect.bottom)) - top;
        // A frame lying fully outside the picture, or of zero size, leaves width or height at or
        // below zero; createBitmap would reject that, so a toast is shown instead.
        if (width <= 0 || height <= 0) {
            ToastUtils.showShort("请选择裁剪区域");
            return;
        }
        // The button is disabled and the loading view shown until the worker reports back, so a
        // second tap cannot start another save.
        imageQueren.setEnabled(false);
        cropRefresh.setVisibility(View.VISIBLE);
        // The millisecond timestamp keeps each crop in its own cache file.
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        new Thread(() -> {
            boolean ok;
            try (FileOutputStream os = new FileOutputStream(out)) {
                // Cutting and PNG encoding run off the UI thread; any exception, or a false from
                // compress, counts as failure.
                ok = Bitmap.createBitmap(source, left, top, width, height).compress(Bitmap.CompressFormat.PNG, 100, os);
            } catch (Exception e) {
                ok = false;
            }
            // The result is copied to a final local so the UI lambda can capture it.
            boolean saved = ok;
            // View changes and finishing must happen on the UI thread.
            runOnUiThread(() -> {
                cropRefresh.setVisibility(View.GONE);
                imageQueren.setEnabled(true);
                if (!saved) {
                    ToastUtils.showShort("裁剪失败");
                    return;
                }
                // The absolute path is returned under RESULT_PATH.
                setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, out.getAbsolutePath()));
                finish();
            });
        }).start();
    }
}
