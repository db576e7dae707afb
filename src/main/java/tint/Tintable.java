/*
 * Declares setters for a tint color list and a PorterDuff blend mode.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {

    void setTintList(ColorStateList tint);

    void setTintMode(PorterDuff.Mode tintMode);
}
