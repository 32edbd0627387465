/*
 * Sends every request as a POST through one shared AsyncHttpClient and hands the reply body to the
 * calling screen's onSuccess, together with the caller's tag. A failure never reaches onSuccess;
 * it is logged and shown as a connection toast. The second, sixth and seventh arguments are not
 * read.
 */
package com.developer.logistic.Smporters.util;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Posts form fields to the backend and hands the reply to the screen that asked.
 */
public class common {
    private static AsyncHttpClient client;

    public static void callWebService(final MyActivity activity, Object unused, RequestParams params, String url,
                                      final String tag, boolean flag, String text) {
        // The client is made on the first call and reused for all later calls from every screen.
        // The proxy properties are therefore read only once, and setting them later has no effect.
        if (client == null) {
            client = new AsyncHttpClient();
            // a proxy set for the app (http.proxyHost / http.proxyPort) carries its requests
            String proxyHost = System.getProperty("http.proxyHost");
            if (proxyHost != null && !proxyHost.isEmpty()) {
                // Without http.proxyPort the port defaults to 80. A value that is not a number
                // makes parseInt throw, and no request is sent.
                client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
            }
        }
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The tag lets one screen tell its replies apart, as MapLocationActivity does with
                // two requests in flight at once.
                activity.onSuccess(responseString, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This branch covers network errors and non-success status codes. The screen gets
                // no onSuccess call and stays as it is.
                Log.e("common", tag + " failed: " + statusCode, throwable);
                Toast.makeText(activity.getApplicationContext(), " Please check your connection ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
