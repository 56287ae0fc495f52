// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// an API that a client (d) can connect to, with the builder of its own client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.i;

public final class b {
    /** A connected API's client. */
    public interface b_2 {
    }

    /** Builds an API's client when d connects. */
    public interface d {
        /** The priority of the API. */
        int a();

        b_2 a(Context context, Looper looper, i clientSettings, Object options,
                com.google.android.gms.common.api.d.b connectedListener,
                com.google.android.gms.common.api.d.d_2 connectionFailedListener);
    }

    final d builder;
    final String scope;

    public b(d builder, String scope) {
        this.builder = builder;
        this.scope = scope;
    }
}
