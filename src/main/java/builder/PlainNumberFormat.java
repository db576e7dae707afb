/*
 * Turns a long into plain decimal digits with no separators.
 */
package builder;

/** Plain whole-number text. */
public class PlainNumberFormat {
    public String format(long value) {
        return Long.toString(value);
    }
}
