package unnamed;

public final class MathUtils {
    private MathUtils() {
    }

    /** Both values are truncated to ints; the result has the sign of y, as Math.floorMod. */
    public static int floorMod(float x, float y) {
        return Math.floorMod((int) x, (int) y);
    }
}
