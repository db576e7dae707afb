/*
 * Checks the value class's equals and hashCode over userAgent and usedDates, and its toString
 * layout. Also checks that the constructor throws a NullPointerException for a null userAgent.
 */
package heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

public class AutoValue_HeartBeatResultTest {

    @Test
    public void equalityFollowsUserAgentAndDates() {
        HeartBeatResult a = new AutoValue_HeartBeatResult("agent/1", List.of("2024-01-01"));
        HeartBeatResult b = new AutoValue_HeartBeatResult("agent/1", List.of("2024-01-01"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new AutoValue_HeartBeatResult("agent/1", List.of("2024-01-02")));
        assertNotEquals(a, new AutoValue_HeartBeatResult("agent/2", List.of("2024-01-01")));
        assertEquals("HeartBeatResult{userAgent=agent/1, usedDates=[2024-01-01]}", a.toString());
        // The date list is empty but not null, so the exception comes from the user agent.
        assertThrows(NullPointerException.class, () -> new AutoValue_HeartBeatResult(null, List.of()));
    }
}
