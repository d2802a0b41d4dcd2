// Stand-in for the okhttp-utils fork's PostFormBuilder: a form POST run on OkHttp.
package requestbuilder;

import java.io.IOException;
import java.util.Map;

import httpcallback.StringCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PostBuilder {
    private final OkHttpClient client;
    private final FormBody.Builder form = new FormBody.Builder();
    private String url;

    public PostBuilder(OkHttpClient client) {
        this.client = client;
    }

    public PostBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostBuilder params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        return this;
    }

    public PostBuilder build() {
        return this;
    }

    /** Runs the request off the main thread and reports on the main thread. */
    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.post(() -> callback.onError(call, null, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        callback.post(() -> callback.onError(call, response, null, 0));
                        return;
                    }
                    String body = response.body().string();
                    callback.post(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    callback.post(() -> callback.onError(call, response, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
