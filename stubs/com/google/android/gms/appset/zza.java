// Stand-in for Google Play services' com.google.android.gms.appset.zza (not served by any
// registry): the pair of strings that app.appset.AppSetIdCreator reads from a parcel.
package com.google.android.gms.appset;

public final class zza {
    public final String appSetId;
    public final String secondValue;

    public zza(String appSetId, String secondValue) {
        this.appSetId = appSetId;
        this.secondValue = secondValue;
    }
}
