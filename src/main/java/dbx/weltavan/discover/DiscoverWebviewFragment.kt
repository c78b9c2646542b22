/*
 * Hosts the discovery page in a NestedScrollWebView and routes its events to a presenter. It hands
 * the presenter the WebView for setup and installs clients that forward navigation, new-window
 * requests and load errors. Page start and finish toggle the swipe-refresh spinner, and a pull to
 * refresh or a visibility change asks the presenter to reload. Once onDestroy has run the
 * presenter is null, so later callbacks fall back to the WebView's default behaviour.
 */
package dbx.weltavan.discover

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dbx.weltavan.R
import dbx.weltavan.activities.MainActivity2
import dbx.weltavan.fragment.BaseFragment
import dbx.weltavan.fragment.main.NestedScrollWebView
import dbx.weltavan.util.DispatchDialogUtil

class DiscoverWebviewFragment : BaseFragment(), DiscoverWebviewContracts.View {

    /**
     * Created with the fragment and cleared in onDestroy, after which every presenter?. call here
     * is skipped.
     */
    var presenter: DiscoverWebviewContracts.Presenter? = DiscoverWebviewPresenter(this)

    companion object {
        @JvmStatic
        fun newInstance(): DiscoverWebviewFragment {
            return DiscoverWebviewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_webview, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter?.onDestroy()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onCreate(savedInstanceState)

        // Settings are applied only while a presenter exists; the clients below are installed
        // regardless.
        presenter?.let {
            val webview = requireView().findViewById<NestedScrollWebView>(R.id.discoverWebview)
            it.initWebviewSettings(webview)
        }

        requireView().findViewById<NestedScrollWebView>(R.id.discoverWebview).apply {
            webChromeClient = this@DiscoverWebviewFragment.getWebChromeClient()
        }

        requireView().findViewById<NestedScrollWebView>(R.id.discoverWebview).apply {
            webViewClient = this@DiscoverWebviewFragment.getWebClient()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            // A manual pull passes true, treating the page as visible to the user.
            setOnRefreshListener {
                presenter?.reloadWebview(true)
            }
        }
    }

    fun getWebClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Both overloads share handleUrlLoading; a null request or url leaves loading to the
             * WebView.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return request?.let { handleUrlLoading(it.url.toString(), view) } ?: false
            }

            @TargetApi(24)
            fun handleUrlLoading(url: String, view: WebView?): Boolean {
                return presenter?.let { p ->
                    if (p.handleIntent(url, view)) {
                        // Non-local return from handleUrlLoading, skipping the token flow for URLs
                        // the presenter already handled.
                        return true
                    }

                    p.checkUpdateTokenFlow(context, url)

                    true
                } ?: false
            }

            @Suppress("deprecation")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return url?.let { handleUrlLoading(it, view) } ?: false
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Marks the last load as failed; onPageStarted clears the mark again.
                presenter?.updateLastConnectError(true)
            }

            @TargetApi(21)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                presenter?.updateLastConnectError(true)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each page start resets the error flag before the spinner shows, so the flag
                // reflects only the latest load.
                presenter?.updateLastConnectError(false)
                showProgress(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showProgress(false)
            }
        }
    }

    fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * False, also returned once the presenter is gone, tells the WebView no window was
             * created.
             */
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                return presenter?.onCreateWindow(view, isDialog, isUserGesture, resultMsg) ?: false
            }
        }
    }

    override fun getActivityContext(): Context? {
        return activity

    }

    override fun setIsDisplayAppBarBottomBar(isDisp: Boolean, activity: Activity) {
        // Only MainActivity2 can show or hide the app and bottom bars; any other activity is
        // ignored.
        when (activity) {
            is MainActivity2 -> {
                activity.setIsDisplayAppBarBottomBar(isDisp)
            }
        }
    }

    override fun loadWebview(url: String) {
        // requireView throws when the fragment has no view, so this must run between onViewCreated
        // and view destruction.
        requireView().findViewById<NestedScrollWebView>(R.id.discoverWebview).loadUrl(url)
    }

    override fun showErrorDialog(context: Context, status: Int?, msg: String?) {
        DispatchDialogUtil.showErrorDialog(context, status, msg)
    }

    override fun showProgress(isLoading: Boolean) {
        // Uses the nullable view, so calls after the view is gone do nothing.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
            isRefreshing = isLoading
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Forwards each visibility change, hidden as well as visible, to the presenter.
        presenter?.reloadWebviewWithOffline(isVisibleToUser)
    }
}
