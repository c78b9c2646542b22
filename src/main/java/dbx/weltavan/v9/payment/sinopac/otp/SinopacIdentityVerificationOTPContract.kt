/*
 * Defines the MVP-style contract for the Sinopac OTP binding page. The activity implements View,
 * and the Presenter drives sending and verifying the code. Interactor and Repo expose the send,
 * verify and CAID-transfer requests, Interactor through result observers and Repo as RxJava 2
 * Observables. Router covers the limit dialogs and the bind success and failure pages, which are
 * opened through the activity's result launcher.
 */
package dbx.weltavan.v9.payment.sinopac.otp

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.CAIDTransferRequest
import dbx.weltavan.v9.base.model.api_request.SendOTPRequest
import dbx.weltavan.v9.base.model.api_request.VerifyOTPRequest
import dbx.weltavan.v9.base.model.api_result.CAIDTransferResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.SendOTPResult
import dbx.weltavan.v9.base.model.api_result.VerifyOTPResult
import io.reactivex.Observable

interface SinopacIdentityVerificationOTPContract {

    /**
     * Implemented by the activity; each method only updates its own widgets or reads its intent.
     */
    interface View {

        fun showDataError(msg: String)

        fun setResendEnabled(enabled: Boolean)

        /**
         * Reads a boolean intent extra that defaults to false when absent.
         */
        fun getIsFromPoints(): Boolean

        fun setProgressDialog(isShow: Boolean)

        fun showHintDialog(msg: String)

    }

    /**
     * Results are delivered through the observer argument rather than returned, unlike Repo.
     */
    interface Interactor {
        fun getSendOTP(
            sendOTPRequest: SendOTPRequest,
            result: RetrofitNoKeyResultObserver<SendOTPResult>
        )

        fun getVerifyOTP(
            verifyOTPRequest: VerifyOTPRequest,
            result: RetrofitNoKeyResultObserver<VerifyOTPResult>
        )

        fun getCAIDTransfer(
            caidTransferRequest: CAIDTransferRequest,
            result: RetrofitNoKeyResultObserver<CAIDTransferResult>
        )

        /**
         * Takes no request object, only the observer.
         */
        fun getNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>)

    }

    interface Presenter {

        /**
         * Link view and presenter.
         */
        fun bindView(commonBean: CommonBean, view: View)

        /**
         * Unlink view and presenter.
         */
        fun unbindView()

        /**
         * The activity passes a callback that switches to the input state on the first send and
         * restarts the resend countdown.
         */
        fun sendOTP(id: String, onSuccess: () -> Unit)

        /**
         * The launcher is nullable to match the activity's field, which is null when registration
         * failed.
         */
        fun verifyOTP(
            id: String,
            otp: String,
            startForResult: ActivityResultLauncher<Intent>?
        )

    }


    /**
     * Has no NCPM method, while Interactor has one.
     */
    interface Repo {

        fun getSendOTP(sendOTPRequest: SendOTPRequest): Observable<SendOTPResult>

        fun getVerifyOTP(verifyOTPRequest: VerifyOTPRequest): Observable<VerifyOTPResult>

        fun getCAIDTransfer(caidTransferRequest: CAIDTransferRequest): Observable<CAIDTransferResult>


    }

    interface Router {

        fun showPopDialog(
            state: Int,
            msg: String
        )

        /**
         * Takes two separate callbacks, one for closing and one for confirming.
         */
        fun showSendLimitReachedDialog(onClose: () -> Unit, onConfirm: () -> Unit)

        fun showAttemptsLimitReachedDialog()

        /**
         * Pages launched with this launcher report back to the activity's child-result handler.
         */
        fun launchBindFailedPage(id: String, startForResult: ActivityResultLauncher<Intent>?)

        fun launchBindSuccessPage(
            ncpmObj: NCPMObj,
            startForResult: ActivityResultLauncher<Intent>?
        )

        fun showBindDialog(onConfirm: () -> Unit)

        fun finishBindingFlow()
    }
}
