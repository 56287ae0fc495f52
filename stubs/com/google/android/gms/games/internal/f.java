// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the games log.
package com.google.android.gms.games.internal;

import android.util.Log;

public final class f {
    public static void a(String tag, String message) {
        Log.e(tag, message);
    }
}
