// Stand-in for okhttp-utils' GetBuilder (renamed here, not served): builds a GET with query parameters
// and runs it on OkHttp.
package httpbuilder;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import http.HttpUtils;
import httpcallback.FileDownloadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class GetBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public RequestCall build() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(new Request.Builder().url(b.build()).get().build());
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Runs the request off the main thread; every callback arrives on the main thread. */
        public void execute(FileDownloadCallback callback) {
            // The request id is fixed at 0. okhttp-utils lets a caller set the id on the builder,
            // where it defaults to 0.
            final int id = 0;
            HttpUtils.runOnMain(() -> callback.onBefore(request, id));
            Call call = HttpUtils.getOkHttpClient().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    HttpUtils.runOnMain(() -> callback.onError(c, null, e, id));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        java.io.File file = callback.saveFile(response, id);
                        HttpUtils.runOnMain(() -> callback.onResponse(file, id));
                    } catch (Exception e) {
                        HttpUtils.runOnMain(() -> callback.onError(c, response, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
