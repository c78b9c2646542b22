/*
 * Downloads a picture from a URL, sets it as the large icon of a prepared notification builder,
 * then posts the notification through NotificationHelper. The blocking Glide download runs in
 * doInBackground. Posting runs in onPostExecute on the main thread.
 */
package dbx.weltavan.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.v9.WeltaVanApplication;

import java.util.concurrent.ExecutionException;

public class NotificationImageTask extends AsyncTask<Void, Void, Bitmap> {
    private String url;
    private NotificationCompat.Builder builder;
    private NotificationHelper notificationHelper;


    NotificationImageTask(String url, NotificationHelper notificationHelper,
                          NotificationCompat.Builder builder) {
        this.url = url;
        this.builder = builder;
        this.notificationHelper = notificationHelper;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            // Glide's get() blocks until the image loads and must not run on the main thread,
            // which is why it sits in doInBackground. The bitmap is requested at 256 by 256.
            FutureTarget<Bitmap> futureTarget =
                    Glide.with(WeltaVanApplication.Companion.getContext())
                            .asBitmap()
                            .load(url)
                            .submit(256, 256);
            return futureTarget.get();
        } catch (InterruptedException | ExecutionException e) {
            LogTool.d(e.toString());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The notification is posted whether or not the download succeeded. Without a bitmap, it
        // keeps whatever large icon the builder already had.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            // Id 1001 is fixed, so each post replaces the notification this task showed before.
            notificationHelper.notify(1001, builder);
        } else {
            notificationHelper.notify(1001, builder);
            LogTool.d("not GEt");
        }
    }
}
