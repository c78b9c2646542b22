/*
 * Drives a Sinopac identity check in stages: send an OTP, verify it, then optionally bind through
 * a CAID transfer and an NCPM fetch that opens the success page. bindView stores the view and
 * commonBean, and every request reads its user account, tokens and signature from that commonBean.
 * Control runs sendOTP, then verifyOTP, then addPayment from the bind dialog, then
 * launchSuccessPage. Each call opens the progress dialog first. Each failure sends the error code
 * either to a router dialog or page or to a view message.
 */
package dbx.weltavan.v9.payment.sinopac.otp

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import dbx.weltavan.v9.analytics.bebit.BoundPayType
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBindSuccess
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentAdded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointActivated
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.CAIDTransferRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.base.model.api_request.SendOTPRequest
import dbx.weltavan.v9.base.model.api_request.VerifyOTPRequest
import dbx.weltavan.v9.base.model.api_result.CAIDTransferResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.SendOTPResult
import dbx.weltavan.v9.base.model.api_result.VerifyOTPResult
import dbx.weltavan.v9.base.model.enums.State

/**
 * The interactor parameter has the concrete interactor class as its type, not the contract
 * interface, so only that class or a subclass can be passed in.
 */
class SinopacIdentityVerificationOTPPresenter(
    private val interactor: SinopacIdentityVerificationOTPInteractor,
    private val router: SinopacIdentityVerificationOTPContract.Router
) : SinopacIdentityVerificationOTPContract.Presenter {

    /**
     * Every use goes through ?., so once unbindView clears it, view updates are dropped without
     * error.
     */
    private var view: SinopacIdentityVerificationOTPContract.View? = null
    /**
     * Every request builder reads it with !!, so sending any request while it is null throws
     * before the interactor is called.
     */
    private var commonBean: CommonBean? = null

    /**
     * Calling it again replaces both fields, and later requests use the new commonBean.
     */
    override fun bindView(commonBean: CommonBean, view: SinopacIdentityVerificationOTPContract.View) {
        this.commonBean = commonBean
        this.view = view
    }

    /**
     * Only the view is released, so commonBean stays. Callbacks that arrive later skip the view
     * calls but still drive the router.
     */
    override fun unbindView() {
        view = null
    }

    /**
     * The onSuccess lambda runs only after a successful send and after the progress dialog closes.
     * It is never called on failure, so the caller gets no failure signal through it.
     */
    override fun sendOTP(id: String, onSuccess: () -> Unit) {
        view?.setProgressDialog(true)
        interactor.getSendOTP(
            SendOTPRequest().apply {
                // bindView must run before any request is built. A missing commonBean,
                // customerInfo, serverAccessToken or signature throws here.
                userId = commonBean?.customerInfo!!.customerAccount
                this.id = id
                keyToken = commonBean?.serverAccessToken!!.keyToken
                accessToken = commonBean?.serverAccessToken!!.accessToken
                signature = commonBean?.signature!!.appApi
            },
            object : RetrofitNoKeyResultObserver<SendOTPResult>() {
                override fun onSuccess(data: SendOTPResult) {
                    view?.setProgressDialog(false)
                    onSuccess.invoke()
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: SendOTPResult?) {
                    // The base observer's own failure handling runs first, then the code-specific
                    // branch below.
                    super.onFailure(e, data)

                    view?.setProgressDialog(false)

                    // The code is matched against State values in order. For example, FAIL_9999
                    // opens a pop dialog tagged with the SEND state and the server message. Any
                    // code not listed falls through to the view's hint dialog.
                    when (e.code) {
                        // Both dialog callbacks disable resend, so resend stays off whichever way
                        // the dialog is closed.
                        State.FAIL_OTP_SEND_LIMIT_REACHED.value ->
                            router.showSendLimitReachedDialog({
                                view?.setResendEnabled(false)
                            }, {
                                view?.setResendEnabled(false)
                            })

                        State.FAIL_9999.value ->
                            router.showPopDialog(OTPState.SEND.value, e.msg)

                        else ->
                            view?.showHintDialog(e.msg)
                    }
                }
            }
        )
    }

    /**
     * startForResult may be null. It is not used here but is passed unchanged to addPayment and on
     * to the router's success and failure pages.
     */
    override fun verifyOTP(id: String, otp: String, startForResult: ActivityResultLauncher<Intent>?) {
        view?.setProgressDialog(true)
        interactor.getVerifyOTP(
            VerifyOTPRequest().apply {
                userId = commonBean?.customerInfo!!.customerAccount

                // An empty id leaves the request's id unset. On success the flow then finishes
                // instead of offering to bind a card.
                if (id.isNotEmpty()) {
                    this.id = id
                }
                this.otp = otp
                keyToken = commonBean?.serverAccessToken!!.keyToken
                accessToken = commonBean?.serverAccessToken!!.accessToken
                signature = commonBean?.signature!!.appApi
            },
            object : RetrofitNoKeyResultObserver<VerifyOTPResult>() {
                override fun onSuccess(data: VerifyOTPResult) {
                    view?.setProgressDialog(false)
                    // The same id test chooses the branch. A non-empty id leads to the bind dialog
                    // and then a CAID transfer for that id.
                    if (id.isNotEmpty()) {
                        // addPayment runs only if the router invokes this lambda. The captured id
                        // is the same non-empty id that was sent in the verify request.
                        router.showBindDialog {
                            addPayment(id, startForResult)
                        }
                    } else {
                        router.finishBindingFlow()
                    }
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: VerifyOTPResult?) {
                    super.onFailure(e, data)

                    view?.setProgressDialog(false)

                    // FAIL_OTP_ERROR and FAIL_OTP_VERIFICATION_FAILED both show the message inline
                    // through showDataError. The attempts-limit case opens a router dialog and
                    // changes nothing on the view.
                    when (e.code) {
                        State.FAIL_OTP_ERROR.value ->
                            view?.showDataError(e.msg)

                        State.FAIL_OTP_ATTEMPTS_LIMIT_REACHED.value ->
                            router.showAttemptsLimitReachedDialog()

                        State.FAIL_OTP_VERIFICATION_FAILED.value ->
                            view?.showDataError(e.msg)

                        State.FAIL_9999.value ->
                            router.showPopDialog(OTPState.VERIFY.value, e.msg)

                        else ->
                            view?.showHintDialog(e.msg)
                    }
                }
            }
        )
    }

    /**
     * The only caller is the bind dialog callback in verifyOTP, so it runs only after the OTP has
     * been verified.
     */
    private fun addPayment(id: String, startForResult: ActivityResultLauncher<Intent>?) {
        view?.setProgressDialog(true)
        interactor.getCAIDTransfer(
            CAIDTransferRequest().apply {
                userId = commonBean?.customerInfo!!.customerAccount
                this.id = id
                keyToken = commonBean?.serverAccessToken!!.keyToken
                accessToken = commonBean?.serverAccessToken!!.accessToken
                signature = commonBean?.signature!!.appApi
            },
            object : RetrofitNoKeyResultObserver<CAIDTransferResult>() {
                // The progress dialog stays open on success and is closed by launchSuccessPage
                // when the NCPM fetch completes.
                override fun onSuccess(data: CAIDTransferResult) {
                    // This fixed analytics label is sent before the NCPM fetch starts, so the
                    // event is recorded even if that fetch later fails.
                    setMixpanelEventForPointActivated("永豐T point")
                    launchSuccessPage(startForResult)
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: CAIDTransferResult?) {
                    super.onFailure(e, data)

                    view?.setProgressDialog(false)

                    when (e.code) {
                        // FAIL_9999 opens a pop dialog tagged with the CAID_TRANSFER state. Every
                        // other code opens the bind-failed page with the same id and launcher, so
                        // the user is not left on the OTP screen.
                        State.FAIL_9999.value ->
                            router.showPopDialog(OTPState.CAID_TRANSFER.value, e.msg)

                        else ->
                            router.launchBindFailedPage(id, startForResult)
                    }
                }
            }
        )
    }

    /**
     * Runs only after a successful CAID transfer, and closes the progress dialog that addPayment
     * opened.
     */
    private fun launchSuccessPage(startForResult: ActivityResultLauncher<Intent>?) {
        // Unlike the other calls, no request is built here from commonBean, so this step cannot
        // throw on a missing commonBean.
        interactor.getNCPMGet(
            object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
                override fun onSuccess(data: NCPMGetResult) {
                    view?.setProgressDialog(false)

                    // The success page is launched once for each entry whose specCard matches
                    // SINOPAC. If data is null or nothing matches, no page opens, but the
                    // analytics events below still fire.
                    data.data?.forEach { ncpmObj: NCPMObj ->
                        ncpmObj.content?.apply {
                            val cardType = this.specCard
                            if (cardType != null && cardType == CoBranderCardType.SINOPAC.value) {
                                router.launchBindSuccessPage(ncpmObj, startForResult)
                            }
                        }
                    }

                    // The payment-added event gets the whole NCPM list, non-Sinopac entries
                    // included. If data.data is null, it gets null.
                    setMixpanelEventForPaymentAdded(
                        CoBranderCardType.transferToMixpanelValue(CoBranderCardType.SINOPAC.value), data.data
                    )
                    setBebitEventForBindSuccess(BoundPayType.SINOPAC.value)
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                    super.onFailure(e, data)

                    view?.setProgressDialog(false)

                    // By this point the CAID transfer has already succeeded, but only a message is
                    // shown. No page is launched and no router navigation happens.
                    view?.showHintDialog(e.msg)
                }
            }
        )
    }
}
