// Stand-in for Google Play services' com.google.android.gms.drive.metadata.CustomPropertyKey (not
// served by any registry): the key and visibility that app.metadata.PropertyKeyCreator reads.
package com.google.android.gms.drive.metadata;

public class CustomPropertyKey {
    public final String key;
    public final int visibility;

    public CustomPropertyKey(String key, int visibility) {
        this.key = key;
        this.visibility = visibility;
    }
}
