/*
 * Sends one analytics record per call: a JSON body with the app id, this device's UUID and the
 * page name is posted to the collect endpoint. The reply is only logged, through LogCallback,
 * which DeviceUtils reuses.
 */
package com.quaritix.chessone.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.quaritix.chessone.http.request.RequestConfig;
import com.quaritix.chessone.system.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Reports a page visit of this device to the server.
 */
public class CollectUtil {
    /**
     * Package-visible so that DeviceUtils sends the same app id.
     */
    static final String APP_ID = "chess";

    public static void collect(Context context, String page) {
        JsonObject body = new JsonObject();
        body.addProperty("appId", APP_ID);
        body.addProperty("deviceId", DeviceUuidFactory.getInstance(context).getDeviceUuid().toString());
        body.addProperty("page", page);
        RequestConfig.post("collect", body.toString(), new LogCallback("collect"));
    }

    /** Only logs the server's answer to a report. */
    static class LogCallback extends StringCallback {
        /**
         * The endpoint name, used as the log tag so that each kind of report's logs can be told
         * apart.
         */
        private final String tag;

        LogCallback(String tag) {
            this.tag = tag;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(tag, "onError: " + e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.d(tag, "onResponse: " + response);
        }
    }
}
