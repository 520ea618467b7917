package unnamed;

/** The error a consent form load failure reports; the code reads none of its members. */
public class FormError {
}
