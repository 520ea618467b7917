package unnamed;

/**
 * Arithmetic in GF(2^m) for the Reed-Solomon encoder in AdapterHelper: elements are ints below
 * size, addition is XOR, and multiplication goes through exponent and logarithm tables built from
 * the field's primitive polynomial.
 */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public final GenericPoly zero;

    /**
     * @param primitive the primitive polynomial as bits, e.g. 0x011D for GF(256)
     * @param size the number of elements, 2^m
     * @param generatorBase the exponent of the first generator root, 0 or 1
     */
    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GenericPoly(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
