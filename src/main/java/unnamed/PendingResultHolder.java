package unnamed;

/** Holds the future that a task's result is delivered to. */
public class PendingResultHolder {
    public final com.google.android.gms.internal.ads.q4 result = new com.google.android.gms.internal.ads.q4();
}
