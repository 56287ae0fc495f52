// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the Plus client, holding its session.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.i;

public final class c implements com.google.android.gms.common.api.b.b_2 {
    public final PlusSession session;

    public c(Context context, Looper looper, i clientSettings, PlusSession session,
            com.google.android.gms.common.api.d.b connectedListener,
            com.google.android.gms.common.api.d.d_2 connectionFailedListener) {
        // Only the session is kept; Play services connects with the rest.
        this.session = session;
    }
}
