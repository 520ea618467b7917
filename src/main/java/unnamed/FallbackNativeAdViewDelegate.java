package unnamed;

/** The local native ad view delegate used when the remote one can't be had; it does nothing. */
public final class FallbackNativeAdViewDelegate {
}
