/*
 * Base screen for the payment flow that sets up a shared window, context and logout behaviour for
 * its subclasses. Before the activity is created it installs a slide enter and exit transition. It
 * wraps the base context with the language setting and turns the status bar white. While the
 * screen is started, it listens for a local "LOGOUT_ERROR_ACTION" broadcast that starts the global
 * logout flow.
 */
package dbx.weltavan.v9.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.util.LanguageSettingUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast

/**
 * v9 付款相關的Activity去繼承這個Activity
 */
abstract class BasePaymentActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because Window.requestFeature throws once content has
        // been added to the window.
        setAnimation()
        super.onCreate(savedInstanceState)
        // 狀態列白色
        StatusBarUtil.setStatusBarColorWhite(this)
    }
    override fun attachBaseContext(newBase: Context?) {
        // If newBase is null, the language step is skipped and null reaches super.
        val setBaseContext = newBase?.let {
            LanguageSettingUtil.setLanguage(it)
        }
        super.attachBaseContext(setBaseContext)
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered in onStart and removed in onStop, so only a started payment
        // screen reacts to a logout error.
        LocalEventBroadcast.onResumeRegister(this, receiver, "LOGOUT_ERROR_ACTION")
    }

    override fun onStop() {
        super.onStop()
        LocalEventBroadcast.onDestroyUnRegister(this, receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "LOGOUT_ERROR_ACTION" -> {
                    // 開始登出流程
                    LogoutManager.handleGlobalLogoutFlow(this@BasePaymentActivity)
                }
            }
        }
    }

    // ====== 轉場動畫開始 ======

    private fun setAnimation() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        //slide
        val slide: Transition = Slide()
        // One Slide instance serves both the enter and the exit transition, so both use the same
        // interpolator.
        slide.interpolator = FastOutSlowInInterpolator()
        window.enterTransition = slide
        window.exitTransition = slide
    }

    // ====== 轉場動畫結束 ======
}
