package unnamed;

/** The size of a requested ad; the code reads none of its members. */
public class AdSizeSpec {
}
