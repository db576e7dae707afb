/*
 * Checks the text DurationFormatter writes for signed millisecond durations. printed sends
 * printDuration's output through a PrintWriter over a StringWriter and returns it. The width test
 * reads formatDuration's result from the shared static buffer, up to the length it returns.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class DurationFormatterTest {

    static String printed(long duration) {
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        DurationFormatter.printDuration(duration, writer);
        writer.flush();
        return text.toString();
    }

    @Test
    public void writesEachUnitWithItsSign() {
        assertEquals("0", printed(0));
        assertEquals("+1s500ms", printed(1500));
        assertEquals("+1h2m3s4ms", printed(3_723_004));
        // 90,061,001 ms is 86,400,000 + 3,600,000 + 60,000 + 1,000 + 1, so each unit is 1.
        assertEquals("-1d1h1m1s1ms", printed(-90_061_001));
        assertEquals("+7ms", printed(7));
    }

    @Test
    public void padsToTheRequestedWidth() {
        int length = DurationFormatter.formatDuration(1500, 12);
        // +1s500ms is 8 characters, so 4 spaces pad it on the left to width 12.
        assertEquals("    +1s500ms", new String(DurationFormatter.buffer, 0, length));
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        DurationFormatter.printDelta(0, 5, writer);
        DurationFormatter.printDelta(2000, 500, writer);
        writer.flush();
        // 2000 and 500 differ by 1500, written +1s500ms; the dashes ahead of it come from the call
        // with 0 and 5.
        assertEquals("--+1s500ms", text.toString());
    }
}
