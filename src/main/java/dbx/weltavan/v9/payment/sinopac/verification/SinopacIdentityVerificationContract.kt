/*
 * Declares the roles of the Sinopac identity check screen: the View shows progress and errors, the
 * Presenter builds a certification request and reacts to its outcome, the Interactor runs that
 * request against a result observer, the Repo exposes it as an Observable, and the Router opens
 * the OTP page, dialogs, the browser and the add-payment page. On the Presenter, bindView has to
 * be called before verifyUserIdentity.
 */
package dbx.weltavan.v9.payment.sinopac.verification

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CertificationRequest
import dbx.weltavan.v9.base.model.api_result.CertificationResult

import io.reactivex.Observable

interface SinopacIdentityVerificationContract {

    interface View {

        /**
         * Read by the router and copied into the OTP page intent as an extra.
         */
        val isFromPoints: Boolean

        fun setIsBrowserOpened(isOpened: Boolean)
        fun showHintDialog(msg: String)
        fun showDataError()
        fun setProgressDialog(isShow: Boolean)
    }

    interface Presenter {
        fun bindView(commonBean: CommonBean, view: View)

        fun unbindView()

        fun verifyUserIdentity(id: String , birthday: String, startForResult: ActivityResultLauncher<Intent>?)

        fun goToAddPaymentPage()
    }

    interface Router {
        fun launchSinopacOTPPage(
            mobile: String,
            id: String,
            startForResult: ActivityResultLauncher<Intent>?
        )

        fun goToAddPaymentPage()

        fun showApplyDialog(url: String, onConfirm: (() -> Unit) = {})

        fun showPopDialog(msg: String)

        fun openBrowser(url: String)
    }

    interface Interactor {
        fun getCertification(
            certificationRequest: CertificationRequest,
            result: RetrofitNoKeyResultObserver<CertificationResult>
        )
    }

    interface Repo {
        fun getCertification(certificationRequest: CertificationRequest): Observable<CertificationResult>
    }

}
