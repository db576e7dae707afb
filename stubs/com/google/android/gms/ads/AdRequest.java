// Stand-in for AdMob's com.google.android.gms.ads.AdRequest (Google Play services, not served by the
// registries). Only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
