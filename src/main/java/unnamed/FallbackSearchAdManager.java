package unnamed;

/** The local search ad manager used when the remote one can't be had; it does nothing. */
public final class FallbackSearchAdManager {
}
