/*
 * Stateless Action2 singleton: run casts its arguments to TextLabel and Float and calls
 * TextStyles.applyIntFloat, which truncates to a whole number; defer binds both through Binder2.
 */
package app.core;

import callback.Action2;
import callback.BindingResult;
import callback.Binder2;
import graphic.TextLabel;

public final class IntFloatTextSetter implements Action2 {

	public static final IntFloatTextSetter instance;

	@Override
	public final void run(Object target, Object value) {
		TextStyles.applyIntFloat((TextLabel) target, (Float) value);
	}

	@Override
	public BindingResult defer(Object target, Object value) {
		return Binder2.bind(this, target, value);
	}

	static {
		instance = new IntFloatTextSetter();
	}
}
