/*
 * Warns the user when a touch on the activity arrives while another window partially covers it.
 * The activity must register this guard as its lifecycle observer and pass its touches to
 * onTouchEvent. The flag is cleared on each resume, so the long toast appears at most once per
 * resume.
 */
package dbx.weltavan.v9.login

import android.app.Activity
import android.view.MotionEvent
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast

/**
 * 登入Toast覆蓋攻擊Toast Guard
 */
class LoginOverlayAttackGuard(private val activity: Activity) : DefaultLifecycleObserver {

    private val toastManager = WeltaVanV9Toast()
    private var hasShownOverlayAttackToast = false

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        hasShownOverlayAttackToast = false
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Warns once per resume when a touch arrives through a partially obscuring window.
     */
    fun onTouchEvent(event: MotionEvent) {

        // The masked comparison holds whenever the partially-obscured bit is set, whatever other
        // flags the event carries.
        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) == MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) {
            //顯示此警告訊息，告訴使用者點擊前應檢查畫面上有哪些物件並且消除覆蓋攻擊
            if (!toastManager.checkToastIsShowing() && !hasShownOverlayAttackToast) {
                toastManager.showToast(activity, activity.getString(R.string.login_common_overlay_attack_toast_hint), Toast.LENGTH_LONG)
                // Without this, a later obscured touch could raise another toast once the current
                // one is no longer reported as showing.
                hasShownOverlayAttackToast = true // avoid toast more and more
            }
        }
    }
}
