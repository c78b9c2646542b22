/*
 * Declares the roles of the discovery web page screen: a View that shows the page, progress and
 * errors, a Presenter driven by the fragment's lifecycle and WebView callbacks, an Interactor that
 * builds credential-bearing URLs and refreshes tokens, and a Router for URL dispatch. The fragment
 * sends every WebView event to the Presenter and talks to no other role directly.
 */
package dbx.weltavan.discover

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.webkit.WebView

object DiscoverWebviewContracts {
    interface View {
        fun getActivityContext(): Context?

        fun setIsDisplayAppBarBottomBar(isDisp: Boolean, activity: Activity)

        fun loadWebview(url: String)

        fun showErrorDialog(context: Context, status: Int?, msg: String?)

        fun showProgress(isLoading: Boolean)
    }

    interface Presenter {

        fun reloadWebview(isVisibleToUser: Boolean)

        fun onCreate(savedInstanceState: Bundle?)

        fun checkUpdateTokenFlow(context: Context, url: String)

        fun onDestroy()

        fun updateLastConnectError(isConnectError: Boolean)

        fun initWebviewSettings(webview: WebView)

        /**
         * A true result tells the fragment the URL was consumed, so it stops before running the
         * token flow.
         */
        fun handleIntent(url: String?, view: WebView?): Boolean

        fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean,
                resultMsg: Message?): Boolean

        fun initWebview(context: Context)

        fun goToInnerWebPage(url: String?): Boolean

        fun loadWebview(url: String)

        fun reloadWebviewWithOffline(isFragmentVisible: Boolean)
    }

    interface Interactor {
        fun generateDiscoverPageUrl(context: Context): String

        fun pushScreenToGA()

        fun generateUpdateTokenUrl(context: Context, url: String): String

        /**
         * In DiscoverWebviewInteractor, statusCode and msg are null whenever isRefreshOK is true.
         */
        fun checkTokenIsExpiredThanRefresh(context: Context,
                completeCallBack: (isRefreshOK: Boolean, statusCode: Int?, msg: String?) -> Unit)

    }

    interface Router {
        fun unregister()

        fun handleIntent(url: String?, view: WebView?): Boolean

        fun goToInnerWebPage(url: String?): Boolean
    }
}
