/*
 * Presenter base that takes its AppComponent from App and runs API calls through a RequestManager
 * built lazily from the component's ApiService. Views must implement ErrorCallback.
 */
package app.ui;

import app.api.ApiService;
import app.api.RequestManager;
import app.callback.ResultCallback;
import app.di.AppComponent;
import app.mvp.AbstractPresenter;
import app.net.ApiCall;

import com.dalroria.photo.App;
import com.dalroria.photo.bean.Result;

import javax.inject.Inject;

public class BasePresenter<V extends ErrorCallback> extends AbstractPresenter<V> {
    public RequestManager repository;
    public AppComponent appComponent;

    @Inject
    public BasePresenter(App app) {
        this.appComponent = App.getAppComponent();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public ApiService getRepository() {
        return getAppComponent().apiService();
    }

    public <T> void request(ApiCall<Result<T>> task, ResultCallback<T> callback) {
        // The manager is created on the first request and reused by every later request from this
        // presenter.
        if (repository == null) {
            repository = new RequestManager(getAppComponent().apiService());
        }
        repository.request(task, callback);
    }
}
