/*
 * Passes the send-code and check-code requests to the member API helper and keeps each
 * subscription there, so that one dispose call can end them all when the page goes away.
 */
package dbx.weltavan.v9.login.verification

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.model.api_result.MessageOTPResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import io.reactivex.disposables.Disposable

/**
 * Sends and checks the SMS code through the member API (AppApi/Member/MessageOTP, ValidateOTP).
 */
class AccountVerificationInteractor(
    private val memberApiHelper: MemberApiContract.Helper,
) : AccountVerificationContract.Interactor {

    override fun postMessageOTP(messageOTPRequest: MessageOTPRequest, result: RetrofitNoKeyResultObserver<MessageOTPResult>) {
        // The caller's observer receives the result directly.
        memberApiHelper.postMessageOTP(messageOTPRequest, result)
    }

    override fun postValidateOTP(validateOTPRequest: ValidateOTPRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        memberApiHelper.postValidateOTP(validateOTPRequest, result)
    }

    override fun addDisposable(d: Disposable) {
        // Subscriptions are kept by the helper, not here.
        memberApiHelper.addDisposable(d)
    }

    override fun disposable() {
        // Ends every subscription added through addDisposable.
        memberApiHelper.dispose()
    }
}
