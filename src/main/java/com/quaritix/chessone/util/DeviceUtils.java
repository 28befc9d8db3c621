/*
 * Posts one JSON record describing this device (UUID, brand, model and OS release) to the device
 * endpoint under the app id shared with CollectUtil; the reply is only logged.
 */
package com.quaritix.chessone.util;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.quaritix.chessone.http.request.RequestConfig;
import com.quaritix.chessone.system.DeviceUuidFactory;

/**
 * Reports this device to the server.
 */
public class DeviceUtils {

    public static void addDevice(Context context) {
        JsonObject body = new JsonObject();
        body.addProperty("appId", CollectUtil.APP_ID);
        body.addProperty("deviceId", DeviceUuidFactory.getInstance(context).getDeviceUuid().toString());
        body.addProperty("brand", Build.BRAND);
        body.addProperty("model", Build.MODEL);
        // A RELEASE of "13", for example, is sent as "Android 13".
        body.addProperty("os", "Android " + Build.VERSION.RELEASE);
        RequestConfig.post("device", body.toString(), new CollectUtil.LogCallback("device"));
    }
}
