// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the Plus API, whose client builder is e.
package com.google.android.gms.plus;

import java.util.ArrayList;

public final class d {
    public static final com.google.android.gms.common.api.b a = new com.google.android.gms.common.api.b(
            new e(), "https://www.googleapis.com/auth/plus.login");

    /** The Plus options: the app activity types the app may write. */
    public static final class a_2 {
        final ArrayList<String> b = new ArrayList<String>();
    }
}
