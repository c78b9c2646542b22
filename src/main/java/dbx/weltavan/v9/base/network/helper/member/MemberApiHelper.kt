/*
 * Wraps each MemberApi endpoint for OTP, registration, password reset, verification, phone change,
 * account disabling, deletion and phone-change eligibility, the profile page, register-condition
 * and existence checks. Each operation has two overloads. The low-level overload builds the Rx
 * chain and subscribes a caller-supplied RetrofitNoKeyResultObserver. The callback overload wraps
 * lambdas in such an observer and registers its Disposable in the shared CompositeDisposable, so
 * dispose() cancels every pending callback-style request. Body-token endpoints add
 * retryNoKeyWhenError, which resends the body with a reset token. Registration success also copies
 * the response into CommonBean and the preference store before login data is saved.
 */
package dbx.weltavan.v9.base.network.helper.member

import android.content.Context

import com.google.gson.Gson

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.saveLoginData
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver.RetrofitResultException
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.manager.UserAnalyticsManager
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
import dbx.weltavan.v9.base.model.base.AppSetting
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.base.model.base.TemporaryPin
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPasswordForgotComplete
import dbx.weltavan.v9.marketing.affiliate.AffiliatePrefs

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * appContext is used for error-message lookup and AffiliatePrefs, and commonBean is the shared
 * session state that a successful registration overwrites.
 */
class MemberApiHelper(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val api: MemberApi
) : MemberApiContract.Helper {

    /**
     * Kept as a var so it can be replaced: RxJava's CompositeDisposable immediately disposes
     * anything added after it has itself been disposed.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Called from each callback observer's onSubscribe. After dispose() it swaps in a fresh
     * container, so requests started later are tracked instead of being cancelled on arrival.
     */
    override fun addDisposable(d: Disposable) {
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable.add(d)
    }

    /**
     * Cancels every request registered through addDisposable, so none of their lambdas fire
     * afterwards. The helper stays usable because the next addDisposable creates a new container.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
    /**
     * Both lambdas run on the Android main thread, because the low-level overload observes there.
     * super.onFailure runs before onError, so the base observer's own failure handling always
     * comes first.
     */
    override fun postMessageOTP(messageOTPRequest: MessageOTPRequest, onSuccess: (MessageOTPResult) -> Unit, onError: (RetrofitResultException) -> Unit) {
        postMessageOTP(
            messageOTPRequest,
            object : RetrofitNoKeyResultObserver<MessageOTPResult>() {
                override fun onSuccess(data: MessageOTPResult) {
                    onSuccess.invoke(data)
                }

                // Registering here, rather than after subscribe returns, lets dispose() cancel the
                // request even while it is still in flight.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: MessageOTPResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }
            }
        )
    }

    /**
     * Subscription happens on RxJava's single shared thread and results are delivered on the main
     * thread. There is no token retry here, unlike the body-token endpoints below.
     */
    override fun postMessageOTP(body: MessageOTPRequest, result: RetrofitNoKeyResultObserver<MessageOTPResult>) {
        api.postMessageOTP(body)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * The BaseResult body is dropped on success; callers only learn that validation passed.
     */
    override fun postValidateOTP(validateOTPRequest: ValidateOTPRequest, onSuccess: () -> Unit, onError: (RetrofitResultException) -> Unit) {
        postValidateOTP(
            validateOTPRequest,
            object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }
            }
        )
    }

    override fun postValidateOTP(body: ValidateOTPRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postValidateOTP(body)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * On success, session state is updated before the caller hears about it, so onSuccess can rely
     * on CommonBean holding the new login.
     */
    override fun postMemberRegister(memberRegisterRequest: MemberRegisterRequest, onSuccess: (MemberRegisterResult) -> Unit, onError: (RetrofitResultException) -> Unit) {
        postMemberRegister(
            memberRegisterRequest,
            object : RetrofitNoKeyResultObserver<MemberRegisterResult>() {
                override fun onSuccess(data: MemberRegisterResult) {
                    // If the request has no userId, CommonBean is not filled from the response,
                    // yet analytics and saveLoginData below still run with whatever CommonBean
                    // already holds.
                    memberRegisterRequest.userId?.let { setCommonBeanData(it, data) }
                    reportToExternalWeb()
                    UserAnalyticsManager.handleUserRegisterAnalyticsData(
                        commonBean,
                        memberRegisterRequest.countryCode,
                        memberRegisterRequest.thirdPartyAppTokenInfo
                    )
                    // Must follow setCommonBeanData and the analytics call so that the persisted
                    // login reflects the tokens and settings just copied in.
                    commonBean.saveLoginData()
                    onSuccess.invoke(data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: MemberRegisterResult?) {
                    super.onFailure(e, data)
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                    onError.invoke(e)
                }
            }
        )
    }

    override fun postMemberRegister(body: MemberRegisterRequest, result: RetrofitNoKeyResultObserver<MemberRegisterResult>) {
        api.postRegister(body)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * The analytics event fires only on success and before the caller's callback. On failure, only
     * onError runs.
     */
    override fun postForgotPassword(forgetPasswordRequest: ForgetPasswordRequest, onSuccess: () -> Unit, onError: (RetrofitResultException) -> Unit) {
        postForgotPassword(
            forgetPasswordRequest,
            object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onSuccess(data: BaseResult) {
                    setMixpanelEventForPasswordForgotComplete()
                    onSuccess.invoke()
                }

                override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }
            }
        )
    }

    /**
     * If the first call errors, retryNoKeyWhenError resubscribes to the Observable that the lambda
     * builds. The same request is resent with its token reset for DispatchType.APPAPI.
     */
    override fun postForgotPassword(body: ForgetPasswordRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        // token position: body json
        api.postForgetPassword(body)
            .retryNoKeyWhenError {
                // The cast restores the concrete ForgetPasswordRequest type that
                // postForgetPassword expects, since resetRequestToken is called on it and its
                // result is cast back.
                api.postForgetPassword(
                    body.resetRequestToken(DispatchType.APPAPI) as ForgetPasswordRequest
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Only success or failure reaches the caller; the verify response body is discarded.
     */
    override fun postVerify(verifyRequest: VerifyRequest, onSuccess: () -> Unit, onError: (RetrofitResultException) -> Unit) {
        postVerify(
            verifyRequest,
            object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }
            }
        )
    }

    /**
     * Same retry shape as postForgotPassword: the retried request is the original body with a
     * reset APPAPI token, cast back to VerifyRequest.
     */
    override fun postVerify(body: VerifyRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postVerify(body)
            .retryNoKeyWhenError {
                api.postVerify(
                    body.resetRequestToken(DispatchType.APPAPI) as VerifyRequest
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * The callback wrapper adds no session updates; phone-change results are passed through only
     * as success or exception.
     */
    override fun postChangePhone(changePhoneRequest: ChangePhoneRequest, onSuccess: () -> Unit, onError: (RetrofitResultException) -> Unit) {
        postChangePhone(
            changePhoneRequest,
            object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }
            }
        )
    }

    /**
     * Retries once through retryNoKeyWhenError with a reset-token copy of the body, cast back to
     * ChangePhoneRequest.
     */
    override fun postChangePhone(body: ChangePhoneRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postChangePhone(body)
            .retryNoKeyWhenError {
                api.postChangePhone(
                    body.resetRequestToken(DispatchType.APPAPI) as ChangePhoneRequest
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Disables the account remotely but leaves CommonBean and stored preferences untouched; any
     * local cleanup is up to onSuccess.
     */
    override fun postDisable(baseRequest: BaseRequest, onSuccess: () -> Unit, onError: (RetrofitResultException) -> Unit) {
        postDisable(
            baseRequest,
            object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }
            }
        )
    }

    /**
     * The body is already a BaseRequest, so the reset-token result is passed without a cast.
     */
    override fun postDisable(body: BaseRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        // token position: body json
        api.postDisable(body)
            .retryNoKeyWhenError {
                api.postDisable(
                    body.resetRequestToken(DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Shared by the callback overload of postMyPage, which always passes a fresh BaseRequest.
     */
    override fun postMyPage(body: BaseRequest, result: RetrofitNoKeyResultObserver<MyPageResult>) {
        // token position: body json
        api.postMyPage(body)
            .retryNoKeyWhenError {
                api.postMyPage(
                    body.resetRequestToken(DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * This overload does not sign the body, so callers using it directly must call setSignature
     * themselves, as the callback overload does.
     */
    override fun postAccountDeletionEligibility(body: BaseRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postAccountDeletionEligibility(body)
            .retryNoKeyWhenError {
                api.postAccountDeletionEligibility(
                    body.resetRequestToken(DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * The body is signed for DispatchType.APPAPI before sending. The full BaseResult is returned
     * on success, presumably so the caller can inspect eligibility details.
     */
    override fun postAccountDeletionEligibility(body: BaseRequest, onSuccess: (BaseResult) -> Unit, onError: (RetrofitResultException) -> Unit) {
        postAccountDeletionEligibility(
            body.setSignature(DispatchType.APPAPI),
            object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke(data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }
            }
        )
    }

    /**
     * Calls MemberApi.postChangPhoneEligibility with the same reset-token retry as the other
     * body-token endpoints.
     */
    override fun postPhoneChangeEligibility(body: BaseRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postChangPhoneEligibility(body)
            .retryNoKeyWhenError {
                api.postChangPhoneEligibility(
                    body.resetRequestToken(DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Unlike the other callback overloads, onError receives the parsed response body, which may be
     * null, instead of the exception.
     */
    override fun postPhoneChangeEligibility(body: BaseRequest, onSuccess: (BaseResult) -> Unit, onError: (BaseResult?) -> Unit) {
        postPhoneChangeEligibility(
            body.setSignature(DispatchType.APPAPI),
            object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke(data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    onError.invoke(data)
                }
            }
        )
    }

    /**
     * The request is an unsigned, default BaseRequest. Failures are turned into a UI message
     * string through NetworkErrorMsgUtil before reaching onError.
     */
    override fun postMyPage(onSuccess: (MyPageResult) -> Unit, onError: (String) -> Unit) {
        postMyPage(
            BaseRequest(),
            object : RetrofitNoKeyResultObserver<MyPageResult>() {
                override fun onSuccess(data: MyPageResult) {
                    onSuccess.invoke(data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: RetrofitResultException, data: MyPageResult?) {
                    super.onFailure(e, data)
                    val error = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                    onError.invoke(error)
                }
            }
        )
    }

    /**
     * onError gets both the exception and any MemberCheckResult parsed from the failed response,
     * so callers can read server-side condition data on rejection.
     */
    override fun postCheckRegisterCondition(body: CheckRegisterConditionRequest, onSuccess: (MemberCheckResult) -> Unit, onError: (RetrofitResultException, MemberCheckResult?) -> Unit) {
        postCheckRegisterCondition(
            body,
            object : RetrofitNoKeyResultObserver<MemberCheckResult>() {
                override fun onSuccess(data: MemberCheckResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(e: RetrofitResultException, data: MemberCheckResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e, data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            }
        )
    }

    /**
     * Runs on Schedulers.io() rather than the single scheduler and has no token retry.
     */
    override fun postCheckRegisterCondition(body: CheckRegisterConditionRequest, result: RetrofitNoKeyResultObserver<MemberCheckResult>) {
        api.postCheckRegisterCondition(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postIsExists(request: IsExistsRequest, onSuccess: (IsExistsResult) -> Unit, onError: (RetrofitResultException) -> Unit) {
        postIsExists(
            request,
            object : RetrofitNoKeyResultObserver<IsExistsResult>() {
                override fun onSuccess(data: IsExistsResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(e: RetrofitResultException, data: IsExistsResult?) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            }
        )
    }

    /**
     * Private, so it is reachable only through the callback overload above; like
     * postCheckRegisterCondition, it uses the io scheduler.
     */
    private fun postIsExists(request: IsExistsRequest, result: RetrofitNoKeyResultObserver<IsExistsResult>) {
        api.postIsExists(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Fills CommonBean from a registration response by converting each response part to a model
     * type through a Gson serialise-then-parse round trip. Only JSON fields whose names match the
     * target class survive. A null data object leaves everything unchanged.
     */
    private fun setCommonBeanData(account: String, result: MemberRegisterResult) {
        result.data?.let {
            commonBean.account = account
            commonBean.refreshToken = it.refreshToken
            // The whole data object is converted, so ServerAccessToken picks up whichever of its
            // fields also appear at the top level of the response data.
            commonBean.serverAccessToken = Gson().fromJson(Gson().toJson(it), ServerAccessToken::class.java)
            // When memberDetail is absent, the existing customerInfo is kept, and the account
            // lookup below reads that earlier value.
            if (it.memberDetail != null) {
                commonBean.customerInfo = Gson().fromJson(Gson().toJson(it.memberDetail), CustomerInfo::class.java)
            }
            // Signature comes only from memberSetting.signature, while appSetting below is built
            // from the entire memberSetting object.
            if (it.memberSetting != null && it.memberSetting?.signature != null) {
                commonBean.signature = Gson().fromJson(Gson().toJson(it.memberSetting?.signature), Signature::class.java)
            }
            if (it.tmpPin != null) {
                commonBean.temporaryPin = Gson().fromJson(Gson().toJson(it.tmpPin), TemporaryPin::class.java)
            }
            if (it.memberSetting != null) {
                commonBean.appSetting = Gson().fromJson(Gson().toJson(it.memberSetting), AppSetting::class.java)
            }
            // The account stored encrypted comes from customerInfo, not from the account argument
            // assigned above, so the two can differ.
            val customerAccount = commonBean.customerInfo.customerAccount
            if (customerAccount != null) {
                PreferenceDataStoreManager.putEncrypted(PreferenceDataStoreKey.ACCOUNT, customerAccount)
            }

            // Reads the token just assigned from the response. If it is null, nothing is written
            // and the previously stored refreshToken preference stays.
            commonBean.refreshToken?.let {
                PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.refreshToken, it)
            }
            // Cleared when absent, so no third-party token info from an earlier login stays stored
            // after this registration.
            if (it.thirdPartyAppTokenInfo != null) {
                PreferenceDataStoreManager.put(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO, it.thirdPartyAppTokenInfo)
            } else {
                PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO)
            }

            // Homepage is overwritten only when the response supplies one; otherwise the earlier
            // value is kept.
            if (it.homepage != null) {
                commonBean.homepage = it.homepage
            }
        }
    }

    /**
     * Records the registration through AffiliatePrefs.saveIsRegister, using the helper's
     * application context.
     */
    private fun reportToExternalWeb() {
        AffiliatePrefs(appContext).saveIsRegister()
    }
}
