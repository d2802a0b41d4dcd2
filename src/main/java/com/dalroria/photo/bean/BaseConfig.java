package com.dalroria.photo.bean;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import constants.SpKeys;

/**
 * The app config saved under SpKeys.APP_CONFIG: each splash-ad platform's value. With nothing
 * saved, each is 1.
 */
public class BaseConfig {
    private static BaseConfig instance;

    private int sp_gdt = 1;
    private int sp_csj = 1;

    /** reload reads the saved config again; otherwise it is read only the first time. */
    public static synchronized BaseConfig getInstance(boolean reload) {
        if (instance == null || reload) {
            String json = SPUtils.getInstance().getString(SpKeys.APP_CONFIG, "");
            BaseConfig config = json.isEmpty() ? null : new Gson().fromJson(json, BaseConfig.class);
            instance = config != null ? config : new BaseConfig();
        }
        return instance;
    }

    public int getSp_gdt() {
        return sp_gdt;
    }

    public int getSp_csj() {
        return sp_csj;
    }
}
