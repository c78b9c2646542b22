/*
 * Drives identity verification: verifyUserIdentity shows a progress dialog, fills a
 * CertificationRequest from the bound user data plus the entered id and birthday, and hands it to
 * the interactor. The observer hides the progress dialog on either outcome. On success it forwards
 * the returned mobile to the router's OTP page, and on failure it picks a dialog or a view error
 * by result code. unbindView clears only the view, so callbacks that arrive later skip the view
 * calls but still reach the router.
 */
package dbx.weltavan.v9.payment.sinopac.verification

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CertificationRequest
import dbx.weltavan.v9.base.model.api_result.CertificationResult
import dbx.weltavan.v9.base.model.enums.State

class SinopacIdentityVerificationPresenter(
    private val interactor: SinopacIdentityVerificationInteractor,
    private val router: SinopacIdentityVerificationContract.Router
) : SinopacIdentityVerificationContract.Presenter {

    private var commonBean: CommonBean? = null
    private var view: SinopacIdentityVerificationContract.View? = null

    override fun bindView(commonBean: CommonBean, view: SinopacIdentityVerificationContract.View) {
        this.commonBean = commonBean
        this.view = view
    }

    override fun unbindView() {
        this.view = null
    }

    override fun verifyUserIdentity(id: String, birthday: String, startForResult: ActivityResultLauncher<Intent>?) {

        view?.setProgressDialog(true)

        val certificationRequest = CertificationRequest().apply {
            // Throws NullPointerException if bindView was never called, or if the bean lacks
            // customer info, access token or signature.
            userId = commonBean?.customerInfo!!.customerAccount
            this.id = id
            this.birthday = birthday
            keyToken = commonBean?.serverAccessToken!!.keyToken
            accessToken = commonBean?.serverAccessToken!!.accessToken
            signature = commonBean?.signature!!.appApi
        }


        interactor.getCertification(certificationRequest,
            object : RetrofitNoKeyResultObserver<CertificationResult>() {
                override fun onSuccess(data: CertificationResult) {
                    view?.setProgressDialog(false)
                    // With no mobile in the response, the flow ends after the progress dialog is
                    // hidden.
                    data.data?.mobile?.let {
                        router.launchSinopacOTPPage(it, id, startForResult)
                    }
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: CertificationResult?
                ) {
                    super.onFailure(e, data)
                    view?.setProgressDialog(false)
                    when (e.code) {
                        State.FAIL_CAN_NOT_GET_DATA.value -> {
                            // Example: FAIL_CAN_NOT_GET_DATA with a redirectUrl shows the apply
                            // dialog for that URL; without one, the error message is shown as a
                            // plain hint.
                            data?.data?.redirectUrl?.let {
                                router.showApplyDialog(it)
                            } ?: run {
                                view?.showHintDialog(e.msg)
                            }
                        }
                        // A birthday mismatch gets the view's own data-error display rather than a
                        // message dialog.
                        State.FAIL_BIRTHDAY_ERROR.value -> {
                            view?.showDataError()
                        }
                        State.FAIL_9999.value -> {
                            router.showPopDialog(e.msg)
                        }
                        else -> {
                            view?.showHintDialog(e.msg)
                        }
                    }
                }

            })
    }

    override fun goToAddPaymentPage() {
        router.goToAddPaymentPage()
    }
}
