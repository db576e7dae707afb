package builder;

/** Whole numbers with thousands separators, e.g. 123456 gives "123,456". */
public class GroupedNumberFormat {
    public String format(long value) {
        return String.format(java.util.Locale.US, "%,d", value);
    }
}
