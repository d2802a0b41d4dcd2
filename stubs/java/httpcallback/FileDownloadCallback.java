// Stand-in for okhttp-utils' FileCallBack (renamed here, not served): streams a response body into
// destDir/fileName and reports progress.
package httpcallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import http.HttpUtils;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class FileDownloadCallback {

    private final String destDir;
    private final String fileName;

    public FileDownloadCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public void onBefore(Request request, int id) {
    }

    public abstract void inProgress(float progress, long total, int id);

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(File response, int id);

    /** A readable message for a failed call: the HTTP status when there is one, else the exception. */
    public String validateError(Exception e, Response response) {
        if (response != null && !response.isSuccessful()) {
            return "HTTP " + response.code() + " " + response.message();
        }
        return e == null ? "unknown error" : String.valueOf(e.getMessage());
    }

    /** Runs on OkHttp's thread; progress is handed to the main thread. */
    public File saveFile(Response response, int id) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        File file = new File(dir, fileName);
        long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1f / total : 0f;
                HttpUtils.runOnMain(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
