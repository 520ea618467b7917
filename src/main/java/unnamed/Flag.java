package unnamed;

/** A named setting with a default value, read through FlagStore. */
public final class Flag<T> {
    public final String key;
    public final T defaultValue;

    public Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
