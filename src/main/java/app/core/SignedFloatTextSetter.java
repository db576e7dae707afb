/*
 * Stateless Action2 singleton: run casts its arguments to TextLabel and Float and calls
 * TextStyles.setSignedFloat, which prefixes positives with a plus sign; defer binds both through
 * Binder2.
 */
package app.core;

import callback.Action2;
import callback.BindingResult;
import callback.Binder2;
import graphic.TextLabel;

public final class SignedFloatTextSetter implements Action2 {

	public static final SignedFloatTextSetter instance;

	@Override
	public final void run(Object target, Object value) {
		TextStyles.setSignedFloat((TextLabel) target, (Float) value);
	}

	@Override
	public BindingResult defer(Object target, Object num) {
		return Binder2.bind(this, target, num);
	}


	static {
		instance = new SignedFloatTextSetter();
	}
}
