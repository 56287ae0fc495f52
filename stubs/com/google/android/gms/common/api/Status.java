// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the status of a finished request.
package com.google.android.gms.common.api;

/**
 * Empty, unlike the real Status with its getStatusCode and isSuccess.
 */
public final class Status {
}
