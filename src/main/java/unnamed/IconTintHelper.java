package unnamed;

/** Another name for the one icon-tint helper. */
public class IconTintHelper extends ColorTintHelper {
}
