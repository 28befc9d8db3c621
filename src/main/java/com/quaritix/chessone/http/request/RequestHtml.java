/*
 * Fetches any address with a plain GET and hands the text or failure to the callback.
 */
package com.quaritix.chessone.http.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reads a web page as text.
 */
public class RequestHtml {

    public static void getData(String url, StringCallback callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }
}
