/*
 * Implements the leaderboard interface by forwarding each call to a games client obtained from the
 * apiClient. The shorter overloads fill in defaults: -1 for the time span and a null tag for
 * scores. Score submission gets the client with false and does nothing when it is null. A
 * RemoteException is caught and logged as "service died" rather than thrown.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import android.os.RemoteException;

public final class i implements com.google.android.gms.games.a.a_2 {
    @Override
    public Intent a(com.google.android.gms.common.api.d apiClient, String leaderboardId) {
        return a(apiClient, leaderboardId, -1);
    }

    public Intent a(com.google.android.gms.common.api.d apiClient, String leaderboardId, int timeSpan) {
        return com.google.android.gms.games.b.a(apiClient).a(leaderboardId, timeSpan);
    }

    @Override
    public void a(com.google.android.gms.common.api.d apiClient, String leaderboardId, long score) {
        a(apiClient, leaderboardId, score, null);
    }

    public void a(com.google.android.gms.common.api.d apiClient, String leaderboardId, long score, String scoreTag) {
        com.google.android.gms.games.internal.d client = com.google.android.gms.games.b.a(apiClient, false);
        if (client != null) {
            try {
                client.a(null, leaderboardId, score, scoreTag);
            } catch (RemoteException e) {
                com.google.android.gms.games.internal.f.a("LeaderboardsImpl", "service died");
            }
        }
    }
}
