/*
 * Hosts one WebView inside a FrameLayout and routes its loads, errors, progress and link taps
 * through flags and replaceable callbacks. Loads go through the loadUrl and postUrl variants,
 * which record the HTTP method and whether the body is JSON; the WebViewClient reads that state to
 * send the first main-frame JSON POST itself and serve its response. A tapped link goes first to
 * an optional caller callback, then to scheme handling for tel, mailto, market and intent links,
 * then to a token step that refreshes login and opens the link in a separate full-page activity,
 * filling stored tokens into the query of own-server links. The chrome client restarts a load
 * timeout on each progress change below 100. Page start, errors, the timeout and completion all
 * drive the progress bar and the error callback through shared flags.
 */
package dbx.weltavan.v9.base.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.net.toUri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import dbx.weltavan.databinding.ViewBaseWebviewBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.api.LoginApi
import dbx.weltavan.v9.base.network.helper.login.LoginApiHelper
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.payment.views.backToMainThreadOnLifecycle
import java.lang.reflect.Type
import java.net.URISyntaxException
import java.net.URL
import java.net.URLEncoder
import java.util.HashMap
import javax.net.ssl.HttpsURLConnection

/**
 * The view inflates its layout and installs its own chrome and web clients in init, so callers
 * only configure it through the setters below. Every member after init reads binding directly and
 * expects inflation to have succeeded.
 */
class BaseWebViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * handleIntent matches the first four prefixes with startsWith, so matching is case-sensitive.
     * The last value is the extra key an intent link uses to name a web page to show when no app
     * can take it.
     */
    companion object {
        private const val TEL_VALUE = "tel:"
        private const val MAIL_TO_VALUE = "mailto:"
        private const val MARKET_VALUE = "market://"
        private const val INTENT_VALUE = "intent://"
        private const val BROWSER_FALLBACK_URL_VALUE = "browser_fallback_url"
    }

    enum class WebViewHttpMethodType {
        GET,
        POST
    }

    /**
     * When true, which is the default, a link that no earlier step claims opens in a separate
     * full-page activity instead of this WebView. When false, checkUpdateTokenFlow returns false
     * and the WebView navigates in place.
     */
    private var launchOtherFullPage = true
    private var isEnabledHandlePdf = false
    private var isSetProgressBar = true
    /**
     * Gates only the built-in error layout. While this is false, which is the default,
     * showErrorView keeps the layout hidden.
     */
    private var isErrorView = false
    /**
     * Method of the most recent load call. The web client reads it together with isPostJsonString
     * to decide whether to replace the request.
     */
    private var currentHttpMethodType = WebViewHttpMethodType.GET
    /**
     * By default this toggles the built-in error layout: true shows the error state and false
     * clears it. setErrorUICallback replaces it, and after that the layout changes only if the new
     * callback changes it.
     */
    private var showErrorUICallback: ((Boolean) -> Unit)? = { showErrorView(it) }
    private var shouldOverrideUrlLoadingCallback: ((String) -> Boolean)? = null
    private var progressCallBack: ((Int) -> Unit)? = null
    /**
     * The JSON body kept so getNewPostResponse can send it again. Nothing here clears it after
     * use.
     */
    private var currentPostStringBody: String? = null
    /**
     * JSON POST loads set this flag. The new-API interceptor clears it after replaying one
     * main-frame request, so later navigations go through the WebView as usual.
     */
    private var isPostJsonString = false
    /**
     * Milliseconds passed to postDelayed. The timeout fires only if no progress change arrives for
     * 15,000 ms while progress is below 100.
     */
    private var webViewTimeOutSec = 15 * 1000L
    private var isNewLayout= false
    private var pageFinishCallback: (() -> Unit)? = null
    /**
     * Set by a main-frame load error and cleared by onPageStarted. While it is set, reaching 100
     * percent progress does not clear the error state.
     */
    private var isMainFrameError = false

    private lateinit var binding: ViewBaseWebviewBinding

    init {
        try {
            // The third argument attaches the inflated layout to this view, so the WebView becomes
            // its child.
            binding = ViewBaseWebviewBinding.inflate(LayoutInflater.from(context), this, true)
        } catch (e: Exception) {
            // If the platform WebView cannot be created, inflation throws and the hosting Activity
            // is finished. Any other failure leaves the view empty, with no clients installed.
            e.message?.let {
                if (it.contains("WebView")){
                    (context as? Activity)?.finish()
                }
            }
        }
        // The clients are installed only after a successful inflation. The chrome client must be
        // in place before any load so that progress and the timeout are tracked from the first
        // page.
        if (::binding.isInitialized) {
            initWebViewSettings(binding.baseWebview)
            binding.baseWebview.webChromeClient = getCustomWebChromeClient()
            binding.baseWebview.webViewClient = getWebClient()
        }
    }

    // webView 載入語音API
    fun enableVoice() {
        // CookieManager is shared, so setAcceptCookie affects every WebView in the app. The
        // third-party cookie setting applies only to this WebView.
        binding.baseWebview.apply {
            with(android.webkit.CookieManager.getInstance()) {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(
                    this@apply,
                    true
                )
            }
            // Compatibility mode lets an https page load some http subresources. Allowing playback
            // without a user gesture lets the page start audio on its own.
            settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.mediaPlaybackRequiresUserGesture = false
        }
    }

    // 不建議開啟，有自動開啟PDF的疑慮
    fun enableHandlePdf(isEnable: Boolean) {
        // Read only in the new-API shouldOverrideUrlLoading. When set, a link ending in .pdf is
        // also handed to an external viewer.
        isEnabledHandlePdf = isEnable
    }

    /**
     * Replaces the default callback, so the built-in error layout stops toggling unless the new
     * callback toggles it.
     */
    fun setErrorUICallback(showErrorUICallback: (Boolean) -> Unit) {
        this.showErrorUICallback = showErrorUICallback
    }

    fun setShouldOverrideUrlLoadingCallback(callback: ((String) -> Boolean)?) {
        this.shouldOverrideUrlLoadingCallback = callback
    }

    fun setEnableLaunchFullWebViewActivity(launchOtherFullPage: Boolean) {
        this.launchOtherFullPage = launchOtherFullPage
    }

    fun setEnableProgressBar(isSetProgressBar: Boolean) {
        this.isSetProgressBar = isSetProgressBar
    }

    fun setProgressCallBack(callback: ((Int) -> Unit)?) {
        this.progressCallBack = callback
    }

    /**
     * Affects only the default error callback. A callback set with setErrorUICallback ignores this
     * flag.
     */
    fun setErrorView(isErrorView: Boolean) {
        this.isErrorView = isErrorView
    }

    fun setShowAnimatedTopBarCallBack(callback: ((Boolean) -> Unit)?) {
        // Installs a scroll listener, replacing any earlier one, that reports the scroll
        // direction. It passes true when scrollY did not grow (scrolling up or not moving) and
        // false when scrolling down.
        binding.baseWebview.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val screenUtil = ScreenUtil()
            val hideHeight = screenUtil.convertDpToPixel(48f, context)
            // contentHeight is in CSS pixels, so it is multiplied by density before it is compared
            // with scroll positions in device pixels.
            val contentHeight = (binding.baseWebview.contentHeight * binding.baseWebview.resources.displayMetrics.density)
            // Nothing is reported near the bottom of the page. Example: density 3 and
            // contentHeight 1000 give 3000 px, and the 48 dp margin is 144 px. With a view 2000 px
            // tall, any scrollY of 856 or more lands in this empty branch.
            if (scrollY + binding.baseWebview.height >= contentHeight - hideHeight) {

            } else {
                // 在這裡處理drag的事件
                callback?.invoke(scrollY <= oldScrollY)
            }
        }
    }

    /**
     * Returns the WebView itself, so a caller can change its settings or clients directly, outside
     * this class's state.
     */
    fun getWebView(): WebView {
        return binding.baseWebview
    }

    fun getWebViewTitle(): String? {
        return binding.baseWebview.title
    }

    /**
     * A null type records GET but loads nothing. A POST with null postData stores its state but
     * loads nothing.
     */
    fun loadUrl(url: String, httpMethodType: WebViewHttpMethodType? = WebViewHttpMethodType.GET, isJsonString: Boolean = false,postData:String? = null) {
        currentHttpMethodType = httpMethodType ?: WebViewHttpMethodType.GET
        when (httpMethodType) {
            WebViewHttpMethodType.GET -> {
                binding.baseWebview.loadUrl(url)
            }

            WebViewHttpMethodType.POST -> {
                // When isJsonString is true, shouldInterceptRequest replaces the bytes posted
                // here: it sends the same text again as an application/json request and serves
                // that response.
                isPostJsonString = isJsonString
                currentPostStringBody = postData
                postData?.toByteArray(Charsets.UTF_8)?.let {
                    binding.baseWebview.postUrl(url, it)
                }
            }

            else -> {}
        }
    }

    /**
     * Works like loadUrl with POST and isJsonString set to true. The interceptor swaps the
     * WebView's own post for a JSON POST. A null body records the state but loads nothing.
     */
    fun postUrlWithJsonBodyString(url: String, jsonBodyString: String?){
        currentHttpMethodType = WebViewHttpMethodType.POST
        isPostJsonString = true
        currentPostStringBody = jsonBodyString
        jsonBodyString?.toByteArray(Charsets.UTF_8)?.let {
            binding.baseWebview.postUrl(url, it)
        }
    }

    /**
     * The method and JSON flag are reset before the null check, so even a null URL clears any
     * pending JSON POST state.
     */
    fun loadUrl(url: String?) {
        currentHttpMethodType = WebViewHttpMethodType.GET
        isPostJsonString = false
        url ?: return
        binding.baseWebview.loadUrl(url)
    }

    /**
     * The bytes go out as the WebView's own POST. With the JSON flag cleared, nothing is
     * intercepted.
     */
    fun postUrl(url: String, postData: ByteArray) {
        // 處理 POST 請求
        currentHttpMethodType = WebViewHttpMethodType.POST
        isPostJsonString = false
        binding.baseWebview.postUrl(url, postData)
    }

    fun canWebGoBack(): Boolean {
        return binding.baseWebview.canGoBack()
    }

    fun canWebGoForward(): Boolean {
        return binding.baseWebview.canGoForward()
    }

    /**
     * Returns whether a history step was taken, so a caller can close its screen on false.
     */
    fun goWebBack(): Boolean {
        if (binding.baseWebview.canGoBack()) {
            binding.baseWebview.goBack()
            return true
        } else {
            return false
        }
    }

    fun goWebForward(): Boolean {
        if (binding.baseWebview.canGoForward()) {
            binding.baseWebview.goForward()
            return true
        } else {
            return false
        }
    }

    fun setPageFinishCallback(pageFinishCallback: (() -> Unit)?) {
        this.pageFinishCallback = pageFinishCallback
    }


    /**
     * Removes any pending timeout so it cannot fire after detach, then drops three callbacks. They
     * stay null if the view is attached again, so callers must set them again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(timeOutRunnable)
        showErrorUICallback = null
        shouldOverrideUrlLoadingCallback = null
        progressCallBack = null
    }


    private fun initWebViewSettings(webview: WebView?) {
        if (webview == null) return

        webview.isVerticalScrollBarEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.javaScriptEnabled = true
        // No-cache mode, together with clearCache here and after every finished page, means pages
        // are always fetched from the network.
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webview.clearCache(true)
        webview.clearHistory()
        webview.clearFormData()
        // Required for the chrome client's onCreateWindow to be called when a page asks for a new
        // window.
        webview.settings.setSupportMultipleWindows(true)
        // Pages lay out at their declared viewport width and start zoomed out to fit the screen.
        webview.settings.useWideViewPort = true
        webview.settings.loadWithOverviewMode = true
        webview.settings.setAllowContentAccess(true)
        webview.settings.setAllowFileAccess(true)
        setWebViewDebugMode(webview)
    }

    private fun setWebViewDebugMode(webview: WebView) {
        // Tests the FLAG_DEBUGGABLE bit. The static call turns on remote debugging for every
        // WebView in the process, not only this one.
        if (0 != webview.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    private fun getCustomWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                return this@BaseWebViewLayout.onCreateWindow(view, resultMsg)
            }

            /**
             * Each update below 100 restarts the timer. A load that stalls at 60 for 15 s triggers
             * the timeout, while one that keeps moving never does. At 100 the timer stops and the
             * error state is cleared, unless a main-frame error was recorded.
             */
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressCallBack?.invoke(newProgress)
                if (newProgress < 100) {
                    showProgress(true)
                    removeCallbacks(timeOutRunnable)
                    postDelayed(timeOutRunnable, webViewTimeOutSec)
                } else {
                    removeCallbacks(timeOutRunnable)
                    showProgress(false)
                    if (!isMainFrameError) showErrorUICallback?.invoke(false)
                }
            }
        }
    }

    /**
     * postDelayed runs this on the UI thread. It stops the load, hides the progress bar and
     * reports true, which shows the error state.
     */
    private val timeOutRunnable = object : Runnable {
        override fun run() {
            binding.baseWebview.stopLoading()
            showProgress(false)
            showErrorUICallback?.invoke(true)
        }
    }

    /**
     * Answers a pop-up request by giving the transport a new WebView and sending the message back;
     * this code adds that WebView to no layout. It refuses the window with false when the message
     * or its transport object is missing. view must be non-null.
     */
    private fun onCreateWindow(view: WebView?, resultMsg: Message?): Boolean {
        if (resultMsg == null) {
            return false
        }
        if (resultMsg.obj !is WebView.WebViewTransport) {
            return false
        }
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = WebView(view!!.context)
        resultMsg.sendToTarget()
        return true
    }

    private fun getWebClient(): WebViewClient {
        return object : WebViewClient() {

            @Deprecated("Deprecated in Java")
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                if (currentHttpMethodType == WebViewHttpMethodType.POST
                    && isPostJsonString) {
                    return getNewPostResponse(url, currentPostStringBody)
                }
                return super.shouldInterceptRequest(view, url)
            }

            /**
             * WebView calls this off the UI thread, so the blocking connection in
             * getNewPostResponse does not stall the UI.
             */
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                if (currentHttpMethodType == WebViewHttpMethodType.POST
                    && isPostJsonString) {
                    // Subresources load as usual: returning null tells the WebView to fetch them
                    // itself.
                    if (request?.isForMainFrame != true) return null
                    // The flag is cleared before sending, so only the first main-frame request
                    // after a JSON post is replayed. Later navigations go through the WebView as
                    // usual.
                    isPostJsonString = false
                    return getNewPostResponse(request.url.toString(), currentPostStringBody)
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The result of the PDF handoff is ignored, so the link still passes through the
                // checks below.
                if (isEnabledHandlePdf) {
                    handleUrlPdf(request?.url.toString())
                }
                // The caller's callback decides first, and true consumes the URL. False or no
                // callback falls through to scheme and token handling. A false result from that
                // step lets the WebView load the URL itself.
                val isOverrideUrl =  shouldOverrideUrlLoadingCallback?.invoke(request?.url.toString())
                if (isOverrideUrl == true){
                    return isOverrideUrl
                } else {
                   return request?.let {
                       handleUrlLoading(it.url.toString(), view)
                   } ?: false
                }
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
               return url?.let { url ->
                   val isOverrideUrl =  shouldOverrideUrlLoadingCallback?.invoke(url.toString())
                   if (isOverrideUrl == true){
                       return isOverrideUrl
                   } else {
                       return handleUrlLoading(url, view)
                   }
                } ?: false
            }


            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                isMainFrameError = true
                showErrorUICallback?.invoke(true)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Subresource failures, such as a missing image, are ignored. Only a main-frame
                // failure flags the page and shows the error state.
                if (request?.isForMainFrame == true) {
                    isMainFrameError = true
                    showErrorUICallback?.invoke(true)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A new page start clears the previous error flag and hides the error state, so an
                // error lasts only until the next load begins.
                isMainFrameError = false
                showProgress(true)
                showErrorUICallback?.invoke(false)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Drops the cache after every page, on top of LOAD_NO_CACHE.
                view?.clearCache(true)
                showProgress(false)
                pageFinishCallback?.invoke()
            }
        }
    }

    /**
     * The order matters. External schemes are tried first, so tel, mailto, market and intent links
     * never reach the token flow. Every other URL goes to checkUpdateTokenFlow.
     */
    private fun handleUrlLoading(
        url: String,
        view: WebView?
    ): Boolean {
        view ?: return false

        // tel mailTo等 Intent
        if (handleIntent(url, view)) return true
        return checkUpdateTokenFlow(context, url)
    }

    /**
     * A URL ending in .pdf, matched case-insensitively, is handed to any app that handles
     * ACTION_VIEW. Returns false when no app starts or the URL is not a PDF.
     */
    private fun handleUrlPdf(url: String): Boolean {
        if (url.endsWith(".pdf", ignoreCase = true)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = url.toUri()
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                return false
            }
        } else {
            return false
        }

    }

    /**
     * With isErrorView false the layout is always hidden, whatever show says.
     */
    private fun showErrorView(show: Boolean) {
        if (!isErrorView){
            binding.llErrorLayout.visibility = GONE
        } else {
            binding.llErrorLayout.visibility = if (show) VISIBLE else GONE
        }
    }

    /**
     * The same pattern for the progress bar, gated by isSetProgressBar.
     */
    private fun showProgress(show: Boolean) {
        if (!isSetProgressBar) {
            binding.progressLoading.visibility = GONE
        } else {
            if (show) {
                binding.progressLoading.visibility = VISIBLE
            } else {
                binding.progressLoading.visibility = GONE
            }
        }
    }

    private fun handleIntent(url: String?, view: WebView?): Boolean {

        when {
            url == null || view == null -> {
                return false
            }

            // ACTION_DIAL only opens the dialer with the number filled in. True is returned even
            // when no dialer exists, so the WebView never tries to load the tel link.
            url.startsWith(TEL_VALUE) -> {
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    url.toUri()
                )
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    LogTool.e("open url failed: $url, ${e.message}")
                }
                return true
            }

            // mailto and market links go to any app that handles ACTION_VIEW for them. A failure
            // is logged and the link is still consumed.
            url.startsWith(MAIL_TO_VALUE) -> {
                startActivitySafely(view.context, url)
                return true
            }

            // open external market
            url.startsWith(MARKET_VALUE) -> {
                startActivitySafely(view.context, url)
                return true
            }

            // open js defined intent
            url.startsWith(INTENT_VALUE) -> {
                try {
                    val context = view.context
                    // Parses the link into an Intent. The browsable category and the cleared
                    // component and selector limit it to activities that accept links from a
                    // browser, so the link cannot name a specific component to start.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // The WebView stops loading the intent link itself before an app or the
                    // fallback takes over.
                    view.stopLoading()

                    val pm = context.packageManager
                    // When no activity matches, the link's browser_fallback_url extra is loaded in
                    // this WebView, but only if it is an http or https URL. With no fallback the
                    // method returns false and the WebView handles the link itself.
                    val info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (info != null) {
                        context.startActivity(intent)
                    } else {
                        val fallbackUrl = intent.getStringExtra(BROWSER_FALLBACK_URL_VALUE)
                            ?: return false
                        if (URLUtil.isNetworkUrl(fallbackUrl)) view.loadUrl(fallbackUrl)
                    }
                    return true
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
        }

        return false
    }

    /**
     * Opens the URL with ACTION_VIEW and logs a missing handler instead of throwing.
     */
    private fun startActivitySafely(
        context: Context,
        url: String
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogTool.e("open url failed: $url, ${e.message}")
        }
    }

    /**
     * 檢查 Token 是否過期並視需要更新，
     * Token 有效時產生包含最新 Token 的 URL（僅限自家伺服器的連結）後開啟內部 WebView，
     * 否則直接開啟原始 URL。
     */
    private fun checkUpdateTokenFlow(context: Context,url: String): Boolean {
        // Returns true at once while the token check completes in its callback. This WebView
        // therefore never navigates to the link; the link opens in another activity when the check
        // ends. When disabled, it returns false and the WebView loads the link in place.
        if (!launchOtherFullPage){
            return false
        }
        checkTokenIsExpiredThanRefresh(context) { isTokenAlive,int,string ->
            if (!isTokenAlive) {
                goToInnerWebPage(url)
            } else {
                val updateTokenUrl = generateUpdateTokenUrl(url)
                goToInnerWebPage(updateTokenUrl)
            }
        }
        return true
    }


    private fun goToInnerWebPage(url: String?): Boolean {
        if (context == null){
            return false
        }
        // isNewLayout chooses which activity opens the link. The other screen needs an Activity
        // context; from any other context nothing opens and false is returned, and the caller does
        // not read that result.
        if (isNewLayout) {
            context ?: return false
            url ?: return false
            WebViewComposeActivity.launch(context, url)
        }  else{
        val currentActivity = context as? Activity ?: return false
                url ?: return false
                WebViewV9Activity.launch(currentActivity, url)
        }
        return true
    }


    private fun generateUpdateTokenUrl(urlString: String): String {
        // Only a link to the app's own server (same scheme and host) gets the member's tokens; another site's link opens as it is.
        val ownServer = Constants.Http.HTTP_DISGW_DOMAIN_SERVER.toUri()
        val linkUri = urlString.toUri()
        // Scheme and host are compared case-insensitively. The port and path are not compared.
        if (!ownServer.host.equals(linkUri.host, ignoreCase = true) || !ownServer.scheme.equals(linkUri.scheme, ignoreCase = true)) {
            return urlString
        }
        // Missing values become empty strings, so a key already in the link is overwritten with an
        // empty value rather than left as it was.
        val hashmap = HashMap<String, String>().apply {
            val dispatchBaseReq = getDispatchBaseReq()
            put("UserId", dispatchBaseReq.userId ?: "")
            put("KeyToken", dispatchBaseReq.keyToken ?: "")
            put("Signature", dispatchBaseReq.signature ?: "")
            put("AccessToken", dispatchBaseReq.accessToken ?: "")
        }
       // Only keys already in the link's query are replaced; no new keys are added.
       return updateUrlParameters(urlString, hashmap)
    }

    private fun updateUrlParameters(
        urlString: String,
        mapParams: HashMap<String,String>
    ): String  {
        // Example: mapParams holds UserId and KeyToken, and the link ends in ?UserId=&lang=en. The
        // result ends in UserId set to the stored id and lang=en, and KeyToken is not added
        // because the link lacks it. A link with no query comes back unchanged.
        val parsedUrl = urlString.toUri()
        if (parsedUrl.scheme == null || parsedUrl.queryParameterNames.isEmpty()) {
            return urlString
        }

        var url = "${parsedUrl.scheme}://${parsedUrl.host}${parsedUrl.path}?"
        val hashMap = HashMap<String, String>()
        parsedUrl.queryParameterNames.forEach { key ->
            if (mapParams.containsKey(key)) {
                hashMap[key] = mapParams[key].toString()
            } else {
                val value = parsedUrl.getQueryParameter(key) ?: ""
                hashMap[key] = value
            }
        }
        url += getParamsString(hashMap)
        return url
    }

    /**
     * Joins the parameters as key=value pairs separated by &, in HashMap iteration order. Values
     * are form-encoded as UTF-8 and keys are written as they are. Example: a=x y and b=1 give
     * a=x+y&b=1 or b=1&a=x+y.
     */
    fun getParamsString(params: HashMap<String, String>): String {
        val builder = StringBuilder()
        var i = 0
        for (key in params.keys) {
            try {
                // The counter rises for every key, so an & goes before each pair except the first.
                if (0 != i++) {
                    builder.append("&")
                }
                if (params.isNotEmpty() && params.containsKey(key) && params[key] != null) {
                    builder.append(key).append("=")
                        .append(URLEncoder.encode(params[key], "UTF-8"))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return builder.toString()
    }

    /**
     * Collects the tokens from stored preferences. The signature is the AppApi entry of the stored
     * token-info JSON, and it stays null when that JSON yields no map.
     */
    private fun getDispatchBaseReq(): BaseRequest {
        val type: Type = DispatchBaseReqTypeToken().type
        val tokenInfo = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.TOKEN_INFO, PreferenceDataStoreType.LOCAL)
        val tokenInfoMap = Gson().fromJson<Map<String, String>>(tokenInfo, type)
        return BaseRequest().apply {
            // The account is read through the decrypting getter, with null as its default.
            userId = PreferenceDataStoreManager.getDecrypted<String?>(PreferenceDataStoreKey.ACCOUNT, null, PreferenceDataStoreType.LOCAL)
            keyToken = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.KEY_TOKEN)
            accessToken = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.accessToken)
            signature = tokenInfoMap?.get("AppApi")
        }

    }

    /**
     * Builds a new LoginApiHelper on each call. An expired token starts the login flow, which
     * reports true on success and false on error. A token that has not expired reports true at
     * once. The error code and message arguments are always null here.
     */
    private fun checkTokenIsExpiredThanRefresh(context: Context,completeCallBack: (tokenIsAlive: Boolean, tokenErrorCode: Int?, tokenLoginMessage: String?) -> Unit) {
        val loginApiHelper = LoginApiHelper(
            context,
            WeltaVanApplication.commonBean,
            RetrofitClient.http().create(LoginApi::class.java)
        )
        if (loginApiHelper.isTokenExpired()) {
            loginApiHelper.getTokenByLoginFlow(onSuccess = { _, _ ->
                completeCallBack(true, null, null)
            }, onError = {
               completeCallBack(false, null, null)
            })
        } else {
            completeCallBack(true, null, null)
        }
    }

    /**
     * Returns null, so the WebView makes the request itself, when either argument is null or
     * anything throws. That includes an http URL failing the HttpsURLConnection cast, and an error
     * status, for which reading inputStream throws.
     */
    private fun getNewPostResponse(strUrl: String?, jsonRequest: String?): WebResourceResponse? {
        if (strUrl == null || jsonRequest == null) return null

        return try {
            val url = URL(strUrl)
            // The connection is wrapped for Firebase performance monitoring before use.
            val connection = FirebasePerfUrlConnection.instrument((url.openConnection())) as HttpsURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            val outputStream = connection.outputStream
            outputStream.write(jsonRequest.toByteArray(Charsets.UTF_8))
            outputStream.close()
            connection.readTimeout = 15000
            connection.connect()
            // The MIME type is guessed from the URL's file extension, so a URL without one gives a
            // null type. The WebView reads the response body from the connection's stream.
            WebResourceResponse(
                android.webkit.MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(strUrl)),
                "UTF-8",
                connection.inputStream
            )
        } catch (e: Exception) {
            null
        }
    }



    /**
     * 設置WebViewChromeClient
     */
    fun setWebChromeClient(sendToTargetThanClosePage:Boolean = false,progressBar: ProgressBar, closePage: () -> Unit = {}) {
        // Replaces the chrome client installed in init. progressCallBack, the built-in progress
        // bar, the load timeout and the error clearing at 100 percent then stop, and the given
        // ProgressBar shows progress instead.
        val chromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                progressBar.visibility =
                    if (newProgress < 100) View.VISIBLE else View.GONE
            }

            // When a page closes its own window, closePage is called.
            override fun onCloseWindow(window: WebView) {
                super.onCloseWindow(window)
                closePage()
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                if (resultMsg.obj !is WebView.WebViewTransport) {
                    return false
                }
                val webView = WebView(view.context)
                val transport =
                    resultMsg.obj as WebView.WebViewTransport
                transport.webView = webView
                resultMsg.sendToTarget()
                // With the flag set, the hosting screen closes right after handing over the new
                // WebView.
                if (sendToTargetThanClosePage){
                    closePage()
                }
                return true
            }
        }
        binding.baseWebview.webChromeClient = chromeClient
    }

    /**
     * MixpanelSuperProperty Interface
     * @param jsWebInterface WebView取得MixpanelSuperProperty
     */
    fun addMixpanelSuperPropertyInterface(jsWebInterface: JsWebInterface) {
        // Exposes the object to page scripts under the global name
        // getAndroidCurrentSuperProperties. Scripts can reach only its methods annotated with
        // JavascriptInterface.
        binding.baseWebview.addJavascriptInterface(
            jsWebInterface,
            "getAndroidCurrentSuperProperties"
        )
    }

    /**
     * 傳送MixpanelSuperProperty
     * */
    fun sendSuperProperty() {
        // The page must define receiveCurrentSuperProperties. The string form of the properties is
        // placed between single quotes in the script, and the result callback only logs it.
        val view = getWebView()
        val superPropertyString = MixpanelManager.getSuperProperties().toString()
        backToMainThreadOnLifecycle {
            view?.evaluateJavascript("javascript:receiveCurrentSuperProperties('$superPropertyString')") {
                LogTool.e(superPropertyString)
            }
        }
    }

    /**
     * Chooses which activity goToInnerWebPage launches.
     */
    fun setNewWebViewLayout(isNewLayout:Boolean){
        this.isNewLayout = isNewLayout
    }

}
