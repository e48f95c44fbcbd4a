/*
 * Stand-in for Firebase Cloud Messaging, whose library needs Google Play services and Google's
 * messaging server, neither of which can be had here. It only logs each topic it subscribes to.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs and returns nothing; the library method returns a Task.
     */
    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "Subscribed to topic " + topic);
    }
}
