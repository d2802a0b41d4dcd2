/*
 * Requests the app's remote configuration with an asynchronous form POST and caches the returned
 * data string in SPUtils shared preferences. postRequest wraps OkHttpUtils and passes either the
 * raw response text or an error message to an HttpManager.Callback. loadAppConfig builds the form
 * fields and supplies the callback that parses and stores the result.
 */
package com.dalroria.photo.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.vector.update_app.HttpManager;
import com.dalroria.photo.App;
import com.dalroria.photo.bean.BaseConfig;
import com.dalroria.photo.bean.Result;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import constants.SpKeys;
import httpcallback.StringCallback;
import httputils.OkHttpUtils;
import okhttp3.Call;
import okhttp3.Response;

public class AppConfigManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AppConfigManager instance = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return instance;
    }

    public void postRequest(@NonNull String url, @NonNull Map<String, String> params,
                            @NonNull final HttpManager.Callback cb) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                // The exception and the failed response are combined into one string before they
                // reach the caller's callback.
                cb.onError(validateError(e, response));
            }

            @Override
            public void onResponse(String response, int id) {
                cb.onResponse(response);
            }
        });
    }

    public void loadAppConfig() {
        String url = App.apiBase() + "/api/home/appconfig/appInfo";
        Map<String, String> map = new HashMap<>();
        // Sends three form fields: the channel from AppHelper, the fixed type value config, and
        // this app's package name.
        map.put("c_number", AppHelper.getUmengChannel());
        map.put("type", "config");
        map.put("packageName", App.mContext.getPackageName());
        getInstance().postRequest(url, map, new HttpManager.Callback() {
            @Override
            public void onError(String s) {
                BaseConfig.getInstance(false);
                new StringBuilder().append("onError: ").append(s);
            }

            @Override
            public void onResponse(String s) {
                // A null body is ignored, which leaves any stored APP_CONFIG value in place.
                // Otherwise the JSON is parsed into Result, and its data replaces the stored
                // value; data must deserialize as a String for the cast to succeed.
                if (s != null) {
                    Result result = new Gson().fromJson(s, Result.class);
                    SPUtils.getInstance().put(SpKeys.APP_CONFIG, (String) result.getData());
                }
            }
        });
    }

}
