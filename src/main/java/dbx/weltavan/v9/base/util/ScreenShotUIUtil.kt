/*
 * Watches for screenshots while a lifecycle owner is in the foreground and shows a secure-data
 * toast when the image-read permission is granted. bindScreenShotListener must be called first: it
 * stores the context and lifecycle, registers this object as an observer and builds the ShotWatch.
 * After that, resume registers the watcher, pause unregisters it, and destroy removes the
 * observer. Exceptions from these steps are recorded to Crashlytics rather than thrown.
 */
package dbx.weltavan.v9.base.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.abangfadli.shotwatch.ShotWatch

import dbx.weltavan.R
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast

class ScreenShotUIUtil : LifecycleObserver {

	private val toast = WeltaVanV9Toast()
	private var mShotWatch: ShotWatch? = null
	private var lifeCycle: Lifecycle? = null
	private var context: Context? = null
	/**
	 * Android 13 (API 33) replaced storage read access with READ_MEDIA_IMAGES, so the checked
	 * permission depends on the running SDK level.
	 */
	private val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		Manifest.permission.READ_MEDIA_IMAGES
	} else {
		Manifest.permission.READ_EXTERNAL_STORAGE
	}

	fun bindScreenShotListener(context: Context, lifecycle: Lifecycle) {
		this.context = context
		this.lifeCycle = lifecycle
		lifecycle.addObserver(this)
		handleScreenShot(context)
	}

	@OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
	fun onResume() {
		try {
			// let passes the nullable context; if none was bound, the elvis return exits onResume
			// before any permission check.
			if (context.let {
					ContextCompat.checkSelfPermission(
						it ?: return@onResume,
						permission
					)
				} == PackageManager.PERMISSION_GRANTED) {
				mShotWatch?.register()
			}
		} catch (e: Exception) {
			CrashlyticsUtil.recordException(e)
		}
	}

	@OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
	fun onPause() {
		try {
			if (context.let {
					ContextCompat.checkSelfPermission(
						it ?: return@onPause,
						permission
					)
				} == PackageManager.PERMISSION_GRANTED) {
				mShotWatch!!.unregister()
			}
		} catch (e: Exception) {
			CrashlyticsUtil.recordException(e)
		}
	}

	@OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
	fun onDestroy() {
		lifeCycle?.removeObserver(this)
	}

	private fun handleScreenShot(context: Context) {
		try {
			val defaultListener = ShotWatch.Listener { LogTool.d("initShotWatchListener") }
			// The permission is checked once, when the watcher is built, so granting it later
			// leaves the logging-only default listener in place.
			val listener: ShotWatch.Listener =
				if (
					ContextCompat.checkSelfPermission(
						context,
						permission
					) == PackageManager.PERMISSION_GRANTED
				) {
					ShotWatch.Listener {
						if (context is Activity || context is Fragment) {
							toast.showToast(context, context.getString(R.string.secure_data_toast_message))
						}
					}
				} else defaultListener

			mShotWatch = ShotWatch(context.contentResolver, listener)
		} catch (e: Exception) {
			CrashlyticsUtil.recordException(e)
		}
	}
}
