// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// extras sent with Plus requests; the stand-in sends none.
package com.google.android.gms.plus.internal;

public final class PlusCommonExtras {
}
