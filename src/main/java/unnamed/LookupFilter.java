package unnamed;

/**
 * Maps each colour through the lookup image set as its texture (an effect's colour table).
 */
public class LookupFilter extends TextureFilter {
}
