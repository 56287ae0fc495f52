// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the Games API, its client, and the base of its requests.
package com.google.android.gms.games;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.i;

public final class b {
    public static final com.google.android.gms.common.api.b a = new com.google.android.gms.common.api.b(
            new com.google.android.gms.common.api.b.d() {
                @Override
                public int a() {
                    return 1;
                }

                @Override
                public com.google.android.gms.common.api.b.b_2 a(Context context, Looper looper, i clientSettings, Object options,
                        com.google.android.gms.common.api.d.b connectedListener,
                        com.google.android.gms.common.api.d.d_2 connectionFailedListener) {
                    // This stub ignores the context, settings and listeners and builds an empty
                    // client; Play services connects its games client to the Games service with
                    // them.
                    return new com.google.android.gms.games.internal.d();
                }
            }, "https://www.googleapis.com/auth/games");

    public static com.google.android.gms.games.internal.d a(com.google.android.gms.common.api.d apiClient) {
        return a(apiClient, true);
    }

    /** The games client; null when not connected, unless required, which then throws. */
    public static com.google.android.gms.games.internal.d a(com.google.android.gms.common.api.d apiClient, boolean required) {
        com.google.android.gms.games.internal.d client = (com.google.android.gms.games.internal.d) apiClient.getClient(a);
        if (client == null && required) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client;
    }

    /** A request that runs against the games client. */
    public abstract static class a_2 {
        public a_2(com.google.android.gms.common.api.d apiClient) {
        }

        public abstract com.google.android.gms.common.api.g b(Status status);

        public abstract void b(com.google.android.gms.common.api.b.b_2 client) throws RemoteException;
    }
}
