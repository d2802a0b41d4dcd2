// Stand-in for okhttp-utils' OkHttpUtils (renamed here, not served): GET requests handed on to OkHttp.
package http;

import android.os.Handler;
import android.os.Looper;

import httpbuilder.GetBuilder;
import httputils.OkHttpUtils;
import okhttp3.OkHttpClient;

public class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** The same client as the POST side of the library. */
    public static OkHttpClient getOkHttpClient() {
        return OkHttpUtils.getOkHttpClient();
    }

    /** Callbacks are delivered on the main thread, as okhttp-utils does. */
    public static void runOnMain(Runnable r) {
        MAIN.post(r);
    }
}
