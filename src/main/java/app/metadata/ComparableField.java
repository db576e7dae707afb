/*
 * Base for single-name Bundle fields whose value type is comparable to itself.
 */
package app.metadata;

public abstract class ComparableField<T extends Comparable<T>> extends BundleFieldBase<T> {
    public ComparableField(String fieldName, int kind) {
        super(fieldName, kind);
    }
}
