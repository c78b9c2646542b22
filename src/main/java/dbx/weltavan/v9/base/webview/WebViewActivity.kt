/*
 * Shows a full-screen web page whose URL, optional form body, title and insurance mode arrive as
 * intent extras written by the companion launch helpers. onCreate inflates the layout, resolves
 * the target in handleIntent and then wires the toolbar. The close button finishes the activity,
 * back steps through web history, and each finished page load refreshes the back icon and the
 * title. The back icon's visibility always follows canWebGoBack and is re-read after every back
 * press and page finish.
 */
package dbx.weltavan.v9.base.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import dbx.weltavan.databinding.ActivityWebviewBinding
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.util.StatusBarUtil
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.LazyThreadSafetyMode

class WebViewActivity : BaseActivity() {

    /**
     * Inflated once on first access; the unsynchronized lazy is enough because only main-thread
     * lifecycle and click callbacks read it.
     */
    private val binding: ActivityWebviewBinding by lazy (LazyThreadSafetyMode.NONE) {
        ActivityWebviewBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.root.setSystemBarsPadding()

        // If handleIntent calls finish(), onCreate still runs to its end, so the setup below also
        // executes.
        handleIntent()

        handleBarButtonClickListener()

        binding.baseWebViewLayout.setEnableLaunchFullWebViewActivity(false)
        binding.baseWebViewLayout.setEnableProgressBar(false)
        binding.baseWebViewLayout.addMixpanelSuperPropertyInterface(JsWebInterface(binding.baseWebViewLayout))
        binding.baseWebViewLayout.setWebChromeClient(progressBar = binding.progressBar)
        // Sets the initial back icon state before any page has finished loading.
        handleNavIconEnable();
    }

    override fun initView() {
        StatusBarUtil.setStatusBarColorWhite(this)
    }

    private fun handleIntent(){

        var url = intent.getStringExtra(WEB_URL)
        var postData = intent.getStringExtra(POST_DATA)

        val isInsuranceWeb = intent.getBooleanExtra(INSURANCE_WEBVIEW, false)

        if(isInsuranceWeb){
            /**
             * 保險webView
             *  開啟 語音辨識 跟 pdf
             */

            binding.baseWebViewLayout.enableVoice()
            binding.baseWebViewLayout.enableHandlePdf(true)
        }

        // 如果沒有傳入 URL 或 POST 資料，則從 intent 解析 URL 資訊
        if(url.isNullOrEmpty() || postData.isNullOrEmpty()) {
            // Runs when either extra is missing and then replaces both values with the pair from
            // getUrlInfo, so a URL passed by launch() without POST_DATA is also re-derived here.
            val uriSchemeModel = WebviewV9Model.getUrlInfo(intent)
            url = uriSchemeModel.first
            postData = uriSchemeModel.second
        }

        // A non-empty body selects a POST with UTF-8 bytes, a URL alone is loaded plainly, and
        // with no URL the activity closes.
        if(!url.isNullOrEmpty() && !postData.isNullOrEmpty()){
            binding.baseWebViewLayout.postUrl(url, postData.toByteArray(StandardCharsets.UTF_8))
        }else if(!url.isNullOrEmpty()) {
            binding.baseWebViewLayout.loadUrl(url)
        }else{
            finish()
        }

    }

    // Set the visibility and enabled state of a nav button
    private fun setNavButtonEnable(iconNav: ImageButton, isEnable: Boolean) {
        // INVISIBLE rather than GONE keeps the button's layout space, so the title does not shift
        // when the icon toggles.
        iconNav.visibility = if(isEnable) View.VISIBLE else View.INVISIBLE
        iconNav.isEnabled = isEnable
    }

    private fun handleBarButtonClickListener() {
        // close / back button Click Listener
        binding.webClose.setOnClickListener{   // close
            setAnalyticsEventForCloseClicked()
            finish()
        }

        binding.webBack.setOnClickListener { // last 上一頁
            setAnalyticsEventForLastPageClicked()
            binding.baseWebViewLayout.goWebBack()
            // Refreshes the icon right away; the page-finish callback checks it again after the
            // next load.
            handleNavIconEnable()
        }


        // Called after every page load, keeping the back icon and the title in step with the
        // current page.
        binding.baseWebViewLayout.setPageFinishCallback{
            handleNavIconEnable()
            handleWebViewTitle(intent)
        }

    }

    private fun handleNavIconEnable(){
        setNavButtonEnable(binding.webBack,binding.baseWebViewLayout.canWebGoBack())
    }

    private fun handleWebViewTitle(intent: Intent){

        // An empty extra, which launch() passes by default, becomes null here, so the title falls
        // through to the page's own title.
        val toolbarTitleFromIntent = intent.getStringExtra(TOOLBAR_TITLE)?.takeIf { it.isNotEmpty() }

        if(!toolbarTitleFromIntent.isNullOrEmpty()){
            binding.webTitle.text = toolbarTitleFromIntent
            return
        }

        val toolbarTitleFromWebView = binding.baseWebViewLayout.getWebViewTitle().takeIf { !it.isNullOrEmpty() }

        // If the page has no title either, the toolbar shows an empty string.
        binding.webTitle.text = toolbarTitleFromWebView ?:""

    }


    override fun onBackPressed() {
        // System back logs the same close event as the close button before the default back
        // handling runs.
        setAnalyticsEventForCloseClicked();
        super.onBackPressed()

    }

    companion object {

        const val INSURANCE_WEBVIEW= "INSURANCE_WEBVIEW"

        const val WEB_URL: String = "WEB_URL"

        const val POST_DATA: String = "POST_DATA"

        const val TOOLBAR_TITLE: String = "TOOLBAR_TITLE"

        const val WEB_OBJ: String = "WEB_OBJ"

        const val SEND_TO_TARGET_THAN_CLOSE_PAGE: String = "SEND_TO_TARGET_THAN_CLOSE_PAGE"

        /**
         * CLEAR_TOP with SINGLE_TOP removes activities above an existing instance and reuses that
         * instance instead of stacking a duplicate.
         */
        fun launch(context: Activity, linkUrl: String, toolbarTitle: String = "") {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(WEB_URL, linkUrl)
            intent.putExtra(TOOLBAR_TITLE, toolbarTitle)
            context.startActivity(intent)
        }

        /**
         * URLEncoder.encode with a charset name declares this exception, although UTF-8 is always
         * available.
         */
        @Throws(UnsupportedEncodingException::class)
        fun launchWithPost(context: Activity, linkUrl: String, postData: Map<String, String>) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            intent.putExtra(WEB_URL, linkUrl)

            // Builds a form-urlencoded body by UTF-8 encoding each key and value and joining the
            // pairs with &, so {"a b": "x&y"} becomes a+b=x%26y. An empty map yields an empty
            // string, which handleIntent treats as a missing body.
            intent.putExtra(
                POST_DATA, postData.entries.joinToString("&") { (key, value) ->
                    "${URLEncoder.encode(key, StandardCharsets.UTF_8.name())}=${
                        URLEncoder.encode(value, StandardCharsets.UTF_8.name())
                    }"
                }
            )

            context.startActivity(intent)
        }

        /**
         * 保險webView
         *      開啟 語音辨識 + PDF
         */

        fun launchInsuranceWebView(context: Activity, linkUrl: String, postData: Map<String, String>){

            val intent = Intent(context, WebViewActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            intent.putExtra(WEB_URL, linkUrl)

            val urlEncodePostData: String = postData.entries.joinToString("&") { (key, value) ->
                "${URLEncoder.encode(key, StandardCharsets.UTF_8.name())}=${
                    URLEncoder.encode(value, StandardCharsets.UTF_8.name())
                }"
            }

            // Makes handleIntent call enableVoice and enableHandlePdf before loading. The body
            // uses the same encoding as launchWithPost.
            intent.putExtra(INSURANCE_WEBVIEW, true)
            intent.putExtra(POST_DATA, urlEncodePostData)

            context.startActivity(intent)

        }

        private const val MIXPANEL_SUPER_PROPERTY = "MIXPANEL_SUPER_PROPERTY"
    }

}
