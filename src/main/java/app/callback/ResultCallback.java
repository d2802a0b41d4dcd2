package app.callback;

/**
 * What a request answers: the unwrapped data, or the server's (or the network's) error.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(int code, String msg);
}
