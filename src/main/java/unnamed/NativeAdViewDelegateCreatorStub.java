package unnamed;

/** The binder side of the native ad view delegate creator; the code only reads initMarker, which loads it. */
public final class NativeAdViewDelegateCreatorStub {
    public static int initMarker;
}
