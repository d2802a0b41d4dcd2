// Stand-in for the okhttp-utils fork's StringCallback: the body as text, or an error, on the main thread.
package httpcallback;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    private final Handler main = new Handler(Looper.getMainLooper());

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(String response, int id);

    /** A readable message for a failed request: the exception's, or the HTTP status. */
    public String validateError(Exception e, Response response) {
        if (e != null) return e.getClass().getSimpleName() + ": " + e.getMessage();
        if (response != null) return "HTTP " + response.code() + " " + response.message();
        return "unknown error";
    }

    public void post(Runnable r) {
        main.post(r);
    }
}
