package tint;

import android.content.res.Resources;

/**
 * The tinting drawable for API 21 and later, where every drawable takes a tint itself.
 */
public class TintDrawable extends TintDrawableCompat {
    public TintDrawable(TintState state, Resources res) {
        super(state, res);
    }
}
