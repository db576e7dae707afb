/*
 * Stateless Action2 singleton: run casts its arguments to TextLabel and Float and calls
 * TextStyles.setRoundedFloat, which rounds and comma-groups the value; defer binds both through
 * Binder2.
 */
package app.core;

import callback.Action2;
import callback.BindingResult;
import callback.Binder2;
import graphic.TextLabel;

public final class RoundedFloatTextSetter implements Action2 {

	public static final RoundedFloatTextSetter instance;

	@Override
	public final void run(Object target, Object value) {
		TextStyles.setRoundedFloat((TextLabel) target, (Float) value);
	}

	@Override
	public BindingResult defer(Object target, Object value) {
		return Binder2.bind(this, target, value);
	}


	static {
		instance = new RoundedFloatTextSetter();
	}
}
