package unnamed;

import java.util.ArrayList;

/**
 * One category of the sticker server's list: its name and its stickers.
 */
public class StickerCategory {
    public String name;
    public ArrayList<StickerThumb> stickers;
}
