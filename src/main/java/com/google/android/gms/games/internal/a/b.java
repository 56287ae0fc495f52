/*
 * Request object that a_2 creates. When b is called with a client, it casts the client to the
 * games internal d type and calls its a method with null and the stored id.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

class b extends com.google.android.gms.games.internal.a.a_2.a_3 {
    final com.google.android.gms.games.internal.a.a_2 c;
    /**
     * This field is separate from a_3's private field of the same name and holds the revealedId
     * argument.
     */
    final String b;

    b(com.google.android.gms.games.internal.a.a_2 achievements, String achievementId,
            com.google.android.gms.common.api.d apiClient, String revealedId) {
        super(achievementId, apiClient);
        c = achievements;
        b = revealedId;
    }

    public void a(com.google.android.gms.games.internal.d object) throws RemoteException {
        object.a(null, b);
    }

    @Override
    public void b(com.google.android.gms.common.api.b.b_2 client) throws RemoteException {
        a((com.google.android.gms.games.internal.d) client);
    }
}
