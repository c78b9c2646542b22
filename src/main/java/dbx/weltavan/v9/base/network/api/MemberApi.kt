/*
 * Declares the member account endpoints for Retrofit. Each method posts its argument as the
 * request body to a path under AppApi/Member, resolved against the base URL of whichever Retrofit
 * instance builds this interface. Each returns an RxJava Observable that sends the request only
 * when subscribed. It emits the converted reply once and then completes, or reports HTTP and
 * conversion failures through onError. Calls such as the eligibility checks, OTP handling,
 * registration and profile lookup hold no shared state here. Nothing in the interface enforces an
 * order between them, so sequences like checking eligibility before changing the phone are up to
 * callers.
 */
package dbx.weltavan.v9.base.network.api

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

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Of the twelve methods, four send only a BaseRequest and seven reply with a bare BaseResult. For
 * those seven, callers get back nothing beyond what BaseResult itself carries. Each subscription
 * issues a fresh POST, so subscribing twice to one returned Observable sends the request twice.
 */
interface MemberApi {
    /**
     * 查詢帳號刪除資格
     */
    @POST("AppApi/Member/CheckAccountDeletionEligibility")
    fun postAccountDeletionEligibility(@Body body: BaseRequest): Observable<BaseResult>

    /**
     * 查詢手機變更資格
     */
    @POST("AppApi/Member/CheckPhoneChangeEligibility")
    fun postChangPhoneEligibility(@Body body: BaseRequest): Observable<BaseResult>

    /**
     * 變更手機
     */
    @POST("AppApi/Member/ChangePhone")
    fun postChangePhone(@Body body: ChangePhoneRequest): Observable<BaseResult>

    /**
     * 確認註冊條件
     */
    @POST("AppApi/Member/CheckRegistrationConditions")
    fun postCheckRegisterCondition(@Body body: CheckRegisterConditionRequest): Observable<MemberCheckResult>


    /**
     * 停用帳號
     */
    @POST("AppApi/Member/Disable")
    fun postDisable(@Body body: BaseRequest): Observable<BaseResult>


    /**
     * 忘記密碼
     */
    @POST("AppApi/Member/ForgetPassword")
    fun postForgetPassword(@Body body: ForgetPasswordRequest): Observable<BaseResult>


    /**
     * 查詢是否存在
     */
    @POST("AppApi/Member/IsExists")
    fun postIsExists(@Body body: IsExistsRequest): Observable<IsExistsResult>


    /**
     * 取得OTP訊息
     */
    @POST("AppApi/Member/MessageOTP")
    fun postMessageOTP(@Body body: MessageOTPRequest): Observable<MessageOTPResult>


    /**
     * 會員資料查詢
     */
    @POST("AppApi/Member/MyPage")
    fun postMyPage(@Body body: BaseRequest): Observable<MyPageResult>


    /**
     * 建立會員
     */
    @POST("AppApi/Member/Register")
    fun postRegister(@Body body: MemberRegisterRequest): Observable<MemberRegisterResult>


    /**
     * 驗證OTP
     */
    @POST("AppApi/Member/ValidateOTP")
    fun postValidateOTP(@Body body: ValidateOTPRequest): Observable<BaseResult>


    /**
     * 會員驗證
     */
    @POST("AppApi/Member/Verify")
    fun postVerify(@Body body: VerifyRequest): Observable<BaseResult>

}
