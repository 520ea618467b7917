/*
 * Carries an ad error across processes as three fields in a fixed order, and turns it back into
 * the ads library's AdError.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdError;

/** An ad error as sent over a binder: its code, message and domain. */
public final class AdErrorParcel implements Parcelable {
    public static final Creator<AdErrorParcel> CREATOR = new Creator<AdErrorParcel>() {
        @Override
        public AdErrorParcel createFromParcel(Parcel source) {
            // Reads in the exact order writeToParcel writes: the int, then the message, then the
            // domain; a change to one side must match the other.
            return new AdErrorParcel(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public AdErrorParcel[] newArray(int size) {
            return new AdErrorParcel[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;

    public AdErrorParcel(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public AdError toAdError() {
        return new AdError(code, message, domain);
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the fields, so no special content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(domain);
    }
}
