// Stand-in for Google Play services (Play Games and Plus sign-in), which can't be had here:
// the settings a client is built with: the account and the scopes asked for.
package com.google.android.gms.common.internal;

import java.util.Set;

public final class i {
    private final String accountName;
    private final Set<String> scopes;

    public i(String accountName, Set<String> scopes) {
        this.accountName = accountName;
        this.scopes = scopes;
    }

    public String b() {
        return accountName;
    }

    public Set<String> f() {
        return scopes;
    }
}
