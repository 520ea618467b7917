package server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StickerServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listHasOneCategoryPerSubFolderAndOneStickerPerImage() throws Exception {
        File root = folder.getRoot();
        new File(root, "Love").mkdir();
        new File(root, "Animals").mkdir();
        Files.write(new File(root, "Animals/dog.png").toPath(), new byte[]{1});
        Files.write(new File(root, "Animals/big cat.jpg").toPath(), new byte[]{1});
        Files.write(new File(root, "Animals/notes.txt").toPath(), new byte[]{1});
        Files.write(new File(root, "loose.png").toPath(), new byte[]{1});

        assertEquals("{\"data\":[{\"cat_id\":\"1\",\"cat_name\":\"Animals\",\"stickers\":["
                        + "{\"sticker_id\":\"1\",\"sticker_thumb\":\"Animals/big%20cat.jpg\"},"
                        + "{\"sticker_id\":\"2\",\"sticker_thumb\":\"Animals/dog.png\"}]},"
                        + "{\"cat_id\":\"2\",\"cat_name\":\"Love\",\"stickers\":[]}]}",
                StickerServer.stickerList(root));
    }
}
