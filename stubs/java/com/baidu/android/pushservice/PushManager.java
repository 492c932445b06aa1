package com.baidu.android.pushservice;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Baidu Push's PushManager (the Baidu push SDK is served by no registry): keeps
 * whether push is started for this app, and with which API key, in the app's own preferences.
 * Nothing is sent anywhere. startWork without an API key does not start, as the real service
 * refuses to bind without one.
 */
public class PushManager {

    private static final String PREFS = "baidu_push";

    public static void startWork(Context context, int loginType, String apiKey) {
        prefs(context).edit()
                .putBoolean("started", apiKey != null && !apiKey.isEmpty())
                .putString("api_key", apiKey)
                .commit();
    }

    public static void stopWork(Context context) {
        prefs(context).edit().putBoolean("started", false).commit();
    }

    /** Whether push is started (startWork with an API key, and no stopWork since). */
    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean("started", false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
