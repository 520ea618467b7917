package unnamed;

/**
 * One sticker of the sticker server's list: its id and the full URL of its image.
 */
public class StickerThumb {
    public String id;
    public String thumbUrl;
}
