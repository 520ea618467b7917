package unnamed;

/**
 * One buffer that AllocationPool hands out and takes back.
 */
public final class Allocation {
    public final byte[] data;

    public Allocation(byte[] data) {
        this.data = data;
    }
}
