/*
 * Passes OTP send and verify requests, with the caller's observer, unchanged to the member API
 * helper, and hands subscription tracking and disposal to that same helper, so the Presenter never
 * uses the helper directly.
 */
package dbx.weltavan.v9.mine.my_account.change_number

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.model.api_result.MessageOTPResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract

import io.reactivex.disposables.Disposable

class ChangeNumberVerificationInteractor(
    private val memberApiHelper: MemberApiContract.Helper
) : ChangeNumberVerificationContract.Interactor {

    override fun postMessageOTP(
        messageOTPRequest: MessageOTPRequest,
        result: RetrofitNoKeyResultObserver<MessageOTPResult>
    ) {
        memberApiHelper.postMessageOTP(messageOTPRequest, result)
    }

    override fun postValidateOTP(
        validateOTPRequest: ValidateOTPRequest,
        result: RetrofitNoKeyResultObserver<BaseResult>
    ) {
        memberApiHelper.postValidateOTP(validateOTPRequest, result)
    }

    override fun addDisposable(d: Disposable) {
        memberApiHelper.addDisposable(d)
    }

    /**
     * Releases every subscription given to addDisposable; the Presenter calls this from
     * onDestroyView.
     */
    override fun disposable() {
        memberApiHelper.dispose()
    }
}
