package com.aldetra.captaindokanjomla.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Turns the uris of picked or captured pictures into files on disk: a file uri is read as its
 * path, a content uri as the file the provider names or, when the provider names none (as
 * providers do from Android 10), as a copy of its content in the app's cache.
 */
public final class FileUtilsUpdated {

    private static final String TAG = "FileUtilsUpdated";

    private FileUtilsUpdated() {
    }

    /**
     * The file behind the uri, see {@link #getPath(Context, Uri)}.
     */
    public static File getFile(Context context, Uri uri) {
        // A content uri the provider names no readable file for is copied into the cache again on
        // every call, so callers that need the file more than once should keep the result.
        return new File(getPath(context, uri));
    }

    /**
     * The MIME type of the uri, such as "image/jpeg": the provider's own type for a content uri,
     * otherwise the type of the file's extension, and "application/octet-stream" when it is
     * unknown.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }

        // Reached for a content uri whose provider gives no type, so this can copy the whole
        // content into the cache just to learn its name.
        String name = getFile(context, uri).getName();
        // "photo.JPG" gives "jpg", "a.tar.gz" gives "gz", and a name with no dot looks up "".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.ENGLISH) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            // The JDK's own name map is the fallback for names MimeTypeMap does not know.
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type != null ? type : "application/octet-stream";
    }

    /**
     * The absolute path of the file behind the uri; never null. A content uri whose provider
     * gives no readable file is copied into the cache directory first, under its display name.
     */
    public static String getPath(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // A file uri, or a bare path without a scheme.
            return uri.getPath();
        }

        String dataPath = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // A provider may name a path the app cannot open, so the path is used only when it is
        // readable.
        if (!TextUtils.isEmpty(dataPath) && new File(dataPath).canRead()) {
            return dataPath;
        }

        return copyToCache(context, uri).getAbsolutePath();
    }

    private static File copyToCache(Context context, Uri uri) {
        // The display name keeps the extension that getMimeType reads later.
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "file";
        }
        // A name may carry path separators (a last path segment such as "primary:DCIM/a.jpg").
        name = name.substring(name.lastIndexOf('/') + 1);

        // All copies share one directory, so a later pick with the same name overwrites the
        // earlier copy.
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, name);

        // A failed open or read is only logged, and the file is returned anyway, empty or partly
        // written.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("No content for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.d(TAG, "copyToCache: " + e);
        }
        return file;
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        // Only the one column is asked for. The result is null for an empty cursor, an absent
        // column or a throwing query.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Providers that don't know the column may throw instead of leaving it out.
            Log.d(TAG, "queryColumn " + column + ": " + e);
        }
        return null;
    }
}
