/*
 * Hosts a Compose web screen that callers start through the companion launch, which packs the URL,
 * analytics key, top bar type, title, shadow flag and an optional full-screen flag into intent
 * extras. initView reads those extras back, sends a launch event for the key, routes system back
 * into the same close path as the on-screen close action, and then renders either the animated or
 * the fixed top bar screen. Every close path shown here goes through handleOnClose, so the close
 * event is sent before finish.
 */
package dbx.weltavan.v9.base.webview

import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.compose.components.AnimatedTopBarWebViewScreen
import dbx.weltavan.v9.base.compose.components.WebViewScreen
import dbx.weltavan.v9.base.model.enums.DeeplinkArgumentKey
import dbx.weltavan.v9.base.model.enums.WebViewEvent
import dbx.weltavan.v9.base.model.enums.WebViewEvent.Companion.sendCloseEvent
import dbx.weltavan.v9.base.model.enums.WebViewEvent.Companion.sendLaunchEvent
import dbx.weltavan.v9.base.util.StatusBarUtil

class WebViewComposeActivity : BaseActivity() {

    override fun initView() {
        StatusBarUtil.setStatusBarStyle(this, R.color.white)

        val deeplinkUrl =
            intent.getStringExtra(DeeplinkArgumentKey.DEEPLINK_URL.value)
        // A missing key reads as -1, and the launch and close events are sent only when
        // WebViewEvent.valueOf maps the number to an event.
        val mixpanelKey =
            intent.getIntExtra(WEB_VIEW_MIXPANEL_KEY, -1)
        val topBar = WebViewTopBarType.from(
            intent.getStringExtra(WEB_VIEW_TOP_BAR_TYPE)
        )
        val title: String =
            intent.getStringExtra(WEB_VIEW_TITLE).orEmpty()
        val hasShadow = intent.getBooleanExtra(WEB_VIEW_HAS_SHADOW, true)
        
        // Kept as a tri-state: launch writes this extra only for a non-null value, so hasExtra
        // separates an explicit choice from none, and null reaches WebViewScreen unchanged.
        val enableLaunchFullWebViewActivity: Boolean? = if (intent.hasExtra(WEB_VIEW_ENABLE_LAUNCH_FULL_WEB_VIEW_ACTIVITY)) {
            intent.getBooleanExtra(WEB_VIEW_ENABLE_LAUNCH_FULL_WEB_VIEW_ACTIVITY, true)
        } else null

        WebViewEvent.valueOf(mixpanelKey)?.sendLaunchEvent()

        // The callback is tied to this activity's lifecycle and enabled by default, so system back
        // runs handleOnClose instead of the default back handling.
        onBackPressedDispatcher.addCallback(this) {
            handleOnClose(mixpanelKey)
        }


        setContent {
            // Without a URL extra nothing is composed and the screen stays empty.
            deeplinkUrl?.let { url ->
                when (topBar) {

                    // Animated  (組合式)
                    WebViewTopBarType.ANIMATED -> {
                        // remember keeps one BaseWebViewLayout across recompositions, so its page
                        // and history survive the state changes below.
                        val webViewLayout = remember {
                            BaseWebViewLayout(this@WebViewComposeActivity)
                        }

                        // updateIconTint copies the layout's history flags into these states, and
                        // writing them recomposes the screen with the new icon values.
                        val canGoBackState = remember { mutableStateOf(false) }
                        val canGoForwardState = remember { mutableStateOf(false) }

                        AnimatedTopBarWebViewScreen(
                            url = url,
                            onClose = {
                                handleOnClose(mixpanelKey)
                            },
                            canGoBack = canGoBackState.value,
                            canGoForward = canGoForwardState.value,
                            webView = webViewLayout,
                            updateIconTint = {
                                canGoBackState.value = webViewLayout.canWebGoBack()
                                canGoForwardState.value = webViewLayout.canWebGoForward()
                            }
                        )
                    }

                    // 固定 Header
                    WebViewTopBarType.FIXED -> {
                        WebViewScreen(
                            url = url,
                            title = title,
                            visible = true,
                            onClose = {
                                handleOnClose(mixpanelKey)
                            },
                            elevated = hasShadow,
                            enableLaunchFullWebViewActivity = enableLaunchFullWebViewActivity
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard while the window is still alive, logs the close event when the key
     * maps to one, then finishes.
     */
    private fun handleOnClose(key: Int) {
        hideKeyboard()
        WebViewEvent.valueOf(key)?.sendCloseEvent()
        finish()
    }

    enum class WebViewTopBarType {
        ANIMATED,
        FIXED;

        companion object {
            /**
             * Matches the exact, case-sensitive name that launch writes, and null or unknown input
             * falls back to ANIMATED; for example "FIXED" gives FIXED, while "fixed" gives
             * ANIMATED.
             */
            fun from(value: String?): WebViewTopBarType =
                values().firstOrNull { it.name == value } ?: ANIMATED
        }
    }

    companion object {

        private const val WEB_VIEW_MIXPANEL_KEY = "web_view_mixpanel_key"
        private const val WEB_VIEW_TOP_BAR_TYPE = "web_view_top_bar_type"
        private const val WEB_VIEW_TITLE = "web_view_title"
        private const val WEB_VIEW_HAS_SHADOW = "web_view_has_shadow"
        private const val WEB_VIEW_ENABLE_LAUNCH_FULL_WEB_VIEW_ACTIVITY = "web_view_enable_launch_full_web_view_activity"

        fun launch(
            context: Context,
            url: String,
            mixpanelKey: Int? = null,
            topBarType: WebViewTopBarType = WebViewTopBarType.ANIMATED,
            title: String? = null,
            hasShadow:Boolean = true,
            enableLaunchFullWebViewActivity:Boolean? = null
        ) = context.startActivity(
                Intent(context, WebViewComposeActivity::class.java)
                    .apply {
                        putExtra(DeeplinkArgumentKey.DEEPLINK_URL.value, url)
                        // Kotlin passes an Int? here as a Serializable, so a null key is stored as
                        // a null extra, which getIntExtra reads as -1.
                        putExtra(WEB_VIEW_MIXPANEL_KEY, mixpanelKey)
                        putExtra(WEB_VIEW_TOP_BAR_TYPE, topBarType.name)
                        putExtra(WEB_VIEW_TITLE, title)
                        putExtra(WEB_VIEW_HAS_SHADOW, hasShadow)
                        enableLaunchFullWebViewActivity?.let {
                            putExtra(WEB_VIEW_ENABLE_LAUNCH_FULL_WEB_VIEW_ACTIVITY, it)
                        }
                    }
            )
    }
}
