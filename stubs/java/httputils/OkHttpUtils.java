// Stand-in for the okhttp-utils fork's OkHttpUtils: builders on one shared OkHttp client.
package httputils;

import okhttp3.OkHttpClient;
import requestbuilder.PostBuilder;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static PostBuilder post() {
        return new PostBuilder(getOkHttpClient());
    }
}
