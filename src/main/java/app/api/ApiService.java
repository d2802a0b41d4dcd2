package app.api;

/**
 * The app's API (Retrofit), at the address App.apiBase() gives.
 */
public interface ApiService {
}
