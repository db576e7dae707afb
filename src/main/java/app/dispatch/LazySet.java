package app.dispatch;

import providers.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set with lazy provider resolution.
 * Elements of type {@code T} may be added in a wrapped {@link Provider}
 * */
public class LazySet<T> implements Provider<Set<T>> {

	/** Once first accessed, this set is considered resolved. */
	public volatile Set<T> resolved = null;

	/** Until then it holds the providers still to resolve */
	public volatile Set<Provider<T>> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

	public LazySet(Collection<Provider<T>> values) {
		this.pending.addAll(values);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static LazySet<?> of(Collection<Provider<?>> values) { // the collection is expected to be a Set
		return new LazySet((Set) values);
	}

	/**
	 * Sharing the lock with resolveAll means a provider goes either into pending before resolution
	 * or straight into resolved, never neither.
	 */
	public synchronized void add(Provider<T> value) {
		if (this.resolved == null)  pending.add(value);
		else{
			resolved.add(value.get()); // actual value
		}
	}

	@Override
	public Set<T> get() {
		// Pending drops to null only once resolveAll has filled the set, so a second thread waits
		// on the lock until then.
		if (pending != null) {
			synchronized (this) {
				if (resolved == null) {
					// Resolution happens once. Pending is then dropped to null, and later adds
					// resolve immediately.
					resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
					resolveAll();
				}
			}
		}
		// This is a read-only view, so values added later show through it.
		return Collections.unmodifiableSet(resolved);
	}

	public final synchronized void resolveAll() {
		for (var p : pending) {
			resolved.add(p.get());
		}
		pending = null;
	}

}
