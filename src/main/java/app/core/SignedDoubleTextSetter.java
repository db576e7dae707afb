/*
 * Stateless Action2 singleton: run casts its arguments to TextLabel and Double and calls
 * TextStyles.applySignedDouble, which prefixes positives with a plus sign; defer binds both
 * through Binder2.
 */
package app.core;

import callback.Action2;
import callback.BindingResult;
import callback.Binder2;
import graphic.TextLabel;

public final class SignedDoubleTextSetter implements Action2 {

	public static final SignedDoubleTextSetter instance;

	@Override
	public final void run(Object target, Object value) {
		TextStyles.applySignedDouble((TextLabel) target, (Double) value);
	}

	@Override
	public BindingResult defer(Object target, Object payload) {
		return Binder2.bind(this, target, payload);
	}

	static {
		instance = new SignedDoubleTextSetter();
	}
}
