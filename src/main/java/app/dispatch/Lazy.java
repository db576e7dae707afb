/*
 * Double-checked lazy holder: the first get runs the provider once under the instance lock, caches
 * the result and drops the provider, and later gets read the volatile value without locking.
 */
package app.dispatch;

import providers.Provider;

/** Lazy loader for factories that require exactly once processing */
public class Lazy<T> implements Provider<T> {

	public static final Object UNSET = new Object();

	/**
	 * UNSET rather than null marks "not computed", so a provider that returns null is still run
	 * only once.
	 */
	public volatile Object value = UNSET;

	public volatile Provider<T> provider;

	public Lazy(Provider<T> provider) {
		this.provider = provider;
	}

	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		Object temp = value;
		if (temp == UNSET) {
			synchronized (this) {
				temp = value;
				if (temp == UNSET) {
					temp = provider.get();
					value = temp;
					provider = null;
				}
			}
		}
		return (T) temp;
	}

}
