/*
 * Holds one shared, stateless IntPairPredicate instance, created once at class load.
 */
package app.core;

import predicate.IntPairPredicate;

public final class ConstantIntPairPredicate implements IntPairPredicate {

	public static final ConstantIntPairPredicate instance;

	static {
		instance = new ConstantIntPairPredicate();
	}

}
