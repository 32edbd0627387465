/*
 * Stand-in for Firebase's FirebaseInstanceIdService, which the served firebase-iid no longer holds and whose
 * push service can't be had here. Started with the token action, it calls onTokenRefresh().
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    static final String ACTION_TOKEN = "com.google.firebase.INSTANCE_ID_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FirebaseInstanceId.getInstance().context = getApplicationContext();
        if (intent != null && ACTION_TOKEN.equals(intent.getAction())) {
            onTokenRefresh();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
