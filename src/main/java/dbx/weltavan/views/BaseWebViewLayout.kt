package dbx.weltavan.views

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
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
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.databinding.ViewBaseWebviewBinding
import dbx.weltavan.util.EnumUtil
import dbx.weltavan.util.StringUtil
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.api.LoginApi
import dbx.weltavan.v9.base.network.helper.login.LoginApiHelper
import dbx.weltavan.v9.base.webview.JsWebInterface
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.payment.views.backToMainThreadOnLifecycle
import java.net.URISyntaxException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

// -------------------- WebView --------------------

const val USERID = "UserId"

/**
 * These hold the same text as the literal keys generateUpdateTokenUrl writes, but that method uses
 * the literals rather than these constants.
 */
const val ACCESSTOKEN = "AccessToken"

const val KEYTOKEN = "KeyToken"

const val SIGNATURE = "Signature"

class BaseWebViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Records which load path was used last; only POST lets shouldInterceptRequest replace the
     * request.
     */
    enum class WebViewHttpMethodType {
        GET,
        POST
    }

    /**
     * When false, showErrorView always hides the error layout, whatever the callback asks for.
     */
    private var isErrorView = false
    private val INTENT_VALUE = "intent://"
    private val MAIL_TO_VALUE = "mailto:"
    private val TEL_VALUE = "tel:"
    private val BROWSER_FALLBACK_URL_VALUE = "browser_fallback_url"
    /**
     * When false, checkUpdateTokenFlow returns false, so a tapped link loads inside this WebView
     * instead of opening WebViewV9Activity.
     */
    private var launchOtherFullPage: Boolean = true
    private var isSetProgressBar = true
    private var pageFinishCallback: (() -> Unit)? = null
    /**
     * Shared with the WebViewClient: only POST combined with isPostJsonString makes
     * shouldInterceptRequest send currentPostStringBody itself.
     */
    private var currentHttpMethodType: WebViewHttpMethodType = WebViewHttpMethodType.GET
    private var isPostJsonString: Boolean = false
    private var currentPostStringBody: String? = null
    /**
     * The default shows or hides the built-in error layout; setErrorUICallback replaces it, and
     * onDetachedFromWindow sets it to null, after which every error and progress update skips it.
     */
    private var showErrorUICallback: ((Boolean) -> Unit)? = {
        showErrorView(it)
    }
    private var shouldOverrideUrlLoadingCallback: ((String) -> Boolean)? = null
    /**
     * Passed straight to postDelayed, which takes milliseconds, so a load times out after 15
     * seconds without progress.
     */
    private var webViewTimeOutSec: Long = 15_000
    /**
     * Set by a main-frame error and cleared at each page start; at 100% progress it keeps the
     * error UI from being hidden again.
     */
    private var isMainFrameError = false
    /**
     * Runs only if no progress update arrived within the delay: it stops loading, hides the
     * spinner and asks for the error UI.
     */
    private val timeOutRunnable = Runnable {
        binding.baseWebview.stopLoading()
        showProgress(false)
        showErrorUICallback?.invoke(true)
    }

    /**
     * Can remain uninitialized if inflation throws; any later member that reads binding would then
     * throw.
     */
    private lateinit var binding: ViewBaseWebviewBinding

    init {
        // Inflation can fail when the device cannot create a WebView; an exception whose message
        // mentions WebView finishes the host Activity, and any other exception is swallowed.
        try {
            binding =
                ViewBaseWebviewBinding.inflate(LayoutInflater.from(context), this, true)
        } catch (e: Exception) {
            if (e.message?.contains("WebView") == true) {
                (context as? Activity)?.finish()
            }
        }
        // WebView setup runs only if inflation succeeded, so a failed inflate leaves the layout
        // empty instead of crashing here.
        if (::binding.isInitialized) {
            initWebViewSettings(binding.baseWebview)
            binding.baseWebview.webChromeClient = getCustomWebChromeClient()
            binding.baseWebview.webViewClient = getWebClient()
        }
    }

    fun setErrorView(isErrorView: Boolean) {
        this.isErrorView = isErrorView
    }

    fun setErrorUICallback(showErrorUICallback: (Boolean) -> Unit) {
        this.showErrorUICallback = showErrorUICallback
    }

    fun setShouldOverrideUrlLoadingCallback(callback: ((String) -> Boolean)?) {
        shouldOverrideUrlLoadingCallback = callback
    }

    fun setEnableLaunchFullWebViewActivity(launchOtherFullPage: Boolean) {
        this.launchOtherFullPage = launchOtherFullPage
    }

    fun setEnableProgressBar(isSetProgressBar: Boolean) {
        this.isSetProgressBar = isSetProgressBar
    }

    private fun initWebViewSettings(webview: WebView?) {
        if (webview == null) return
        webview.isVerticalScrollBarEnabled = true

        webview.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        // No-cache mode plus clearing cache, history and form data means each new layout starts
        // without earlier page state.
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE // 清除快取
        webview.clearCache(true)
        webview.clearHistory()
        webview.clearFormData() // 清除table 輸入資料

        // With multiple windows enabled, window.open and target=_blank go to the chrome client's
        // onCreateWindow instead of replacing the current page.
        webview.settings.setSupportMultipleWindows(true);
        webview.settings.useWideViewPort = true
        webview.settings.loadWithOverviewMode = true

        webview.settings.allowContentAccess = true
        webview.settings.allowFileAccess = true
        setWebViewDebugMode(webview = webview)
    }

    private fun setWebViewDebugMode(webview: WebView) {
        // Remote debugging of page contents is switched on only when the app's manifest flags it
        // debuggable.
        if (0 != webview.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    private fun getCustomWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                return this@BaseWebViewLayout.onCreateWindow(view, resultMsg)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Each update below 100 cancels and re-posts the timeout, so the 15 seconds count
                // from the latest progress change, not from the start of the load; for example,
                // updates at 0 s and 10 s move the deadline to 25 s.
                when {
                    newProgress < 100 -> {
                        showProgress(true)
                        removeCallbacks(timeOutRunnable)
                        postDelayed(timeOutRunnable, webViewTimeOutSec)
                    }
                    else -> {
                        // At 100 the timeout is cancelled, and the error UI is hidden only when no
                        // main-frame error was recorded during this load.
                        removeCallbacks(timeOutRunnable)
                        showProgress(false)
                        if (!isMainFrameError) showErrorUICallback?.invoke(false)
                    }
                }
            }
        }
    }

    /**
     * Returns false, so no new window is opened, unless the message carries a WebViewTransport.
     */
    private fun onCreateWindow(view: WebView?, resultMsg: Message?): Boolean {
        if (resultMsg == null || resultMsg.obj !is WebView.WebViewTransport) {
            return false
        }
        val transport: WebView.WebViewTransport = resultMsg.obj as WebView.WebViewTransport
        // The new WebView is handed to the transport and the message is sent; it is not added to
        // this layout.
        transport.webView = WebView(view!!.context)
        resultMsg.sendToTarget()
        return true
    }

    private fun getWebClient(): WebViewClient {
        return object : WebViewClient() {
            // 攔截function
            @Deprecated("Deprecated in Java")
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                // This older overload neither checks for the main frame nor clears
                // isPostJsonString, so while the flags are set it replaces every request it
                // receives.
                if (currentHttpMethodType == WebViewHttpMethodType.POST && isPostJsonString) {
                    return getNewPostResponse(url, currentPostStringBody)
                }
                return super.shouldInterceptRequest(view, url)
            }
            // 攔截function
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Subresources return null so the WebView loads them normally; only the first
                // main-frame request is replayed, because the flag is cleared before sending.
                if (currentHttpMethodType == WebViewHttpMethodType.POST && isPostJsonString) {
                    if (request?.isForMainFrame != true) return null
                    isPostJsonString = false
                    return getNewPostResponse(request.url.toString(), currentPostStringBody)
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                // A callback that returns true consumes the URL, and the WebView neither loads it
                // nor passes it on to handleUrlLoading.
                val isOverrideCallbackInvoke =
                    shouldOverrideUrlLoadingCallback?.invoke(request?.url.toString())

                if (isOverrideCallbackInvoke == true) {
                    return true
                }

                // 回傳的值為true時，WebView會取消目標網址的載入。此時需要自行載入相關URL
                val url = request?.url?.toString() ?: return isOverrideCallbackInvoke == true

                return handleUrlLoading(url, view)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val isOverrideCallbackInvoke = shouldOverrideUrlLoadingCallback?.invoke(url.toString())

                if (isOverrideCallbackInvoke == true) {
                    return true
                }
                return if (url != null) {
                    handleUrlLoading(url, view)
                } else {
                    // Always false here, because a true callback result already returned above.
                    isOverrideCallbackInvoke == true
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The older error callback carries no frame information, so every error it reports
                // counts as a main-frame error.
                isMainFrameError = true
                showErrorUICallback?.invoke(true)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Subresource errors, such as a failed image, are ignored; only a failure of the
                // page itself shows the error UI.
                if (request?.isForMainFrame == true) {
                    isMainFrameError = true
                    showErrorUICallback?.invoke(true)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A new page start clears the previous error state and hides the error UI before
                // the new content arrives.
                isMainFrameError = false
                showProgress(true)
                showErrorUICallback?.invoke(false)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The cache is cleared again after every page finishes, in line with the no-cache
                // setting from initWebViewSettings.
                view?.clearCache(true)
                showProgress(false)
                pageFinishCallback?.invoke()
            }
        }
    }

    /**
     * Returns true when the link was taken over, either by an external app intent or by the token
     * flow that opens another screen; false lets this WebView load it.
     */
    private fun handleUrlLoading(url: String, view: WebView?): Boolean {
        if (view != null) {
            return if (!handleIntent(url = url, view = view)) {
                checkUpdateTokenFlow(context, url)
            } else {
                true
            }
        }
        return false
    }

    /**
     * Requests to show the layout take effect only after setErrorView(true); otherwise the layout
     * is kept hidden.
     */
    private fun showErrorView(isShow: Boolean) {
        if (isErrorView.not()) {
            binding.llErrorLayout.visibility = View.GONE
            return
        }
        binding.llErrorLayout.isVisible = isShow
    }

    private fun showProgress(isShow: Boolean) {
        // With the progress bar disabled, every call hides it, so it never appears.
        if (!isSetProgressBar) {
            binding.progressLoading.visibility = View.GONE
            return
        }
        if (isShow) {
            binding.progressLoading.visibility = View.VISIBLE
        } else {
            binding.progressLoading.visibility = View.GONE
        }
    }

    /**
     * Returns true when the URL was dealt with outside the WebView. tel: and mailto: always return
     * true, even when no app can handle them, so the WebView never tries to load those schemes
     * itself.
     */
    private fun handleIntent(url: String?, view: WebView?): Boolean {
        try {
            if (url == null || view == null) return false

            if (url.startsWith(TEL_VALUE)) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }

            if (url.startsWith(MAIL_TO_VALUE)) {
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }

            // Any scheme other than the three handled here returns false and goes on to the token
            // flow.
            if (!url.startsWith(INTENT_VALUE)) {
                return false
            }

            var fallbackUrl: String?
            view.context.run {
                // A malformed intent URI throws URISyntaxException, which the outer catch turns
                // into a false result.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // The browsable category is added and component and selector are cleared, so the
                // page cannot aim the intent at a specific component; it resolves only by its
                // action, data and categories.
                intent.component = null
                intent.selector = null
                view.stopLoading()
                val packageManager = packageManager

                // 未安裝APP時會進入此分支
                packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.let {
                    // An app that can handle the intent is started directly.
                    startActivity(intent)
                }
                    ?: let {
                        fallbackUrl =
                            intent.getStringExtra(BROWSER_FALLBACK_URL_VALUE)
                                ?: return false
                        // Only http or https fallbacks are loaded, into this same WebView; any
                        // other fallback is dropped, yet the method still returns true.
                        if (URLUtil.isNetworkUrl(fallbackUrl)) view.loadUrl(fallbackUrl!!)
                    }

                // Because run is inline, this return exits handleIntent itself, not just the
                // lambda.
                return true
            }
        } catch (ex: URISyntaxException) {
            ex.printStackTrace()
        }

        return false
    }

    /**
     * Returns true synchronously, before the token check completes, so the WebView drops the link;
     * the page then opens later from the callback.
     */
    private fun checkUpdateTokenFlow(context: Context, url: String): Boolean {

        if (launchOtherFullPage.not()) {
            return false
        }

        // isRefresh is true both when the token was still valid and when a login refresh
        // succeeded, so both cases add tokens to the URL; only a failed refresh opens the link
        // unchanged.
        checkTokenIsExpiredThanRefresh(context) { isRefresh, apiCode, message ->
            if (isRefresh == false) {
                goToInnerWebPage(url = url)
            } else {
                val updatedTokenUrl = generateUpdateTokenUrl(context, url)
                goToInnerWebPage(url = updatedTokenUrl)
            }
        }
        return true
    }

    private fun goToInnerWebPage(url: String?): Boolean {
        context ?: return false
        // Only an Activity context can launch the page; when this view sits in another kind of
        // context, nothing opens even though checkUpdateTokenFlow already returned true.
        val activity = (context as? Activity) ?: return false
        url ?: return false
        WebViewV9Activity.launch(context = activity, linkUrl = url)
        return true
    }

    private fun generateUpdateTokenUrl(context: Context, urlString: String): String {
        // Only a link to the app's own server (same scheme and host) gets the member's tokens; another site's link opens as it is.
        val ownServer = Uri.parse(Constants.Http.HTTP_DISGW_DOMAIN_SERVER)
        val linkUri = Uri.parse(urlString)
        if (!ownServer.host.equals(linkUri.host, ignoreCase = true) || !ownServer.scheme.equals(linkUri.scheme, ignoreCase = true)) {
            return urlString
        }
        // The values are read fresh from storage each time, so a token refreshed just before this
        // call is the one written.
        val mapParams = hashMapOf<String, String>()
        val dispatchBaseReq: DispatchBaseReq = getDispatchBaseReq(context)
        mapParams["UserId"] = dispatchBaseReq.userId
        mapParams["KeyToken"] = dispatchBaseReq.keyToken
        mapParams["Signature"] = dispatchBaseReq.signature
        mapParams["AccessToken"] = dispatchBaseReq.accessToken
        return updateUrlParameters(urlString, mapParams)
    }

    /**
     * Only overwrites parameters the URL already has; keys from mapParams that are not in the
     * query are not added. For example, a query of UserId=a&x=1 keeps x=1 and replaces a with the
     * stored user id, while KeyToken stays absent.
     */
    private fun updateUrlParameters(
        urlString: String,
        mapParams: HashMap<String, String>
    ): String {
        val uri = Uri.parse(urlString)
        // A URL with no scheme or no query at all is returned unchanged, so it never carries
        // tokens.
        if (uri.scheme == null) {
            return urlString
        }
        if (uri.queryParameterNames.isEmpty()) {
            return urlString
        }
        // The URL is rebuilt from scheme, host and path only, so any port, user info or fragment
        // in the original is not carried over.
        val firstUrl = uri.scheme + "://" + uri.host + uri.path + "?"
        val resultMap = hashMapOf<String, String>()
        // getQueryParameter returns only the first value of a repeated key, and HashMap iteration
        // sets the order, so duplicates collapse and the original order is lost.
        uri.queryParameterNames.forEach { key ->
            if (mapParams.contains(key)) {
                resultMap[key] = mapParams[key].toString() //覆蓋
            } else {
                val value = uri.getQueryParameter(key) ?: "" //補抓值
                resultMap[key] = value
            }
        }

        return firstUrl + StringUtil.getParamsString(resultMap)
    }

    /**
     * Gathers the same user id, tokens and AppApi signature that the dispatch requests use;
     * signature is null when no token info is stored.
     */
    private fun getDispatchBaseReq(context: Context): DispatchBaseReq {
        val tokenInfoStr = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.TOKEN_INFO,
            PreferenceDataStoreType.LOCAL
        )
        val dataType = object : TypeToken<Map<String, String>>() {}.type
        val tokenInfo: Map<String, String>? = Gson().fromJson(tokenInfoStr, dataType)

        return DispatchBaseReq().apply {
            userId =
                PreferenceDataStoreManager.getDecrypted<String?>(PreferenceDataStoreKey.ACCOUNT, null)
            keyToken = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.KEY_TOKEN)
            accessToken = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.accessToken)
            signature = tokenInfo?.get(EnumUtil.DispatchType.AppApi.name)
        }
    }

    /**
     * Every call shown passes null for apiCode and message, so callers can rely only on isRefresh.
     */
    private fun checkTokenIsExpiredThanRefresh(
        context: Context,
        completeCallBack: (isRefresh: Boolean, apiCode: Int?, message: String?) -> Unit
    ) {
        val api = RetrofitClient.http().create(LoginApi::class.java)
        val commonBean = WeltaVanApplication.commonBean
        val helper = LoginApiHelper(context, commonBean, api)
        // Only an expired token triggers the login flow; an unexpired token reports true at once,
        // on the calling thread.
        if (helper.isTokenExpired()) {
            helper.getTokenByLoginFlow(onSuccess = { token, force ->
                completeCallBack(true, null, null)
            }, onError = {
                completeCallBack(false, null, null)
            })
        } else {
            completeCallBack(true, null, null)
        }
    }

    /** WebView Function **/
    fun getWebView(): WebView {
        // Throws if inflation failed in init, because binding is lateinit.
        return binding.baseWebview
    }

    fun getWebViewTitle(): String? {
        return binding.baseWebview.title
    }

    /**
     * 載入網頁資源
     * @param isJsonString 是否要傳送Json字串方式給官網
     * ***/
    fun loadUrl(
        url: String,
        httpMethodType: WebViewHttpMethodType? = WebViewHttpMethodType.GET,
        isJsonString: Boolean = false,
        postData: String? = null
    ) {
        // A null method type is recorded as GET, but the when below finds no branch for null, so
        // nothing is loaded.
        currentHttpMethodType = httpMethodType ?: WebViewHttpMethodType.GET
        when (httpMethodType) {
            WebViewHttpMethodType.GET -> {
                binding.baseWebview.loadUrl(url)
            }

            // A null postData loads nothing. With isJsonString true, the main-frame request this
            // post triggers is intercepted and sent by getNewPostResponse as a JSON body.
            WebViewHttpMethodType.POST -> {
                isPostJsonString = isJsonString
                currentPostStringBody = postData
                val baseWebview = binding.baseWebview
                postData?.toByteArray()?.let { baseWebview.postUrl(url, it) }
            }

            else -> {}
        }
    }

    /**
     * Same as loadUrl with POST and isJsonString true; a null body stores the state but starts no
     * load.
     */
    fun postUrlWithJsonBodyString(url: String, jsonBodyString: String?) {
        currentHttpMethodType = WebViewHttpMethodType.POST
        isPostJsonString = true
        currentPostStringBody = jsonBodyString
        val baseWebview = binding.baseWebview
        jsonBodyString?.toByteArray()?.let { baseWebview.postUrl(url, it) }
    }

    /**
     * Resets the POST state before loading, so a pending JSON replay cannot catch this page; a
     * null URL still resets the state but loads nothing.
     */
    fun loadUrl(url: String?) {
        currentHttpMethodType = WebViewHttpMethodType.GET
        isPostJsonString = false
        binding.baseWebview.loadUrl(url ?: return)
    }

    /**
     * Clears the JSON flag, so the WebView sends postData itself without interception.
     */
    fun postUrl(url: String, postData: ByteArray) {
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
     * Returns whether it navigated back, so a caller can fall back to its own back handling when
     * there is no history.
     */
    fun goWebBack(): Boolean {
        if (binding.baseWebview?.canGoBack() == true) {
            binding.baseWebview.goBack()
            return true
        }
        return false
    }

    fun goWebForward(): Boolean {
        if (binding.baseWebview?.canGoForward() == true) {
            binding.baseWebview.goForward()
            return true
        }
        return false
    }

    fun setPageFinishCallback(pageFinishCallback: (() -> Unit)?) {
        this.pageFinishCallback = pageFinishCallback
    }

    /**
     * Cancelling the timeout keeps the runnable from touching a detached view. Both callbacks are
     * nulled and are not restored if the view is attached again, so the error UI then stays
     * untouched.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(timeOutRunnable)
        showErrorUICallback = null
        shouldOverrideUrlLoadingCallback = null
    }

    /**
     * Returns null, so the WebView handles the request itself, when either argument is null or
     * when any step throws, including a non-HTTPS URL failing the cast.
     */
    private fun getNewPostResponse(strUrl: String?, jsonRequest: String?): WebResourceResponse? {
        strUrl ?: return null
        jsonRequest ?: return null

        try {
            val url = URL(strUrl)
            val con = url.openConnection() as HttpsURLConnection
            con.requestMethod = "POST"
            con.setRequestProperty("Content-Type", "application/json")
            val postData = jsonRequest.toByteArray()
            val os = con.outputStream
            os.write(postData)
            os.close()
            con.readTimeout = 15000
            con.connect()
            // The MIME type is guessed from the URL's file extension, so a path without an
            // extension yields a null type; the charset is always declared as UTF-8.
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(strUrl)) // url: jpg, png etc
            return WebResourceResponse(mimeType, "UTF-8", con.inputStream)
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * 設定網頁的ChromeClient
     *
     * @param progressBar       帶入進度條
     * @param closePage         導出插入邏輯
     * @param sendToTargetThanClosePage 發送完關閉RW
     */
    fun setWebChromeClient(
        sendToTargetThanClosePage: Boolean = false,
        progressBar: ProgressBar,
        closePage: () -> Unit = {}
    ) {
        // Replaces the chrome client set in init, so progress stops driving showProgress and the
        // timeout and drives the given ProgressBar instead; for example, 40 shows it at 40, and
        // 100 hides it.
        binding?.baseWebview?.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                progressBar.visibility =
                    if (newProgress < 100) View.VISIBLE else View.GONE
            }

            // A page calling window.close runs the closePage action.
            override fun onCloseWindow(window: android.webkit.WebView) {
                super.onCloseWindow(window)
                closePage()
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {

                if (resultMsg.obj is WebView.WebViewTransport) {
                    val transport: WebView.WebViewTransport =
                        resultMsg.obj as WebView.WebViewTransport
                    val newView = WebView(view.context)
                    transport.webView = newView
                    resultMsg.sendToTarget()

                    // With sendToTargetThanClosePage set, the page closes right after handing over
                    // the new window.
                    if (sendToTargetThanClosePage) {
                        closePage()
                    }
                    return true
                }

                return false
            }
        }
    }

    /**
     * Pages reach this object under the name getAndroidCurrentSuperProperties; a newly added
     * interface becomes visible to JavaScript only after the next page load.
     */
    fun addMixpanelSuperPropertyInterface(jsWebInterface: JsWebInterface) {
        getWebView().addJavascriptInterface(jsWebInterface, "getAndroidCurrentSuperProperties")
    }

    /**
     * Sends the current super properties to the page's receiveCurrentSuperProperties function as a
     * string in single quotes.
     */
    fun sendSuperProperty() {
        val webView = getWebView()
        // The properties are read on the calling thread, before the switch to the main thread.
        val superProperty = MixpanelManager.getSuperProperties().toString()
        backToMainThreadOnLifecycle {

            // Ensure modifications to WebView are done on the main thread
            webView.evaluateJavascript(
                "javascript:receiveCurrentSuperProperties('$superProperty')"
            ) {
                // The callback ignores the script's result and logs the string that was sent.
                LogTool.e(superProperty)
            }

        }
    }
}
