package com.android.providers.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaProviderTest {

    private static File image(File root, String path, long modified) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void answersImageQueriesWithColumnsSelectionAndSort() throws Exception {
        File root = Files.createTempDirectory("media").toFile();
        File older = image(root, "Camera/a.jpg", 1_000_000L);
        File newer = image(root, "Camera/b.png", 2_000_000L);
        image(root, "Download/c.jpg", 3_000_000L);
        image(root, "Download/notes.txt", 3_000_000L);
        MediaProvider.register(root);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {"_data", "bucket_id", "bucket_display_name", "_id", "date_modified"};

        Cursor all = resolver.query(uri, columns, null, null, null);
        assertArrayEquals(columns, all.getColumnNames());
        assertEquals(3, all.getCount());
        all.moveToFirst();
        assertEquals(older.getAbsolutePath(), all.getString(0));
        assertEquals("Camera", all.getString(2));
        assertEquals(1000, all.getLong(4));
        String cameraId = all.getString(1);

        Cursor camera = resolver.query(uri, new String[] {"_data"}, "bucket_id =?",
                new String[] {cameraId}, "date_modified DESC");
        assertEquals(2, camera.getCount());
        camera.moveToFirst();
        assertEquals(newer.getAbsolutePath(), camera.getString(0));
        camera.moveToNext();
        assertEquals(older.getAbsolutePath(), camera.getString(0));
    }
}
