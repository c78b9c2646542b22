/*
 * Defines the four roles of a screen that fetches a web address and shows it in a web view: the
 * presenter asks the interactor for the address, then passes it to the view on success or the
 * error message to the router.
 */
package dbx.weltavan.v9.juksy

import android.os.Bundle

import dbx.weltavan.v9.payment.base.BaseContract

interface JuksyWebViewContract {

    interface View : BaseContract.View {

        fun loadWebView(url: String)
    }

    interface Presenter : BaseContract.Presenter {

        fun onCreate(bundle: Bundle?)

        fun onDestroy()

        fun loadWebView(url: String)

        fun initWebView()

        fun reloadWebView(isVisibleToUser: Boolean)

        fun reloadWebViewWithOffline(isVisibleToUser: Boolean)

        fun updateLastConnectError(isConnectError: Boolean)
    }

    interface Interactor : BaseContract.Interactor {

        fun postGetJuksyWebUrl(onSuccess: (String) -> Unit, onError: (String) -> Unit)

        fun dispose()
    }

    interface Router : BaseContract.Router {

        fun showJuksyWebViewErrorDialog(msg: String)
    }
}
