package com.galdevex.polynomialcalculation.baseclass;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 *
 * Application class that subscribes to the app's Firebase messaging topic
 */
public class BaseClass extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // Runs once per app process start, so the topic subscription is requested again on every
        // launch.
        FirebaseMessaging.getInstance().subscribeToTopic("com_galdevex_polynomialcalculation");
    }
}
