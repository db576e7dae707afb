package builder;

/** Plain whole-number text. */
public class LayoutBuilder {
    public String format(long value) {
        return Long.toString(value);
    }
}
