// Stand-in for Google Play services' com.google.android.gms.common.api.Scope (not served by any
// registry): an OAuth scope named by its URI or short name.
package com.google.android.gms.common.api;

public final class Scope {
    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
