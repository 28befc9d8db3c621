package com.quaritix.chessone.http.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reads one page of the video records of a list code.
 */
public class RequestGetAdList {

    public static void getData(String code, String page, String size, StringCallback callback) {
        OkHttpUtils.get().url(RequestConfig.BASE_URL + "records")
                .addParams("code", code)
                .addParams("page", page)
                .addParams("size", size)
                .build().execute(callback);
    }
}
