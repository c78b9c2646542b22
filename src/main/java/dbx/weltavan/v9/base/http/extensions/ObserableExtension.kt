/*
 * Wraps Rx API calls so that a reply whose result state marks an expired key token or a bad or
 * expired signature triggers a refresh login, stores the new session data and replays the call.
 * retryNoKeyWhenError reads the state, getTokenByLogin asks for fresh tokens using the stored UUID
 * and refresh token, and saveRetryRefreshToken writes them into the application's commonBean and
 * persistent store. resetRequestToken and getRefreshSignature read that shared commonBean, so a
 * replayed request only carries the new values if it is rebuilt after the save. A refresh that
 * fails on its signature or returns no signatures ends the stream with LOGOUT_ERROR.
 */
package dbx.weltavan.v9.base.http.extensions

import com.google.gson.Gson

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.baseapi.LoginAPI
import dbx.weltavan.v9.base.common.extension.saveLoginData
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.http.model.NoKeyResult
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.base.model.base.TemporaryPin
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.model.login.GetTokenByLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginResult
import dbx.weltavan.v9.base.util.SHAUtil

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

// Refreshes the token and replays the request when the server reports an expired key or signature.
fun <T> Observable<T>.retryNoKeyWhenError(
    retryCount: Int = 1,
    delayInSeconds: Long = 2,
    resetRequest: () -> Observable<T>
): Observable<T> {

    // Serialising the reply to JSON and reading it back as NoKeyResult lets one check work for any
    // response type; a reply without a result object has a null state and passes through
    // unchanged.
    return flatMap { response ->

        val errorData = Gson().fromJson(Gson().toJson(response),
            NoKeyResult::class.java)

        // Only logs and does not change the flow.
        if (errorData.result?.state == State.FAIL_PARAMS_ERROR_OR_BLANK.value) {
            setMixpanelForAndroidDebug("observable : retryNoKeyWhenError")
        }

        // Observable.range(0, retryCount) emits 0 to retryCount - 1, so the default of 1 gives one
        // refresh and one replay; with 2, flatMap starts both rounds at once rather than one after
        // the other, and with 0 the stream completes without emitting anything.
        when (errorData.result?.state) {
            State.FAIL_SIGNATURE_ERROR.value,
            State.FAIL_SIGNATURE_EXPIRED.value,
            State.FAIL_KEY_TOKEN_EXPIRED.value ->
                Observable.range(0, retryCount)
                    .flatMap { retry ->
                        if (retry <= retryCount) {

                            // Each round makes its own refresh call, and the state in that reply
                            // decides between ending the session and replaying.
                            return@flatMap getTokenByLogin().flatMap { data ->

                                when (data.result?.state) {
                                    // A signature error from the refresh call itself ends the
                                    // session with LOGOUT_ERROR instead of retrying.
                                    State.FAIL_SIGNATURE_ERROR.value,
                                    State.FAIL_SIGNATURE_EXPIRED.value ->
                                        throw BaseObserver.RetrofitResultException(
                                            BaseObserver.RetrofitResultException.LOGOUT_ERROR,
                                            "LOGOUT_ERROR"
                                        )
                                    else -> {
                                        // A refresh reply without signatures cannot be used as a
                                        // session, so it also ends with LOGOUT_ERROR.
                                        if (data.signature == null) {
                                            throw BaseObserver.RetrofitResultException(
                                                BaseObserver.RetrofitResultException.LOGOUT_ERROR,
                                                "LOGOUT_ERROR"
                                            )
                                        }
                                        // The new tokens must be saved before resetRequest runs,
                                        // because resetRequestToken reads them from commonBean.
                                        saveRetryRefreshToken(data)
                                        // The delay holds back the replayed result, not the
                                        // request itself.
                                        return@flatMap resetRequest().delay(
                                            delayInSeconds,
                                            TimeUnit.SECONDS
                                        )
                                    }
                                }
                            }
                        } else {
                            throw BaseObserver.RetrofitResultException(
                                errorData.result?.state!!,
                                errorData.result?.msg!!
                            )
                        }
                    }

            else -> {
                // Success and every other failure state are passed on untouched, for the caller to
                // handle.
                Observable.just(response)
            }
        }
    }
}

/**
 * Mutates and returns the same request instance, copying the current access and key tokens from
 * commonBean. It must run after saveRetryRefreshToken for the replay to pick up the refreshed
 * values.
 */
fun <T : BaseRequest> resetRequestToken(
    baseRequest: T,
    dispatchType: DispatchType?
): T {

    // The application context must be a WeltaVanApplication, or this cast throws.
    val context = WeltaVanApplication.context as WeltaVanApplication

    baseRequest.accessToken = context.commonBean.serverAccessToken.accessToken
    baseRequest.keyToken = context.commonBean.serverAccessToken.keyToken

    // A null dispatchType leaves the request's existing signature in place.
    dispatchType?.let {
        // getRefreshSignature returns String?, so this can set the signature to null, replacing
        // any value the request already had.
        baseRequest.signature = getRefreshSignature(dispatchType = dispatchType)
    }

    return baseRequest
}

/** The same, called on the request. */
@JvmName("resetTokenOf")
fun <T : BaseRequest> T.resetRequestToken(dispatchType: DispatchType?): T =
    resetRequestToken(this, dispatchType)

/**
 * Looks up the per-type API signature most recently stored in commonBean.signature; for example,
 * DispatchType.PAYMENT gives signature.paymnt.
 */
fun getRefreshSignature(dispatchType: DispatchType): String? {

    val signature = WeltaVanApplication.commonBean.signature
    // This when is exhaustive, so each new DispatchType needs its own branch here.
    return when (dispatchType) {
        DispatchType.ORDER -> signature.order
        DispatchType.GET_IN -> signature.getIn
        DispatchType.QUERY -> signature.query
        DispatchType.CANCEL -> signature.cancel
        DispatchType.VOIP -> signature.voIP
        DispatchType.MESSAGE_APP -> signature.msgAPP
        DispatchType.QUOTATION -> signature.quotation
        DispatchType.APPAPI -> signature.appApi
        DispatchType.DRIVER_INFO -> signature.driInfo
        DispatchType.PAYMENT -> signature.paymnt
        DispatchType.NONE -> signature.none
        DispatchType.E_FARE -> signature.eFare
        DispatchType.MESSAGE_IVE -> signature.msgIVE
        DispatchType.SETTINGS -> signature.settings
        DispatchType.SUPER_APP -> signature.superApp
        DispatchType.CHAT -> signature.chat
    }
}

/**
 * The refresh request is signed with the SHA-1 of serviceTkn, udid and refreshToken joined with no
 * separator; if either stored value is null, the string template inserts the text "null" in its
 * place.
 */
private fun getTokenByLogin(): Observable<GetTokenByLoginResult> {
    val service = RetrofitClient.http().create(LoginAPI::class.java)
    val request = GetTokenByLoginRequest()

    // The cast to String? turns a missing preference into null but throws if the stored value has
    // another type; the same holds for the refresh token below.
    request.udid = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.UUID) as String?
    request.serviceToken = ServiceConstants.serviceTkn
    request.refreshToken = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.refreshToken) as String?
    request.signature = SHAUtil.sha1Hash("${ServiceConstants.serviceTkn}${request.udid}${request.refreshToken}")

    return service.getTokenByLogin(request)
}

/**
 * Each Gson round trip copies the fields whose JSON names match from the login result into the
 * target model, so ServerAccessToken is filled from the top level of the whole reply, while
 * Signature and TemporaryPin come from their nested objects.
 */
private fun saveRetryRefreshToken(data: GetTokenByLoginResult) {
    val context = WeltaVanApplication.context as WeltaVanApplication
    val commonBean = context.commonBean

    //更新 accessToken
    commonBean.serverAccessToken = Gson().fromJson(
        Gson().toJson(data),
        ServerAccessToken::class.java
    )

    //更新  API 簽章
    commonBean.signature = Gson().fromJson(
        Gson().toJson(data.signature),
        Signature::class.java
    )

    //更新 tmpPin
    commonBean.temporaryPin = Gson().fromJson(
        Gson().toJson(data.tmpPin),
        TemporaryPin::class.java
    )

    // Persists the refreshed tokens, signatures and tmpPin.
    saveLoginData(commonBean)
}
