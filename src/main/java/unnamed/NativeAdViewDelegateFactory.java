/*
 * Single ClientApiCall that builds one of three ad objects, chosen by kind. Kind 0 builds a search
 * ad manager from a context, an ad size and a string. Kind 1 builds a native ad view delegate from
 * a context and two frame layouts. Kind 2 builds a native ad view holder delegate from a view and
 * two hash maps. invokeRemote passes the wrapped arguments to a zzbfp client API.
 * createRemoteDelegate builds the object either from the Dynamite ads module or from a remote
 * creator loader, depending on a flag, and createDelegate returns a local fallback object. All
 * three read first, second and third according to kind, and broker supplies the factory, the
 * loaders and the h field written on failure.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.zzbfp;
import com.google.android.gms.internal.ads.zzbma;
import com.google.android.gms.internal.ads.zzbmd;
import com.google.android.gms.internal.ads.zzbmg;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzcai;

import java.util.HashMap;
import java.util.Objects;

public final class NativeAdViewDelegateFactory extends ClientApiCall {
    /**
     * 0 means search, 1 means native ad view delegate and 2 means holder delegate. Every switch
     * below treats any value other than 0 and 1 as 2.
     */
    public final int kind;
    /**
     * Holds the Context for kinds 0 and 1 and the View for kind 2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final com.google.android.gms.internal.ads.h9 broker;

    public NativeAdViewDelegateFactory(com.google.android.gms.internal.ads.h9 broker, Context context, AdSizeSpec adSize, String string) {
        this.kind = 0;
        this.broker = broker;
        this.first = context;
        this.second = adSize;
        this.third = string;
    }

    public NativeAdViewDelegateFactory(com.google.android.gms.internal.ads.h9 broker, View view, HashMap hashMap, HashMap hashMap2) {
        this.kind = 2;
        this.broker = broker;
        this.first = view;
        this.second = hashMap;
        this.third = hashMap2;
    }

    /**
     * The context goes into first even though it is the last argument, so kinds 0 and 1 both read
     * their context from first.
     */
    public NativeAdViewDelegateFactory(com.google.android.gms.internal.ads.h9 broker, FrameLayout frameLayout, FrameLayout frameLayout2, Context context) {
        this.kind = 1;
        this.broker = broker;
        this.second = frameLayout;
        this.third = frameLayout2;
        this.first = context;
    }

    @Override
    public final Object createDelegate() {
        switch (this.kind) {
            default: {
                com.google.android.gms.internal.ads.h9.i(((View) this.first).getContext(), "native_ad_view_holder_delegate");
                return new FallbackNativeAdViewHolderDelegate();
            }
            case 1: {
                com.google.android.gms.internal.ads.h9.i((Context) this.first, "native_ad_view_delegate");
                return new FallbackNativeAdViewDelegate();
            }
            case 0:
        }
        // Kind 0 falls out of the switch to the search fallback.
        com.google.android.gms.internal.ads.h9.i((Context) this.first, "search");
        return new FallbackSearchAdManager();
    }

    @Override
    public final Object createRemoteDelegate() {
        Object delegate = null;
        switch (this.kind) {
            case 0:
                // Kind 0 needs no flag or Dynamite loading; the broker's a_4 factory builds the
                // manager directly.
                return ((AdManagerFactory) this.broker.a_4).create((Context) this.first, (AdSizeSpec) this.second, (String) this.third, null, 3);
            case 1: {
                // Flags are initialized from the same context before the loading flag is read from
                // FlagStore.
                Flags.initialize((Context) this.first);
                Flag<Boolean> flag = Flags.loadNativeDelegatesFromDynamite;
                // True loads the creator from the Dynamite ads module, and false uses the broker's
                // creator loader.
                if (FlagStore.instance.flags.get(flag).booleanValue()) {
                    try {
                        IObjectWrapper contextWrapper = ObjectWrapper.wrap((Context) this.first);
                        IObjectWrapper frameLayoutWrapper = ObjectWrapper.wrap((FrameLayout) this.second);
                        IObjectWrapper frameLayoutWrapper2 = ObjectWrapper.wrap((FrameLayout) this.third);
                        Context context = (Context) this.first;
                        zzbmd creator;
                        try {
                            DynamiteModule module;
                            try {
                                // PREFER_REMOTE uses the remotely provided module version when one
                                // is available. Any load failure is rewrapped as
                                // DynamiteLoadException.
                                module = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
                            } catch (Exception e) {
                                throw new DynamiteLoadException(e);
                            }
                            IBinder iBinder = module.instantiate("com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl");
                            // reading the field initialises the stub class
                            int marker = NativeAdViewDelegateCreatorStub.initMarker;
                            // A null binder leaves creator null, so the zze call below throws
                            // NullPointerException, which the outer catch handles like a load
                            // failure.
                            if (iBinder == null) {
                                creator = null;
                            } else {
                                // queryLocalInterface returns the object itself when the binder
                                // lives in this process; otherwise the binder is wrapped in a
                                // proxy that makes IPC calls.
                                IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
                                creator = iInterface instanceof zzbmd ? (zzbmd) iInterface : new NativeAdViewDelegateCreatorProxy(iBinder);
                            }
                        } catch (Exception e) {
                            throw new DynamiteLoadException(e);
                        }
                        // asInterface turns the binder returned by the creator into the delegate
                        // interface.
                        return NativeAdViewDelegateStub.asInterface(creator.zze(contextWrapper, frameLayoutWrapper, frameLayoutWrapper2, 212910000));
                    } catch (DynamiteLoadException | RemoteException | NullPointerException e) {
                        // On a load, remote or null failure, the broker's h field is replaced with
                        // the result of m3.a for this context, and the exception is passed with a
                        // method tag to its zzd. Execution then falls through and returns null.
                        this.broker.h = com.google.android.gms.internal.ads.m3.a((Context) this.first);
                        ((zzcai) this.broker.h).zzd(e, "ClientApiBroker.createNativeAdViewDelegate");
                    }
                } else {
                    // The loader comes from broker.d, and requireNonNull throws before any
                    // wrapping if it is missing.
                    NativeAdViewDelegateCreatorLoader creatorLoader = (NativeAdViewDelegateCreatorLoader) this.broker.d;
                    Context context = (Context) this.first;
                    FrameLayout frameLayout = (FrameLayout) this.second;
                    FrameLayout frameLayout2 = (FrameLayout) this.third;
                    Objects.requireNonNull(creatorLoader);
                    try {
                        IObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
                        IObjectWrapper frameLayoutWrapper = ObjectWrapper.wrap(frameLayout);
                        IObjectWrapper frameLayoutWrapper2 = ObjectWrapper.wrap(frameLayout2);
                        IBinder iBinder = ((zzbmd) creatorLoader.getRemoteCreator(context)).zze(contextWrapper, frameLayoutWrapper, frameLayoutWrapper2, 212910000);
                        // A null binder leaves delegate null. A binder in this process is used
                        // directly; otherwise it is wrapped in a proxy.
                        if (iBinder != null) {
                            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
                            delegate = iInterface instanceof zzbma ? (zzbma) iInterface : new NativeAdViewDelegateProxy(iBinder);
                        }
                    } catch (RemoteException | RemoteCreator.RemoteCreatorException e) {
                        // Remote and creator errors are logged and yield null, while other runtime
                        // exceptions propagate to the caller.
                        AdLog.warn("Could not create remote NativeAdViewDelegate.", e);
                    }
                }
                // Null here means neither path produced a delegate.
                return delegate;
            }
            default: {
                // Kind 2 mirrors kind 1 but takes its context from the view and uses the holder
                // creator class, the holder interface names and the broker.g loader.
                Flags.initialize(((View) this.first).getContext());
                Flag<Boolean> flag = Flags.loadNativeDelegatesFromDynamite;
                if (FlagStore.instance.flags.get(flag).booleanValue()) {
                    try {
                        IObjectWrapper viewWrapper = ObjectWrapper.wrap((View) this.first);
                        IObjectWrapper mapWrapper = ObjectWrapper.wrap((HashMap) this.second);
                        IObjectWrapper mapWrapper2 = ObjectWrapper.wrap((HashMap) this.third);
                        Context context = ((View) this.first).getContext();
                        zzbmj creator;
                        try {
                            DynamiteModule module;
                            try {
                                module = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
                            } catch (Exception e) {
                                throw new DynamiteLoadException(e);
                            }
                            IBinder iBinder = module.instantiate("com.google.android.gms.ads.ChimeraNativeAdViewHolderDelegateCreatorImpl");
                            // reading the field initialises the stub class
                            int marker = NativeAdViewHolderDelegateCreatorStub.initMarker;
                            if (iBinder == null) {
                                creator = null;
                            } else {
                                IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator");
                                creator = iInterface instanceof zzbmj ? (zzbmj) iInterface : new NativeAdViewHolderDelegateCreatorProxy(iBinder);
                            }
                        } catch (Exception e) {
                            throw new DynamiteLoadException(e);
                        }
                        // The holder creator's zze takes the view and two maps with no trailing
                        // constant, unlike the kind 1 call.
                        return NativeAdViewHolderDelegateStub.asInterface(creator.zze(viewWrapper, mapWrapper, mapWrapper2));
                    } catch (DynamiteLoadException | RemoteException | NullPointerException e) {
                        this.broker.h = com.google.android.gms.internal.ads.m3.a(((View) this.first).getContext());
                        ((zzcai) this.broker.h).zzd(e, "ClientApiBroker.createNativeAdViewHolderDelegate");
                    }
                } else {
                    NativeAdViewHolderDelegateCreatorLoader creatorLoader = (NativeAdViewHolderDelegateCreatorLoader) this.broker.g;
                    View view = (View) this.first;
                    HashMap hashMap = (HashMap) this.second;
                    HashMap hashMap2 = (HashMap) this.third;
                    Objects.requireNonNull(creatorLoader);
                    try {
                        IObjectWrapper viewWrapper = ObjectWrapper.wrap(view);
                        IObjectWrapper mapWrapper = ObjectWrapper.wrap(hashMap);
                        IObjectWrapper mapWrapper2 = ObjectWrapper.wrap(hashMap2);
                        IBinder iBinder = ((zzbmj) creatorLoader.getRemoteCreator(view.getContext())).zze(viewWrapper, mapWrapper, mapWrapper2);
                        if (iBinder != null) {
                            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
                            // This local-interface check tests zzbmg, the holder delegate type,
                            // not the creator type.
                            delegate = iInterface instanceof zzbmg ? (zzbmg) iInterface : new NativeAdViewHolderDelegateProxy(iBinder);
                        }
                    } catch (RemoteException | RemoteCreator.RemoteCreatorException e) {
                        AdLog.warn("Could not create remote NativeAdViewHolderDelegate.", e);
                    }
                }
                return delegate;
            }
        }
    }

    @Override
    public final Object invokeRemote(zzbfp clientApi) {
        switch (this.kind) {
            default: {
                IObjectWrapper mapWrapper = ObjectWrapper.wrap((HashMap) this.second);
                IObjectWrapper mapWrapper2 = ObjectWrapper.wrap((HashMap) this.third);
                return clientApi.zzj(ObjectWrapper.wrap((View) this.first), mapWrapper, mapWrapper2);
            }
            case 1: {
                IObjectWrapper frameLayoutWrapper = ObjectWrapper.wrap((FrameLayout) this.second);
                IObjectWrapper frameLayoutWrapper2 = ObjectWrapper.wrap((FrameLayout) this.third);
                return clientApi.zze(frameLayoutWrapper, frameLayoutWrapper2);
            }
            case 0:
        }
        // Kind 0 falls out of the switch. Only this call wraps the context, and the ad size and
        // string are passed unwrapped.
        return clientApi.zzi(ObjectWrapper.wrap((Context) this.first), (AdSizeSpec) this.second, (String) this.third, 212910000);
    }
}
