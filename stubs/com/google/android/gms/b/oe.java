// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// turns a set of scopes into an array.
package com.google.android.gms.b;

import java.util.Collection;

public final class oe {
    public static String[] a(Collection<String> scopes) {
        return scopes.toArray(new String[0]);
    }
}
