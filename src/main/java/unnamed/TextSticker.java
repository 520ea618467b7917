package unnamed;

/**
 * The editable text sticker type that StickerView's listeners check for. The editors add their
 * text as a rendered DrawableSticker, so nothing creates one.
 */
public abstract class TextSticker extends Sticker {
}
