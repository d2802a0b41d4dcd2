/*
 * Application entry point that initialises the utility and LitePal libraries and builds the
 * Retrofit ApiService once. It exposes that service, the app and its context through static fields
 * set in onCreate, so all of them are null until onCreate has run.
 */
package com.dalroria.photo;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

import app.api.ApiService;
import app.di.AppComponent;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {
    public static Context mContext;
    private static App app;
    private static AppComponent appComponent;

    /** The API's base address: the system property api.base, by default https://api.example. */
    public static String apiBase() {
        return System.getProperty("api.base", "https://api.example");
    }

    public static App getApp() {
        return app;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = this;
        Utils.init(this);
        LitePal.initialize(this);
        // The trailing slash lets the relative paths in ApiService, such as
        // api/home/typeface/list, resolve beneath the base address.
        final ApiService apiService = new Retrofit.Builder()
                .baseUrl(apiBase() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        appComponent = () -> apiService;
    }
}
