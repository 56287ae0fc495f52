/*
 * Builds the plus client from the client settings and options: the generic a(...) casts the
 * untyped options and delegates to the typed overload. If the options are null, a default d.a_2 is
 * used instead. The no-argument a() returns the constant 2.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.b.oe;
import com.google.android.gms.common.internal.i;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

final class e implements com.google.android.gms.common.api.b.d {
    e() {
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public com.google.android.gms.common.api.b.b_2 a(Context context, Looper looper, i clientSettings, Object optionsObject,
            com.google.android.gms.common.api.d.b connectedListener, com.google.android.gms.common.api.d.d_2 connectionFailedListener) {
        // The cast throws ClassCastException if a non-null options object is not a d.a_2.
        return a(context, looper, clientSettings, (d.a_2) optionsObject, connectedListener, connectionFailedListener);
    }

    public com.google.android.gms.plus.internal.c a(Context context, Looper looper, i clientSettings, d.a_2 options,
            com.google.android.gms.common.api.d.b connectedListener, com.google.android.gms.common.api.d.d_2 connectionFailedListener) {
        if (options == null) {
            options = new d.a_2();
        }
        // PlusSession receives clientSettings.b(), oe.a applied to clientSettings.f(), the
        // options' b collection copied into a String array, an empty array, the package name
        // twice, null and new extras.
        return new com.google.android.gms.plus.internal.c(context, looper, clientSettings, new PlusSession(clientSettings.b(), oe.a(clientSettings.f()), (String[]) options.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), connectedListener, connectionFailedListener);
    }
}
