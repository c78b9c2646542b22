/*
 * Turns ride-history detail menu actions into router screens and view calls. Confirm callbacks
 * handed to the router come back here. For deletion, they build a request and call the interactor;
 * its success callback pops back to the history list, and its failure callback shows the message
 * on the view.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu

import android.content.Context

import dbx.weltavan.v9.base.model.api_request.RideHistoryDeleteRequest
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.base.BasePresenter

import java.net.URLEncoder

class HistoryDetailMenuPresenter(
    private val appContext: Context,
    private val interactor: HistoryDetailMenuInteractor,
    private val router: HistoryDetailMenuContract.Router,
) : BasePresenter(appContext), HistoryDetailMenuContract.Presenter {

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * Returns null when no view is attached or the view is not this contract's View, so every view
     * call below then does nothing.
     */
    private fun getMenuView(): HistoryDetailMenuContract.View? {
        return (getView() as? HistoryDetailMenuContract.View)
    }

    override fun openServiceDescDialog(title: String) {
        val url = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.SERVICELINE_KEY)
        router.openServiceDescDialog(url, title)
    }

    override fun openPhoneCallDialog() {
        router.openPhoneCallDialog {
            // The number is URL-encoded as UTF-8, so each '#' reaches the view as %23.
            getMenuView()?.makePhoneCall(URLEncoder.encode("#31#12345", "UTF-8"))
        }
    }

    override fun openDeleteHistoryDialog(jobID: String) {
        router.openDeleteHistoryDialog {
            deleteRideHistory(jobID) {
                getMenuView()?.popBackToHistoryList()
            }
        }
    }

    override fun openPhoneScreenshotDialog() {
        getMenuView()?.screenshot()
    }

    private fun deleteRideHistory(jobID: String, onSuccess: () -> Unit) {
        val request = RideHistoryDeleteRequest().apply {
            this.jobID = jobID
        }
        interactor.postRideHistoryDelete(
            request,
            onSuccess
        ) { msg -> getMenuView()?.showErrorMsgUI(msg) }
    }

}
