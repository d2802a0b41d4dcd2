package app.di;

import app.api.ApiService;

/**
 * What the application hands its presenters.
 */
public interface AppComponent {
    ApiService apiService();
}
