/*
 * Listens for the "FcmIntent" action and forwards matching intents to the activity's presenter. A
 * lifecycle observer registers the receiver through LocalEventBroadcast on every resume and
 * unregisters it only on destroy. Because of that, the receiver stays registered through pause and
 * stop.
 */
package dbx.weltavan.v9.notification.extension

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.mainpage.MainPageActivity

/**
 * Listens for FCM broadcasts while the activity is alive and hands them to the presenter.
 */
fun MainPageActivity.registerFCM() {

    val mFCMReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("FcmIntent" == intent.action) {
                presenter.handleIntent(intent)
            }
        }
    }

    val observer = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            LocalEventBroadcast.onResumeRegister(this@registerFCM, mFCMReceiver, "FcmIntent")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            LocalEventBroadcast.onDestroyUnRegister(this@registerFCM, mFCMReceiver)
            // Detaches the observer so it does not outlive the activity.
            lifecycle.removeObserver(this)
        }
    }
    // Call once per activity instance; each call adds another receiver and observer.
    lifecycle.addObserver(observer)
}
