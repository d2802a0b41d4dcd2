package editor.util;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Where the editor keeps its images, and the PNG writer. */
public class BitmapSaver {

    /** The app's cache folder for images (made if missing). */
    public static String getCachePath(Activity activity) {
        return dir(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir());
    }

    /** The app's folder for saved images (made if missing). */
    public static String getSavePath(Activity activity) {
        File base = activity.getExternalFilesDir(null);
        return dir(new File(base != null ? base : activity.getFilesDir(), "save"));
    }

    private static String dir(File f) {
        f.mkdirs();
        return f.getAbsolutePath();
    }

    /** Writes bitmap as a PNG named fileName in the save folder; returns its path, or "" on failure. */
    public static String saveBitmap(Activity activity, Bitmap bitmap, String fileName) {
        File file = new File(getSavePath(activity), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
