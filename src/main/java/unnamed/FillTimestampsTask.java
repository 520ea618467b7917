/*
 * Fills a shared builder from a reflected static method whose method, environment and builder come
 * from ReflectedTask. It calls wg.o0 and wg.p0 with -1 and invokes the method with the
 * environment's context. Then, holding the builder's lock, it passes the first two returned ints
 * to o0 and p0, and the third to L when present.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class FillTimestampsTask extends ReflectedTask {
    @Override
    public final void fillTimestamps() throws IllegalAccessException, InvocationTargetException {
        // Store -1 in both values before calling the reflected method.
        com.google.android.gms.internal.ads.af firstBuilder = this.builder;
        // This check precedes every call on the builder's o: when p is set, a() runs and p is
        // cleared, so the later checks skip a() unless p is set again elsewhere.
        if (firstBuilder.p) {
            firstBuilder.a();
            firstBuilder.p = false;
        }
        com.google.android.gms.internal.ads.wg.o0((com.google.android.gms.internal.ads.wg) firstBuilder.o, -1L);
        com.google.android.gms.internal.ads.af secondBuilder = this.builder;
        if (secondBuilder.p) {
            secondBuilder.a();
            secondBuilder.p = false;
        }
        com.google.android.gms.internal.ads.wg.p0((com.google.android.gms.internal.ads.wg) secondBuilder.o, -1L);
        // The null receiver makes this a static call; the returned array needs at least three
        // ints, or the indexing below throws ArrayIndexOutOfBoundsException.
        int[] values = (int[]) method.invoke(null, environment.context);
        // The three final writes share one lock on the builder, while the -1 writes above ran
        // without it.
        synchronized (this.builder) {
            com.google.android.gms.internal.ads.af firstLocked = this.builder;
            long firstValue = values[0];
            if (firstLocked.p) {
                firstLocked.a();
                firstLocked.p = false;
            }
            com.google.android.gms.internal.ads.wg.o0((com.google.android.gms.internal.ads.wg) firstLocked.o, firstValue);
            com.google.android.gms.internal.ads.af secondLocked = this.builder;
            long secondValue = values[1];
            if (secondLocked.p) {
                secondLocked.a();
                secondLocked.p = false;
            }
            com.google.android.gms.internal.ads.wg.p0((com.google.android.gms.internal.ads.wg) secondLocked.o, secondValue);
            int third = values[2];
            // Integer.MIN_VALUE in the third slot means no value, so L is not called.
            if (third != Integer.MIN_VALUE) {
                com.google.android.gms.internal.ads.af thirdLocked = this.builder;
                long thirdValue = third;
                if (thirdLocked.p) {
                    thirdLocked.a();
                    thirdLocked.p = false;
                }
                com.google.android.gms.internal.ads.wg.L((com.google.android.gms.internal.ads.wg) thirdLocked.o, thirdValue);
            }
        }
    }

    public FillTimestampsTask(ReflectionContext environment, com.google.android.gms.internal.ads.af builder, int i) {
        super(environment, "h+zDTn2c+jZ+37MT62QJ7Oqwlcj0SCeGyWc4ISicALH9J2EGI7PzhSYdzmwb6kEb", "qAW7jfGwxqU54r5Xf9awfIgoABCGgPHdTv4laSB35V0=", builder, i, 5);
    }
}
