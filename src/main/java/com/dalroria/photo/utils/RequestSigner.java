/*
 * Builds the time-stamped parameters attached to requests. "tm" holds the current Unix time in
 * seconds, and "key" holds the MD5 of an identifier, a fixed salt and that same time. There are
 * three variants: the plain one, one that adds the package name, and a feedback one with its own
 * salt.
 */
package com.dalroria.photo.utils;

import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 这里统一处理请求参数的参数生成
 */
public class RequestSigner {
    public static Map<String, String> buildSignParams(String serial) {
        Map<String, String> paramMap = new HashMap();
        // Seconds since the epoch, cast to int. The same tm goes into both the hash and the "tm"
        // entry, so the two always match.
        int tm = (int) (System.currentTimeMillis() / 1000);
        //拼接key
        String key = serial + "YOUR_SIGN_SALT" + tm;
        paramMap.put("tm", String.valueOf(tm));
        // With serial "abc" and tm 1000, the key is the MD5 of "abcYOUR_SIGN_SALT1000".
        paramMap.put("key", Md5Util.md5(key));
        return paramMap;

    }


    /**
     * Builds the same tm and key as buildSignParams, plus the app's package name. The map's values
     * are typed Object, though every entry put here is a String.
     */
    public static Map<String, Object> buildSignParamsWithPackage(String serial) {
        Map<String, Object> paramMap = new HashMap();
        int tm = (int) (System.currentTimeMillis() / 1000);
        //拼接key
        String key = serial + "YOUR_SIGN_SALT" + tm;
        paramMap.put("tm", String.valueOf(tm));
        paramMap.put("key", Md5Util.md5(key));
        paramMap.put("packagename", AppUtils.getAppPackageName());
        return paramMap;

    }


    /**
     * Hashes the device ID with a separate salt, so for the same input and time its key differs
     * from buildSignParams.
     */
    public static Map<String, String> buildFeedbackParams(String deviceId) {
        Map<String, String> paramMap = new HashMap();
        int tm = (int) (System.currentTimeMillis() / 1000);
        //拼接key
        String key = deviceId + "YOUR_FEEDBACK_SALT" + tm;
        paramMap.put("tm", String.valueOf(tm));
        paramMap.put("key", Md5Util.md5(key));
        return paramMap;

    }
}
