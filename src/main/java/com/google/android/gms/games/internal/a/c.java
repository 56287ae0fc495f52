/*
 * Result holder returned by a_3.d: it keeps the request and the Status, and a() returns that
 * Status unchanged.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

class c implements com.google.android.gms.games.achievement.b.a_2 {
    final a_2.a_3 b;
    final Status a;

    c(a_2.a_3 revealBase, Status status) {
        b = revealBase;
        a = status;
    }

    @Override
    public Status a() {
        return a;
    }
}
