package unnamed;

/** A mutable value that ValueSupplier reads on each call. */
public class ValueHolder {
    public Object value;
}
