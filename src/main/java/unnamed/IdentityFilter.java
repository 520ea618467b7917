package unnamed;

/**
 * Leaves the image as it is; set when no adjustment and no effect is active.
 */
public class IdentityFilter extends ImageFilter {
}
