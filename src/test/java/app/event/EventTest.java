/*
 * Checks value semantics of Event and Encoding: Event.of wraps a payload as a SimpleEvent with
 * null code and HIGHEST priority, and Encodings are equal when their names are; both reject null.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class EventTest {

    @Test
    public void anEventOfAPayloadHasNoCodeAndTheHighestPriority() {
        Event<String> event = Event.of("crash");
        assertNull(event.getCode());
        assertEquals(Priority.HIGHEST, event.getPriority());
        assertEquals(new SimpleEvent<>(null, "crash", Priority.HIGHEST), event);
        assertEquals(new SimpleEvent<>(null, "crash", Priority.HIGHEST).hashCode(), event.hashCode());
        // Only the code differs, 5 against null, and that alone breaks equality.
        assertNotEquals(new SimpleEvent<>(5, "crash", Priority.HIGHEST), event);
        assertEquals("Event{code=null, payload=crash, priority=HIGHEST}", event.toString());
        assertThrows(NullPointerException.class, () -> Event.of(null));
    }

    @Test
    public void encodingsCompareByName() {
        assertEquals(Encoding.of("json"), Encoding.of("json"));
        // Whether built by of or by the constructor, equal names give equal hash codes.
        assertEquals(Encoding.of("json").hashCode(), new Encoding("json").hashCode());
        assertNotEquals(Encoding.of("json"), Encoding.of("proto"));
        assertThrows(NullPointerException.class, () -> Encoding.of(null));
    }
}
