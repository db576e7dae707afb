/*
 * Checks that the hex text from hashOf keeps the leading zero of a digest that begins with one.
 */
package core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HashUtilTest {

    @Test
    public void aDigestStartingWithZeroKeepsItsLeadingZero() {
        assertEquals("0b918943df0962bc7a1824c0555a389347b4febdc7cf9d1254406d80ce44e3f9", HashUtil.hashOf(39));
    }
}
