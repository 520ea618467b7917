package unnamed;

/** Joins a resource name prefix and its number, e.g. "background_" and 7 give "background_7". */
public final class StringFormatter {
    public static String format(String prefix, int number) {
        return prefix + number;
    }
}
