/*
 * Base for typed Bundle fields. Each field holds a field name, a set of required names, a set of
 * optional names and an int kind. read looks up the field name in the bundle and returns null when
 * it is absent. Otherwise it defers to the subclass's readValue, which does the typed conversion.
 */
package app.metadata;

import android.os.Bundle;

import app.util.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BundleFieldBase<T> implements BundleField<T> {
    public final int kind;
    public final String fieldName;
    public final Set<String> requiredNames;
    public final Set<String> optionalNames;

    public BundleFieldBase(String name, int kind) {
        this.fieldName = Preconditions.requireNonNullWithMessage(name, "fieldName");
        // The single-name constructor makes the field name its own sole required name and leaves
        // the optional names empty.
        this.requiredNames = Collections.singleton(name);
        this.optionalNames = Collections.emptySet();
        this.kind = kind;
    }

    public BundleFieldBase(String fieldName, Collection<String> requiredNames, Collection<String> optionalNames, int kind) {
        this.fieldName = Preconditions.requireNonNullWithMessage(fieldName, "fieldName");
        // Both name sets are copied and wrapped as unmodifiable, so later changes to the caller's
        // collections do not show through. Duplicate names collapse into one entry.
        this.requiredNames = Collections.unmodifiableSet(new HashSet<>(requiredNames));
        this.optionalNames = Collections.unmodifiableSet(new HashSet<>(optionalNames));
        this.kind = kind;
    }

    @Override
    public final String getFieldName() {
        return this.fieldName;
    }

    @Override
    public final T read(Bundle bundle) {
        Preconditions.requireNonNullWithMessage(bundle, "bundle");
        Object value = bundle.get(this.fieldName);
        // readValue receives the whole bundle rather than the value already looked up, so it can
        // read other keys as well.
        return value == null ? null : this.readValue(bundle);
    }

    @Override
    public String toString() {
        return this.fieldName;
    }

    public abstract T readValue(Bundle bundle);
}
