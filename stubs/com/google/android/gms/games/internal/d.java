// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the games client. It keeps what it is told, as the games service would: the revealed
// achievement ids and each leaderboard's submitted scores, and gives the intents of the
// achievements and leaderboard screens.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class d implements com.google.android.gms.common.api.b.b_2 {
    public final Set<String> revealedAchievements = new LinkedHashSet<String>();
    public final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

    /** Reveals the achievement. The stand-in answers at once, so no callbacks are used. */
    public void a(Object callbacks, String achievementId) throws RemoteException {
        // In this stub the id is only stored here; the Play services client sends the reveal to
        // the Games service and reports back through the callbacks.
        revealedAchievements.add(achievementId);
    }

    public void a(Object callbacks, String leaderboardId, long score, String scoreTag) throws RemoteException {
        if (!scores.containsKey(leaderboardId)) {
            scores.put(leaderboardId, new ArrayList<Long>());
        }
        scores.get(leaderboardId).add(score);
    }

    public Intent j() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public Intent a(String leaderboardId, int timeSpan) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId)
                .putExtra("com.google.android.gms.games.LEADERBOARD_TIME_SPAN", timeSpan);
    }
}
