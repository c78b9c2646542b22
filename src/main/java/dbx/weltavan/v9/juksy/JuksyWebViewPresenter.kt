/*
 * Drives the screen: each call to initWebView fetches the address anew and either loads it into
 * the bound view or shows an error dialog through the router. A remembered connection error
 * decides whether showing the fragment again triggers a new fetch.
 */
package dbx.weltavan.v9.juksy

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.payment.base.BasePresenter

class JuksyWebViewPresenter(context: Context, private val interactor: JuksyWebViewContract.Interactor, private val router: JuksyWebViewContract.Router) : BasePresenter(context), JuksyWebViewContract.Presenter {

    /**
     * Set through updateLastConnectError from the view's error callback; read only by
     * reloadWebViewWithOffline to decide on a refetch.
     */
    private var lastConnectError = false

    private val juksyView: JuksyWebViewContract.View?
        get() = getView() as? JuksyWebViewContract.View

    override fun onCreate(bundle: Bundle?) {
        initWebView()
    }

    override fun onDestroy() {
        unbindView()
        router.unregister()
        interactor.dispose()
    }

    override fun loadWebView(url: String) {
        juksyView?.loadWebView(url)
    }

    override fun reloadWebViewWithOffline(isVisibleToUser: Boolean) {
        // Example: a flag of true and a visible value of true fetch again; if either is false,
        // nothing happens.
        if (lastConnectError && isVisibleToUser) {
            reloadWebView(isVisibleToUser)
        }
    }

    override fun reloadWebView(isVisibleToUser: Boolean) {
        initWebView()
    }

    override fun initWebView() {
        interactor.postGetJuksyWebUrl(onSuccess = { webUrl ->
            loadWebView(webUrl)
        }, onError = { resultMsg ->
            router.showJuksyWebViewErrorDialog(resultMsg)
        })
    }

    override fun updateLastConnectError(isConnectError: Boolean) {
        lastConnectError = isConnectError
    }
}
