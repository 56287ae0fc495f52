// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the leaderboards part of the Games API.
package com.google.android.gms.games.a;

import android.content.Intent;

public interface a_2 {
    /** The intent of the leaderboard's screen. */
    Intent a(com.google.android.gms.common.api.d apiClient, String leaderboardId);

    /** Submits a score to the leaderboard. */
    void a(com.google.android.gms.common.api.d apiClient, String leaderboardId, long score);
}
