// Stand-in for AdMob's com.google.android.gms.ads.AdSize. Only the members the app calls.
package com.google.android.gms.ads;

public class AdSize {
    /** As a width: the full width of the screen. */
    public static final int FULL_WIDTH = -1;

    public AdSize(int width, int height) {
    }
}
