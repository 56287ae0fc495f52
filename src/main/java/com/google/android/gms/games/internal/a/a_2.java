/*
 * Implements the interface from the games achievement package. One method returns the Intent from
 * j() on the object that games.b.a gives for the apiClient. The other passes a new b, which
 * carries the achievement id, to apiClient.a.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class a_2 implements com.google.android.gms.games.achievement.b {
    @Override
    public Intent a(com.google.android.gms.common.api.d apiClient) {
        return com.google.android.gms.games.b.a(apiClient).j();
    }

    @Override
    public void a(com.google.android.gms.common.api.d apiClient, String achievementId) {
        // The id is passed twice: once to the a_3 base, and once as the value that b sends on.
        apiClient.a(new b(this, achievementId, apiClient, achievementId));
    }

    /**
     * Base class for results built from a Status alone: b(Status) delegates to d, which wraps the
     * status in a c that also holds this request.
     */
    abstract static class a_3 extends com.google.android.gms.games.b.a_2 {
        private final String b;

        public a_3(String achievementId, com.google.android.gms.common.api.d apiClient) {
            super(apiClient);
            b = achievementId;
        }

        @Override
        public com.google.android.gms.common.api.g b(Status status) {
            return d(status);
        }

        public com.google.android.gms.games.achievement.b.a_2 d(Status status) {
            return new c(this, status);
        }
    }
}
