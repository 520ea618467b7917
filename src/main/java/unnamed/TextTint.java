package unnamed;

/** Another name for the one text-colour helper. */
public class TextTint extends TextColorHelper {
}
