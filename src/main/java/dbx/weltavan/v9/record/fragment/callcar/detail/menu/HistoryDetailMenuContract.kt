/*
 * Defines the router, presenter, view and interactor roles of the history detail menu. The view's
 * taps reach the presenter. Router dialogs run the given `onConfirm` callback when the user
 * confirms. The interactor's delete reports back through success and error callbacks.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu

import dbx.weltavan.v9.base.model.api_request.RideHistoryDeleteRequest
import dbx.weltavan.v9.payment.base.BaseContract

interface HistoryDetailMenuContract {
    interface Router {
        fun openPhoneCallDialog(onConfirm: () -> Unit)
        fun openDeleteHistoryDialog(onConfirm: () -> Unit)
        fun openServiceDescDialog(url: String, title: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun openPhoneCallDialog()
        fun openDeleteHistoryDialog(jobID: String)
        fun openPhoneScreenshotDialog()
        fun openServiceDescDialog(title: String)
    }

    interface View : BaseContract.View {
        fun makePhoneCall(phoneNumber: String)
        fun setProgressDialog(isShow: Boolean)
        fun popBackToHistoryList()
        fun screenshot()
    }

    interface Interactor {
        fun postRideHistoryDelete(
            rideHistoryDeleteRequest: RideHistoryDeleteRequest,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        )

        /**
         * Must be called once the interactor is no longer used, so the underlying API helper can
         * be disposed.
         */
        fun dispose()
    }
}
