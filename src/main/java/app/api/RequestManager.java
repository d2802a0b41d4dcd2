/*
 * Sends one ApiCall through the shared ApiService and turns Retrofit's answer into exactly one
 * ResultCallback call. A body whose envelope code is 200 yields onSuccess with its data. A missing
 * body reports the HTTP status and reason, a non-200 envelope reports the server's own code and
 * message, and a transport failure reports -1.
 */
package app.api;

import com.dalroria.photo.bean.Result;

import app.callback.ResultCallback;
import app.net.ApiCall;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call and unwraps its Result: code 200 gives the data, anything else the code and message.
 */
public class RequestManager {
    public static final int SUCCESS = 200;
    private final ApiService apiService;

    public RequestManager(ApiService apiService) {
        this.apiService = apiService;
    }

    public <T> void request(ApiCall<Result<T>> task, final ResultCallback<T> callback) {
        task.call(apiService).enqueue(new Callback<Result<T>>() {
            @Override
            public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
                Result<T> result = response.body();
                // Retrofit leaves the body null for responses outside 2xx, so the HTTP status and
                // reason are passed on instead of an envelope.
                if (result == null) {
                    callback.onError(response.code(), response.message());
                } else if (result.getCode() != SUCCESS) {
                    callback.onError(result.getCode(), result.getMsg());
                } else {
                    callback.onSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(Call<Result<T>> call, Throwable t) {
                // Any thrown failure, such as no connection, maps to code -1; String.valueOf turns
                // a null message into the text "null" rather than passing null.
                callback.onError(-1, String.valueOf(t.getMessage()));
            }
        });
    }
}
