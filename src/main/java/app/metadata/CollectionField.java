/*
 * Base for Bundle fields whose value is a collection of T, built from explicit sets of required
 * and optional names.
 */
package app.metadata;

import java.util.Collection;

public abstract class CollectionField<T> extends BundleFieldBase<Collection<T>> {
    public CollectionField(String name, Collection<String> requiredNames, Collection<String> optionalNames, int kind) {
        super(name, requiredNames, optionalNames, kind);
    }
}
