package app.net;

import app.api.ApiService;
import retrofit2.Call;

/**
 * One request: the call it makes on the service.
 */
public interface ApiCall<T> {
    Call<T> call(ApiService service);
}
