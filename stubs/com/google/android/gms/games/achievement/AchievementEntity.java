// Stand-in for Google Play Games' com.google.android.gms.games.achievement.AchievementEntity (not
// served by any registry): keeps the 18 values achievement.AchievementEntityCreator reads, named
// by their field ids.
package com.google.android.gms.games.achievement;

import android.net.Uri;

import com.google.android.gms.games.PlayerEntity;

/**
 * Keeps plain public fields with no parceling, unlike the Play Games class, which is parcelable
 * and gives its values through getters.
 */
public class AchievementEntity {
    public final String string1;
    public final int int2;
    public final String string3;
    public final String string4;
    public final Uri uri5;
    public final String string6;
    public final Uri uri7;
    public final String string8;
    public final int int9;
    public final String string10;
    public final PlayerEntity player11;
    public final int int12;
    public final int int13;
    public final String string14;
    public final long long15;
    public final long long16;
    public final float float17;
    public final String string18;

    public AchievementEntity(String string1, int int2, String string3, String string4, Uri uri5, String string6,
            Uri uri7, String string8, int int9, String string10, PlayerEntity player11, int int12, int int13,
            String string14, long long15, long long16, float float17, String string18) {
        this.string1 = string1;
        this.int2 = int2;
        this.string3 = string3;
        this.string4 = string4;
        this.uri5 = uri5;
        this.string6 = string6;
        this.uri7 = uri7;
        this.string8 = string8;
        this.int9 = int9;
        this.string10 = string10;
        this.player11 = player11;
        this.int12 = int12;
        this.int13 = int13;
        this.string14 = string14;
        this.long15 = long15;
        this.long16 = long16;
        this.float17 = float17;
        this.string18 = string18;
    }
}
