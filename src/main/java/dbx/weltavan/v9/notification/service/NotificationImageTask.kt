package dbx.weltavan.v9.notification.service

import android.graphics.Bitmap

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.notification.views.NotificationHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class NotificationImageTask {

    private fun makeIconRequest(url: String): Bitmap? {
        return Glide.with(WeltaVanApplication.context)
            .asBitmap()
            .load(url)
            .submit(256, 256)
            .get(180, TimeUnit.SECONDS)
    }

    fun setNotification(
        imageUrl: String?,
        notificationHelper: NotificationHelper,
        builder: NotificationCompat.Builder,
        notificationId: Int,
    ) {
        Observable.fromCallable {
            if (imageUrl != null) {
                makeIconRequest(imageUrl)
            } else {
                null
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Bitmap?> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bitmap: Bitmap) {
                    builder.setLargeIcon(bitmap)
                    notificationHelper.notify(notificationId, builder)
                }

                override fun onError(e: Throwable) {
                    notificationHelper.notify(notificationId, builder)
                }

                override fun onComplete() {}
            })

    }
}
