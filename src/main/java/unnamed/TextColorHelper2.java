package unnamed;

/** Another name for the one text-colour helper. */
public class TextColorHelper2 extends TextColorHelper {
}
