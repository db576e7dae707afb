/*
 * Declares a named, typed value that can be read out of a Bundle.
 */
package app.metadata;

import android.os.Bundle;

public interface BundleField<T> {
    T read(Bundle bundle);
    String getFieldName();
}
