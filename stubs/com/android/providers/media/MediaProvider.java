// Stand-in for the device's media provider (Robolectric has none): it answers queries on
// MediaStore.Images with the image files found under one folder (the setting
// "photoeditor.media.folder", or register(folder)); each folder that holds images is a bucket.
// It serves the columns _data, bucket_id, bucket_display_name, _id and date_modified, a selection
// of "column = ?" terms joined by AND, and a sort order of "column [ASC|DESC]" terms.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaProvider extends ContentProvider {
    private static final String[] COLUMNS =
            {"_data", "bucket_id", "bucket_display_name", "_id", "date_modified"};

    public static File folder = new File(System.getProperty("photoeditor.media.folder", "media"));

    /** Points the provider at folder and registers it for MediaStore's authority in Robolectric. */
    public static void register(File folder) throws ReflectiveOperationException {
        MediaProvider.folder = folder;
        Class.forName("org.robolectric.Robolectric")
                .getMethod("setupContentProvider", Class.class, String.class)
                .invoke(null, MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        List<Map<String, Object>> rows = new ArrayList<>();
        collect(folder, rows);
        if (selection != null) {
            int arg = 0;
            for (String term : selection.split("(?i)\\s+AND\\s+")) {
                String[] parts = term.split("=", 2);
                String column = parts[0].trim();
                String value = parts[1].trim();
                String wanted = value.equals("?") ? selectionArgs[arg++] : value.replaceAll("^'|'$", "");
                rows.removeIf(row -> !wanted.equals(String.valueOf(row.get(column))));
            }
        }
        if (sortOrder != null) {
            Comparator<Map<String, Object>> order = (a, b) -> 0;
            for (String term : sortOrder.split(",")) {
                String[] parts = term.trim().split("\\s+");
                Comparator<Map<String, Object>> byColumn = (a, b) -> compare(a.get(parts[0]), b.get(parts[0]));
                order = order.thenComparing(
                        parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
            }
            rows.sort(order);
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Adds a row for each image file under dir, in name order, folders before their sub-folders. */
    private static void collect(File dir, List<Map<String, Object>> rows) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                Map<String, Object> row = new HashMap<>();
                row.put("_data", file.getAbsolutePath());
                row.put("bucket_id", (long) dir.getAbsolutePath().toLowerCase().hashCode());
                row.put("bucket_display_name", dir.getName());
                row.put("_id", (long) rows.size() + 1);
                row.put("date_modified", file.lastModified() / 1000);
                rows.add(row);
            }
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, rows);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
