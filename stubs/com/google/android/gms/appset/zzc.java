// Stand-in for Google Play services' com.google.android.gms.appset.zzc (not served by any
// registry): the id and scope that app.appset.AppSetScopeCreator reads from a parcel.
package com.google.android.gms.appset;

public final class zzc {
    public final String appSetId;
    public final int appSetScope;

    public zzc(String appSetId, int appSetScope) {
        this.appSetId = appSetId;
        this.appSetScope = appSetScope;
    }
}
