/*
 * Writes analytics to the log under the Analytics tag, and the tests count hits by matching these
 * lines.
 */
package com.galbefen.vsound.soundboard;

import android.app.Application;
import android.util.Log;

/**
 * Receives every analytics hit of the app. No analytics service is set up, so each hit is logged.
 */
public class MainApplication extends Application {

    static final String TAG = "Analytics";

    public void sendEvent(String category, String action, String label) {
        // String concatenation prints a null label as "null", for example "event
        // share/cancelButtonPressed/null".
        Log.i(TAG, "event " + category + "/" + action + "/" + label);
    }

    public void sendScreen(String screenName) {
        Log.i(TAG, "screen " + screenName);
    }
}
