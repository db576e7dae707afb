/*
 * Holds the shareable state of a tinted drawable: the wrapped drawable's constant state, a tint
 * color list, a blend mode and the configuration flags. newDrawable builds a TintDrawable on
 * Lollipop and later, or a TintDrawableCompat before that, and passes this state to it.
 */
package tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class TintState extends Drawable.ConstantState {

    public int changingConfigs;
    public Drawable.ConstantState drawableState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = TintDrawableCompat.DEFAULT_TINT_MODE;

    /**
     * Copies only references, so the copy shares drawableState and tintList with orig; a null orig
     * leaves the defaults.
     */
    public TintState(TintState orig) {
        if (orig != null) {
            changingConfigs = orig.changingConfigs;
            drawableState = orig.drawableState;
            tintList = orig.tintList;
            tintMode = orig.tintMode;
        }
    }

    @Override
    public int getChangingConfigurations() {
        // Combines this state's flags with those of the wrapped state, or with 0 when there is
        // none.
        return changingConfigs
                | (drawableState != null ? this.drawableState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        // Chooses the drawable class by API level, and both classes receive this same state
        // object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new TintDrawable(this, res);
        } else {
            return new TintDrawableCompat(this, res);
        }
    }

    public boolean hasDrawableState() {
        return drawableState != null;
    }
}
