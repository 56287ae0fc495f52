// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the achievements part of the Games API.
package com.google.android.gms.games.achievement;

import android.content.Intent;

public interface b {
    /** The result of an achievement request. */
    interface a_2 extends com.google.android.gms.common.api.g {
    }

    /** The intent of the achievements screen. */
    Intent a(com.google.android.gms.common.api.d apiClient);

    /** Reveals the achievement. */
    void a(com.google.android.gms.common.api.d apiClient, String achievementId);
}
