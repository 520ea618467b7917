package unnamed;

public final class Util {
    private Util() {
    }

    /** numerator / denominator rounded up, for non-negative numerator and positive denominator. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
