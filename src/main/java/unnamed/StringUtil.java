package unnamed;

public final class StringUtil {
    private StringUtil() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
