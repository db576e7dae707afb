/*
 * Stateless Action2 singleton: run casts its arguments to TextLabel and Double and calls
 * TextStyles.applyDouble, while defer wraps this action and both arguments through Binder2.
 */
package app.core;

import callback.Action2;
import callback.BindingResult;
import callback.Binder2;
import graphic.TextLabel;

public final class DoubleTextSetter implements Action2 {

	public static final DoubleTextSetter instance;

	@Override
	public final void run(Object target, Object value) {
		TextStyles.applyDouble((TextLabel) target, (Double) value);
	}

	@Override
	public BindingResult defer(Object target, Object value) {
		return Binder2.bind(this, target, value);
	}


	static {
		instance = new DoubleTextSetter();
	}
}
