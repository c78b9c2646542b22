/*
 * Connects a web screen's view to an interactor for tokens and URLs and to a router for
 * navigation. onCreate builds the router from the view's activity, asks the interactor to record
 * the screen, shows the app bars and calls initWebview. initWebview and checkUpdateTokenFlow both
 * run the interactor's token check first. On failure they set lastConnectError and show an error
 * dialog; on success they either load the generated page URL into the view or open the generated
 * URL through the router. onDestroy clears view, interactor and router, after which calls that go
 * through them do nothing or return false.
 */
package dbx.weltavan.discover

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.webkit.WebSettings
import android.webkit.WebView

class DiscoverWebviewPresenter(var view: DiscoverWebviewContracts.View?): DiscoverWebviewContracts.Presenter{

    var interactor: DiscoverWebviewContracts.Interactor? = DiscoverWebviewInteractor()
    var router: DiscoverWebviewContracts.Router? = null

    /**
     * Set to true by a failed token check and set from outside through updateLastConnectError;
     * only reloadWebviewWithOffline reads it.
     */
    var lastConnectError = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // If the view is null or its context is not an Activity, onCreate returns here, the router
        // stays null, and handleIntent and goToInnerWebPage then return false.
        val activity = view?.getActivityContext() as? Activity ?: return
        router = DiscoverWebviewRouter(activity)
        interactor?.pushScreenToGA()
        view?.setIsDisplayAppBarBottomBar(true,activity)
        initWebview(activity)
    }

    override fun onDestroy() {
        view = null
        interactor = null
        router?.unregister()
        router = null
    }
    override fun loadWebview(url: String){
        view?.loadWebview(url)
    }
    override fun initWebviewSettings(webview: WebView){
        webview.isVerticalScrollBarEnabled = true
        webview.settings.domStorageEnabled = true //for localstorage
        webview.settings.javaScriptEnabled = true
        webview.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webview.settings.setAppCacheEnabled(false)
        // Passing true also removes cached disk files, so together with LOAD_NO_CACHE each page
        // load is fetched from the network.
        webview.clearCache(true)
        // With this set, page requests for a new window reach onCreateWindow instead of replacing
        // the current page.
        webview.settings.setSupportMultipleWindows(true)
        setWebviewDebugMode(webview)
    }

    // Remote WebView debugging only for debuggable builds
    fun setWebviewDebugMode(webview: WebView){
        // setWebContentsDebuggingEnabled exists from API 19 (KITKAT), and a non-zero result of the
        // and means the app is marked debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
            0 != (webview.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        ) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    override fun handleIntent(url: String?, view: WebView?): Boolean{
        return router?.handleIntent(url,view)?:false
    }

    override fun goToInnerWebPage(url: String?): Boolean{
        return router?.goToInnerWebPage(url)?:false
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean{
        // Returning false tells the WebView that no new window was created.
        if(resultMsg == null || resultMsg.obj !is WebView.WebViewTransport){
            return false
        }

        val transport = resultMsg.obj as WebView.WebViewTransport
        // The new WebView uses the opener's context and is not added to any layout here;
        // sendToTarget hands it back to the requesting WebView.
        transport.webView = WebView(view!!.context)
        resultMsg.sendToTarget()
        return true
    }

    override fun updateLastConnectError(isConnectError: Boolean){
        lastConnectError = isConnectError
    }

    override fun reloadWebviewWithOffline(isVisibleToUser: Boolean){
        // Both must hold; for example, with lastConnectError true and isVisibleToUser false,
        // nothing happens.
        if(lastConnectError && isVisibleToUser){
            reloadWebview(isVisibleToUser)
        }
    }

    override fun reloadWebview(isVisibleToUser: Boolean) {
        // Reloading reruns the token check and URL generation rather than reloading the current
        // page.
        if(view != null && view?.getActivityContext() != null){
            initWebview(view?.getActivityContext()!!)
        }
    }
    override fun initWebview(context: Context){
        interactor?.checkTokenIsExpiredThanRefresh(context){ isSuccess, errorCode, message ->
            if(!isSuccess){
                notTokenSuccess(context,errorCode,message)
                return@checkTokenIsExpiredThanRefresh
            }

            // If the generated URL is null, nothing loads and lastConnectError keeps its value.
            val url = interactor?.generateDiscoverPageUrl(context)
            url?.let{
                loadWebview(url)
            }
        }
    }

    private fun notTokenSuccess(context: Context, errorCode: Int?, message: String?){
        // Only updateLastConnectError clears this, so every visible call to
        // reloadWebviewWithOffline retries until the view reports success.
        lastConnectError = true
        view?.showErrorDialog(context,errorCode,message)
    }

    override fun checkUpdateTokenFlow(context: Context,url: String){
        interactor?.checkTokenIsExpiredThanRefresh(context){ isSuccess, errorCode, message ->
            if(!isSuccess){
                notTokenSuccess(context,errorCode,message)
                return@checkTokenIsExpiredThanRefresh
            }

            // On success the refreshed URL opens in a separate activity through the router, and
            // the router's result is ignored.
            val newUrl = interactor?.generateUpdateTokenUrl(context,url)
            router?.goToInnerWebPage(newUrl)
        }
    }
}
