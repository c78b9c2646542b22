/*
 * Shows a slide-up web page with close, back and forward buttons on a view-binding layout. launch
 * passes the URL as an extra. onCreate loads the page through WebviewV9Model.getUrlInfo, wires the
 * buttons and sets up the embedded BaseWebViewLayout. Back and forward icons are refreshed from
 * the layout's history at creation, after each button press and after each finished page load.
 */
package dbx.weltavan.v9.base.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityWebviewV9Binding
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNextPageClicked
import dbx.weltavan.v9.base.SlideUpActivity
import dbx.weltavan.v9.base.extension.setSystemBarsPadding

open class WebViewV9Activity : SlideUpActivity() {

    /**
     * NONE skips synchronization, which holds while the binding is touched only from the main
     * thread, as in the callbacks here.
     */
    private val binding: ActivityWebviewV9Binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebviewV9Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSystemBarPadding()

        handleIntent()
        handleBarButtonClickListener()
        binding.baseWebViewLayout.setEnableLaunchFullWebViewActivity(false)
        binding.baseWebViewLayout.setEnableProgressBar(false)
        binding.baseWebViewLayout.addMixpanelSuperPropertyInterface(
            JsWebInterface(binding.baseWebViewLayout)
        )

        binding.baseWebViewLayout.setWebChromeClient(progressBar = binding.progressBar)
        // Sets the starting icon state before any page has finished loading.
        handleNavIconEnable()
    }

    private fun setSystemBarPadding() {
        binding.root.setSystemBarsPadding()
    }

    companion object {
        const val WEB_URL = "WEB_URL"
        const val WEB_OBJ = "WEB_OBJ"

        fun launch(context: Activity, linkUrl: String) {
            Intent(context, WebViewV9Activity::class.java).let {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task instead of
                // stacking a second copy, and hands it the new intent through onNewIntent.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                it.putExtra(WEB_URL, linkUrl)
                context.startActivity(it)
                // Must follow startActivity, so the new screen slides up while the caller stays
                // still.
                context.overridePendingTransition(R.anim.slide_up, R.anim.no_animation)
            }
        }
    }

    private fun handleIntent() {
        // An empty data string means a plain GET through loadUrl. Otherwise the string becomes a
        // POST body, encoded as UTF-8 by toByteArray.
        val (url, data) = WebviewV9Model.getUrlInfo(intent)
        if (data.isEmpty()) {
            binding.baseWebViewLayout.loadUrl(url)
        } else {
            binding.baseWebViewLayout.postUrl(url, data.toByteArray())
        }
    }

    /**
     * 切換下一頁/上一頁按鈕點擊事件
     * @param iconNav 上一頁或下一頁的圖示
     * @param isEnable 目前已經到底了/無法換頁，則圖示灰色
     */
    private fun setNavButtonEnable(
        iconNav: ImageView,
        isEnable: Boolean
    ) {
        iconNav.alpha = if (isEnable) 1F else 0.5F
        iconNav.isEnabled = isEnable
    }

    private fun handleBarButtonClickListener() {
        binding.webClose.setOnClickListener {
            setAnalyticsEventForCloseClicked()
            finish()
        }
        binding.webBack.setOnClickListener {
            setAnalyticsEventForLastPageClicked()
            binding.baseWebViewLayout.goWebBack()

            handleNavIconEnable()
        }
        binding.webForward.setOnClickListener {
            setMixpanelEventForNextPageClicked()
            binding.baseWebViewLayout.goWebForward()

            handleNavIconEnable()
        }
        // Also covers links followed inside the page, which change history without a button press.
        binding.baseWebViewLayout.setPageFinishCallback {
            handleNavIconEnable()
        }
    }

    private fun handleNavIconEnable() {
        setNavButtonEnable(binding.webBack, binding.baseWebViewLayout.canWebGoBack())
        setNavButtonEnable(binding.webForward, binding.baseWebViewLayout.canWebGoForward())
    }

    /**
     * Logs the same close event as the close button before the inherited back handling runs.
     */
    override fun onBackPressed() {
        setAnalyticsEventForCloseClicked()
        super.onBackPressed()
    }
}
