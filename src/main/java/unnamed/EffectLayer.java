package unnamed;

/**
 * An entry of Edit_Activity's layersList, which the editor declares and never fills.
 */
public class EffectLayer {
}
