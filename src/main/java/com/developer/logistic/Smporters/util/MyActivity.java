package com.developer.logistic.Smporters.util;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens: holds the app's preferences and receives the backend's replies.
 */
public class MyActivity extends AppCompatActivity {
    public SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Called on the main thread with the body of a reply to {@link common#callWebService}.
     */
    public void onSuccess(String response, String tag) {
    }
}
