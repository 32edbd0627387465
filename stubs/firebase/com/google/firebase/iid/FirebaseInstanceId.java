/*
 * Stand-in for Firebase's FirebaseInstanceId: the push service behind it can't be had here. The token is
 * made once per install and kept in the app's own preferences file.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    Context context;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
