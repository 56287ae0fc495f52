// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the result of a request.
package com.google.android.gms.common.api;

public interface g {
    Status a();
}
