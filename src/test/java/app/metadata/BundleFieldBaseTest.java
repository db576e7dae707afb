/*
 * Checks ComparableField.read through a SizeField that reads an int named "size": absent gives
 * null, present gives the value, and a null bundle is refused with a NullPointerException whose
 * message is "bundle".
 */
package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleFieldBaseTest {

    static class SizeField extends ComparableField<Integer> {
        SizeField() {
            super("size", 1);
        }

        @Override
        public Integer readValue(Bundle bundle) {
            // getInt alone returns 0 for a missing key.
            return bundle.getInt(getFieldName());
        }
    }

    @Test
    public void readsThePresentValueAndNullOtherwise() {
        SizeField field = new SizeField();
        Bundle bundle = new Bundle();
        // read gives null here, not the 0 readValue would return, so presence is checked before
        // readValue's result is used.
        assertNull(field.read(bundle));
        bundle.putInt("size", 12);
        assertEquals(Integer.valueOf(12), field.read(bundle));
        assertEquals(List.of("size"), List.copyOf(field.requiredNames));
        assertTrue(field.optionalNames.isEmpty());
        NullPointerException missing = assertThrows(NullPointerException.class, () -> field.read(null));
        assertEquals("bundle", missing.getMessage());
    }
}
