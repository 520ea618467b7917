package unnamed;

/** The binder side of the native ad view holder delegate creator; the code only reads initMarker, which loads it. */
public final class NativeAdViewHolderDelegateCreatorStub {
    public static int initMarker;
}
