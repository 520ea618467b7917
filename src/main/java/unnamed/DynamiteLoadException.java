package unnamed;

/** A failure to load a class from the ads dynamite module. */
public final class DynamiteLoadException extends Exception {
    public DynamiteLoadException(Throwable cause) {
        super(cause);
    }
}
