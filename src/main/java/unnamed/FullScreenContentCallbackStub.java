/*
 * Receives binder transactions for the IFullScreenContentCallback interface and forwards each one
 * to the FullScreenContentCallback held by the FullScreenContentCallbackWrapper subclass.
 * Transaction codes 1 to 5 map onto the failed-to-show, showed, dismissed, impression and clicked
 * callbacks. When the wrapper's callback is null, the event is dropped but the transaction still
 * counts as handled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.zzbft;

public abstract class FullScreenContentCallbackStub
extends BinderStub
implements zzbft {
    public FullScreenContentCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    /**
     * Returns false for unknown codes without writing a reply. For codes 1 to 5 it writes an empty
     * no-exception reply and returns true, whether or not a callback was set.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            default: {
                return false;
            }
            case 5: {
                // The cast assumes this stub is a FullScreenContentCallbackWrapper; any other
                // subclass would throw ClassCastException here.
                FullScreenContentCallback fullScreenContentCallback = ((FullScreenContentCallbackWrapper)this).callback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdClicked();
                    break;
                }
                break;
            }
            case 4: {
                FullScreenContentCallback fullScreenContentCallback = ((FullScreenContentCallbackWrapper)this).callback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdImpression();
                    break;
                }
                break;
            }
            case 3: {
                FullScreenContentCallback fullScreenContentCallback = ((FullScreenContentCallbackWrapper)this).callback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                    break;
                }
                break;
            }
            case 2: {
                FullScreenContentCallback fullScreenContentCallback = ((FullScreenContentCallbackWrapper)this).callback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                    break;
                }
                break;
            }
            case 1: {
                // The error parcel is read before the null check, so the incoming data is consumed
                // even when no callback is registered.
                AdErrorParcel error = ParcelUtils.readTyped(data, AdErrorParcel.CREATOR);
                FullScreenContentCallback fullScreenContentCallback = ((FullScreenContentCallbackWrapper)this).callback;
                if (fullScreenContentCallback != null) {
                    // toAdError turns the parcel into the error object that the listener method
                    // takes.
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(error.toAdError());
                    break;
                }
            }
        }
        // Every handled code reaches this line, including code 1 with a null callback, since that
        // case ends at the bottom of the switch.
        reply.writeNoException();
        return true;
    }
}
