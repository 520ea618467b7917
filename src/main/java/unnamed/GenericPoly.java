/*
 * Each operation returns a new polynomial, or one of its operands, built through the constructor.
 * The constructor strips leading zeros, which lets getDegree and isZero rely on the array's length
 * and first entry.
 */
package unnamed;

/**
 * A polynomial over a GaloisField. Coefficients are stored highest degree first, with leading
 * zeros removed, so the zero polynomial is the single coefficient 0.
 */
public final class GenericPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GenericPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int firstNonZero = 0;
        // The scan stops one short of the end, so an all-zero input keeps a single 0: {0,0,0}
        // becomes {0}, and {0,3,1} becomes {3,1} of degree 1.
        while (firstNonZero < coefficients.length - 1 && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == 0) {
            // The caller's array is kept as is, so changing it afterwards changes this polynomial.
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // This holds only because leading zeros are stripped: a nonzero polynomial never starts
        // with 0.
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int getCoefficient(int degree) {
        // For {3,1}, that is 3x+1, getCoefficient(0) is 1 and getCoefficient(1) is 3; a degree
        // above getDegree gives a negative index and throws.
        return coefficients[coefficients.length - 1 - degree];
    }

    /** In GF(2^m) addition and subtraction are both XOR. */
    public GenericPoly addOrSubtract(GenericPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // Terms present only in the longer polynomial are copied unchanged, and the rest are XORed
        // aligned at the low end: {1,2,3} plus {5,6} gives {1, 2^5, 3^6} = {1,7,5}.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GenericPoly(field, sum);
    }

    /** This polynomial times coefficient * x^degree. */
    public GenericPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        // The extra degree slots at the end stay 0, shifting every term up: {3,1} times 2x^2 gives
        // {3·2, 1·2, 0, 0}, with each product taken by field.multiply.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericPoly(field, product);
    }
}
