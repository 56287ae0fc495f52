// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the API client. connect() builds each added API's client through that API's builder; the
// sign-in itself always succeeds, for no account in particular.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.internal.i;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class d {
    /** Connection callbacks; the stand-in reports none. */
    public interface b {
    }

    /** Connection failure listener; the stand-in never fails. */
    public interface d_2 {
    }

    private final Context context;
    private final Map<com.google.android.gms.common.api.b, Object> apis = new LinkedHashMap<com.google.android.gms.common.api.b, Object>();
    private final Map<com.google.android.gms.common.api.b, com.google.android.gms.common.api.b.b_2> clients = new HashMap<com.google.android.gms.common.api.b, com.google.android.gms.common.api.b.b_2>();

    public d(Context context) {
        this.context = context;
    }

    public d addApi(com.google.android.gms.common.api.b api, Object options) {
        apis.put(api, options);
        return this;
    }

    public void connect() {
        Set<String> scopes = new LinkedHashSet<String>();
        for (com.google.android.gms.common.api.b api : apis.keySet()) {
            scopes.add(api.scope);
        }
        i settings = new i(null, scopes);
        for (Map.Entry<com.google.android.gms.common.api.b, Object> api : apis.entrySet()) {
            clients.put(api.getKey(), api.getKey().builder.a(context, context.getMainLooper(), settings, api.getValue(), null, null));
        }
    }

    public void disconnect() {
        clients.clear();
    }

    public boolean isConnected() {
        return !clients.isEmpty();
    }

    /** The API's client, or null while not connected. */
    public com.google.android.gms.common.api.b.b_2 getClient(com.google.android.gms.common.api.b api) {
        return clients.get(api);
    }

    /** Runs a games request against the games client; fails when not connected. */
    public void a(com.google.android.gms.games.b.a_2 request) {
        try {
            request.b(com.google.android.gms.games.b.a(this));
        } catch (RemoteException e) {
            com.google.android.gms.games.internal.f.a("GoogleApiClient", "request failed");
        }
    }
}
