/*
 * Wraps a drawable built from a TintState. The constructor makes the inner drawable from the
 * state's drawableState and puts the state's tint on it. The tint setters write to both the state
 * and the inner drawable. Drawing, alpha, colour filter and opacity go straight through to the
 * inner drawable.
 */
package tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws the drawable made from its state's wrapped state, tinted with the state's
 * tint list and mode.
 */
public class TintDrawableCompat extends Drawable implements Tintable {
    /**
     * SRC_IN draws the tint colour only where the drawable has pixels and keeps the drawable's
     * alpha.
     */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    public final TintState state;
    public final Drawable drawable;

    public TintDrawableCompat(TintState state, Resources res) {
        this.state = state;
        // A null drawableState leaves drawable null, and each method below that uses it checks for
        // that first.
        this.drawable = state.drawableState != null ? state.drawableState.newDrawable(res) : null;
        if (drawable != null) {
            drawable.setTintList(state.tintList);
            drawable.setTintMode(state.tintMode);
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        // The tint is stored in the state first, so the state that getConstantState returns
        // carries the new tint.
        state.tintList = tint;
        if (drawable != null) drawable.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.tintMode = tintMode;
        if (drawable != null) drawable.setTintMode(tintMode);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // With nothing to draw, the wrapper reports itself fully transparent.
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
