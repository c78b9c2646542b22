// Stand-in for ShotWatch (JitPack only, not served): while registered, watches MediaStore images and reports each
// newly added one whose name or folder says "screenshot".
package com.abangfadli.shotwatch;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

public class ShotWatch {
    public interface Listener {
        void onScreenshotTaken(ScreenshotData screenshotData);
    }

    private static final String[] COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA
    };

    private final ContentResolver contentResolver;
    private final Listener listener;
    private final ContentObserver observer;
    private long lastReportedId = -1;

    public ShotWatch(ContentResolver contentResolver, Listener listener) {
        this.contentResolver = contentResolver;
        this.listener = listener;
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkNewest(uri);
            }
        };
    }

    public void register() {
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void unregister() {
        contentResolver.unregisterContentObserver(observer);
    }

    private void checkNewest(Uri uri) {
        Uri query = uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = contentResolver.query(query, COLUMNS, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) return;
            long id = cursor.getLong(0);
            String name = cursor.getString(1);
            String path = cursor.getString(2);
            boolean screenshot = (name != null && name.toLowerCase().contains("screenshot"))
                    || (path != null && path.toLowerCase().contains("screenshot"));
            if (screenshot && id != lastReportedId) {
                lastReportedId = id;
                listener.onScreenshotTaken(new ScreenshotData(id, name, path));
            }
        } catch (SecurityException e) {
            // Without permission to read images nothing can be seen, so nothing is reported.
        }
    }
}
