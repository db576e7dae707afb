// Stand-in for AdMob's com.google.android.gms.ads.AdError (type only: stand-in ads never fail to show).
package com.google.android.gms.ads;

public class AdError {
}
