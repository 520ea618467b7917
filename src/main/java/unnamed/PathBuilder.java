package unnamed;

/**
 * Starts a StringBuilder with the given text, for building labels and asset paths.
 */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
