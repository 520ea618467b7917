// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): a message
// builder. o is the message being built; while p is set, a() must copy it before a write.
package com.google.android.gms.internal.ads;

public class af {
    public Object o = new wg();
    public boolean p;

    public void a() {
        o = ((wg) o).clone();
    }
}
