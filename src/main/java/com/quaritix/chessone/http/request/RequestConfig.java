package com.quaritix.chessone.http.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

/**
 * Reads one config value of the app's server by its key.
 */
public class RequestConfig {
    /** The app's API, on the host of the privacy page. */
    public static final String BASE_URL = "http://203.0.113.10/api/";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void getData(String key, StringCallback callback) {
        OkHttpUtils.get().url(BASE_URL + "config").addParams("key", key).build().execute(callback);
    }

    /** Posts a JSON body to one path of the API. */
    public static void post(String path, String json, StringCallback callback) {
        OkHttpUtils.postString().url(BASE_URL + path).content(json).mediaType(JSON).build().execute(callback);
    }
}
