/*
 * Read-only access to two values of the same type.
 */
package core;

public interface Pair<TObject> {
	public TObject first();
	public TObject second();
}
