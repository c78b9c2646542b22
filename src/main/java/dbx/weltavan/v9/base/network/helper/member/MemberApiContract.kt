/*
 * Declares the member-account network calls as two interfaces: Helper, whose methods each post one
 * request and report its outcome, and Body, whose methods take a request and return a request of
 * the same type for sending. Most Helper operations come in pairs. One takes a
 * RetrofitNoKeyResultObserver so the caller handles the stream itself. The other takes onSuccess
 * and onError lambdas. The error lambdas differ between operations: some receive a String, some a
 * nullable BaseResult, some a RetrofitResultException, and one the exception plus a nullable
 * result. Each overload must be read on its own before a caller is written against it.
 */
package dbx.weltavan.v9.base.network.helper.member

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ChangePhoneRequest
import dbx.weltavan.v9.base.model.api_request.CheckRegisterConditionRequest
import dbx.weltavan.v9.base.model.api_request.ForgetPasswordRequest
import dbx.weltavan.v9.base.model.api_request.IsExistsRequest
import dbx.weltavan.v9.base.model.api_request.MemberRegisterRequest
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.model.api_request.VerifyRequest
import dbx.weltavan.v9.base.model.api_result.IsExistsResult
import dbx.weltavan.v9.base.model.api_result.MemberCheckResult
import dbx.weltavan.v9.base.model.api_result.MemberRegisterResult
import dbx.weltavan.v9.base.model.api_result.MessageOTPResult
import dbx.weltavan.v9.base.model.api_result.MyPageResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.disposables.Disposable

interface MemberApiContract {
    /**
     * addDisposable and dispose are the only members not tied to a request; they let one
     * implementation gather the subscriptions it starts and end them together.
     */
    interface Helper {
        fun postMyPage(body: BaseRequest, result: RetrofitNoKeyResultObserver<MyPageResult>)
        /**
         * The lambda overload takes no request, so the implementation must build its own
         * BaseRequest, and failures reach the caller only as a String.
         */
        fun postMyPage(
            onSuccess: (myPageResult: MyPageResult) -> Unit,
            onError: (error: String) -> Unit
        )

        fun postPhoneChangeEligibility(body: BaseRequest, result: RetrofitNoKeyResultObserver<BaseResult>)
        /**
         * onError here gets a nullable BaseResult rather than an exception, so callers must handle
         * a null result.
         */
        fun postPhoneChangeEligibility(
            body: BaseRequest,
            onSuccess: (result: BaseResult) -> Unit,
            onError: (result: BaseResult?) -> Unit
        )

        fun postAccountDeletionEligibility(body: BaseRequest, result: RetrofitNoKeyResultObserver<BaseResult>)
        /**
         * Uses the same request type as the phone-change check, but failures arrive as
         * RetrofitResultException, so callers of the two cannot share one error handler.
         */
        fun postAccountDeletionEligibility(
            body: BaseRequest,
            onSuccess: (result: BaseResult) -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun postMessageOTP(body: MessageOTPRequest, result: RetrofitNoKeyResultObserver<MessageOTPResult>)
        fun postMessageOTP(
            messageOTPRequest: MessageOTPRequest,
            onSuccess: (MessageOTPResult) -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun postValidateOTP(body: ValidateOTPRequest, result: RetrofitNoKeyResultObserver<BaseResult>)
        /**
         * onSuccess takes no argument, so the BaseResult that the observer overload delivers is
         * not passed on; the same holds for the other no-argument success lambdas below.
         */
        fun postValidateOTP(
            validateOTPRequest: ValidateOTPRequest,
            onSuccess: () -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun postChangePhone(body: ChangePhoneRequest, result: RetrofitNoKeyResultObserver<BaseResult>)
        fun postChangePhone(
            changePhoneRequest: ChangePhoneRequest,
            onSuccess: () -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun postDisable(body: BaseRequest, result: RetrofitNoKeyResultObserver<BaseResult>)
        fun postDisable(
            baseRequest: BaseRequest,
            onSuccess: () -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun postForgotPassword(body: ForgetPasswordRequest, result: RetrofitNoKeyResultObserver<BaseResult>)
        fun postForgotPassword(
            forgetPasswordRequest: ForgetPasswordRequest,
            onSuccess: () -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun postCheckRegisterCondition(
            body: CheckRegisterConditionRequest,
            result: RetrofitNoKeyResultObserver<MemberCheckResult>
        )

        /**
         * onError gets the exception together with a MemberCheckResult that may be null, letting
         * the caller read fields of a failed reply when one exists.
         */
        fun postCheckRegisterCondition(
            body: CheckRegisterConditionRequest,
            onSuccess: (result: MemberCheckResult) -> Unit,
            onError: (error: BaseObserver.RetrofitResultException, result: MemberCheckResult?) -> Unit
        )

        /**
         * The existence check has only this lambda form; there is no observer overload.
         */
        fun postIsExists(
            request: IsExistsRequest,
            onSuccess: (IsExistsResult) -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun postMemberRegister(
            body: MemberRegisterRequest,
            result: RetrofitNoKeyResultObserver<MemberRegisterResult>
        )

        fun postMemberRegister(
            memberRegisterRequest: MemberRegisterRequest,
            onSuccess: (MemberRegisterResult) -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun postVerify(body: VerifyRequest, result: RetrofitNoKeyResultObserver<BaseResult>)

        fun postVerify(
            verifyRequest: VerifyRequest,
            onSuccess: () -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        fun addDisposable(d: Disposable)
        fun dispose()
    }

    /** Signs the member requests. */
    interface Body {
        /**
         * Each method returns the same request type it takes, and the returned object is the one
         * to hand to the matching Helper call.
         */
        fun getMessageOTPRequest(messageOTPRequest: MessageOTPRequest): MessageOTPRequest
        fun getValidateOTPRequest(validateOTPRequest: ValidateOTPRequest): ValidateOTPRequest
        fun getMemberRegisterRequest(memberRegisterRequest: MemberRegisterRequest): MemberRegisterRequest
    }
}
