/*
 * Turns the feedback bean into JSON with Gson and posts it to the feedback path; the callback
 * receives the reply.
 */
package com.quaritix.chessone.http.request;

import com.google.gson.Gson;
import com.quaritix.chessone.bean.req.ReqFeedBack;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Posts a user's feedback.
 */
public class RequsetFeedBack {

    public static void addData(ReqFeedBack data, StringCallback callback) {
        RequestConfig.post("feedback", new Gson().toJson(data), callback);
    }
}
