// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): a message of
// three timestamps, written through its static setters. Called members only.
package com.google.android.gms.internal.ads;

public final class wg implements Cloneable {
    public long first;
    public long second;
    public long third;

    public static void o0(wg message, long value) {
        message.first = value;
    }

    public static void p0(wg message, long value) {
        message.second = value;
    }

    public static void L(wg message, long value) {
        message.third = value;
    }

    @Override
    public wg clone() {
        try {
            return (wg) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
