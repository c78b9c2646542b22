/*
 * Turns a picture Uri into a file path: a file scheme is read straight off the Uri, and anything
 * else is queried through the content resolver for the single DATA column.
 */
package dbx.weltavan.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of a picked or taken picture: a file Uri gives its path, a content Uri the media
 * store's DATA column (null when the provider has none).
 */
public class GetPhotoPath {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        // try-with-resources closes the cursor; a provider that rejects the Uri or column throws,
        // and that gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
