/*
 * Sends the device at a discovered IP an asynchronous GET that tells it to stop EasyLink, choosing
 * the URL scheme and the client from the security mode string; results are only logged.
 */
package com.zentalia.easylink.matcheasylink.bc18983;

import android.text.TextUtils;

import com.zentalia.easylink.EzlinkLog;
import com.zentalia.network.DefaultApiClient;
import com.zentalia.network.HttpApiClient;
import com.zentalia.network.HttpsApiClient;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;

public class EasylinkStopHTTPProxy {


    public static void stopEasylink(String ip, String secretModel) {
        // Nothing is sent for a null or empty IP.
        if (TextUtils.isEmpty(ip))
            return;
        StringBuilder builder = new StringBuilder();
        String prefix = "https://";
        if ("http".equalsIgnoreCase(secretModel)) {
            prefix = "http://";
        }
        builder.append(prefix).append(ip).append("/httpapi.asp?command=EasyLinkResponseStop");

        // the client is chosen by the device's security mode
        ("https 3.0".equalsIgnoreCase(secretModel) || "https 2.0".equalsIgnoreCase(secretModel)
                ? HttpApiClient.getInstance()
                : "https".equalsIgnoreCase(secretModel)
                ? HttpsApiClient.getInstance()
                : DefaultApiClient.getInstance()).getAsync(builder.toString(), new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception e) {
                EzlinkLog.fine("EasyLinkResponseStop onFailure: " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(OkHttpResponseItem item) {
                if (item == null) {
                    // A null response item is treated as a failure and only logged.
                    onFailure(new Exception("err"));
                    return;
                }
                // Decodes the body with the platform default charset, for logging only.
                String sucess = new String(item.bytes);
                EzlinkLog.fine("EasyLinkResponseStop onSuccess: " + sucess);
            }
        });
    }
}
