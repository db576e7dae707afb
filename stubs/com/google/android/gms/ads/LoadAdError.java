// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError (type only: stand-in ads never fail).
package com.google.android.gms.ads;

public class LoadAdError {
}
