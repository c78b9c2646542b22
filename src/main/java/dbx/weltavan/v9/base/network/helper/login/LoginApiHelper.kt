/*
 * Handles login and access-token requests through LoginApi and keeps the app's token state
 * current. Requests run on the IO scheduler and deliver on the main thread, and getTokenByLogin
 * and getLogin register their subscriptions in a CompositeDisposable that is recreated after
 * disposal. checkRefreshTokenFlow asks isTokenExpired, which reads commonBean.serverAccessToken,
 * and runs getTokenByLoginFlow only when the token has expired. That flow sends a signed request,
 * checks the response state and, on success, persists the token fields and refreshes commonBean so
 * that later expiry checks see the new values.
 */
package dbx.weltavan.v9.base.network.helper.login

import android.content.Context
import com.google.gson.Gson
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.model.login.AppLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginResult
import dbx.weltavan.v9.base.model.login.LoginResult
import dbx.weltavan.v9.base.network.api.LoginApi
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.SHAUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class LoginApiHelper(
    private val context: Context,
    private val commonBean: CommonBean,
    private val loginApi: LoginApi,
) : LoginApiContract {

    /**
     * Cleared at the end of every token-flow response, whether success or error, and by dispose().
     */
    private var isGetTokening: Boolean = false
    /**
     * Declared as var so that addDisposable can swap in a fresh container after dispose().
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Used only in saveToken, to convert response objects into CommonBean model types through a
     * JSON round trip.
     */
    private val gson: Gson = Gson()

    override fun getTokenByLogin(
        body: GetTokenByLoginRequest?,
        onSuccess: (result: GetTokenByLoginResult) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    ) {
        val disposable = loginApi.getTokenByLogin(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onSuccess.invoke(result)
            }, { error ->
                onError.invoke(error)
            })

        addDisposable(disposable)
    }

    override fun logout(result: RetrofitNoKeyResultObserver<BaseResult>) {
        val body = BaseRequest()
        // The caller's observer receives the result, and this helper keeps no handle to the
        // subscription, so dispose() here does not reach it. The retry resets the request token
        // for APPAPI and posts the same body instance again.
        val call = loginApi.postLogout(body)
        call.retryNoKeyWhenError {
            body.resetRequestToken(DispatchType.APPAPI)
            loginApi.postLogout(body)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)

    }

    override fun getTokenByLoginFlow(
        onSuccess: (isGetTokenSuccess: Boolean, msg: String) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    ) {
        // requestBase() builds a fresh signed request on each call, so the request reflects the
        // current refresh token.
        getTokenByLogin(requestBase(), { appLoginRes ->
            val isUdidValidate = appLoginRes.result != null
            var isValidate = isUdidValidate
            isValidate = isValidate && appLoginRes.result != null
            // A response counts as valid only when its result exists and the state equals
            // State.SUCCESS.value. A null result or any other state reports false with the server
            // message, or an empty string.
            isValidate = isValidate && appLoginRes.result!!.state == State.SUCCESS.value
            if (isValidate) {
                // Tokens are saved before onSuccess fires, so commonBean already holds the new
                // token when the caller is notified.
                saveToken(appLoginRes)
                onSuccess.invoke(true, "")
            } else {
                onSuccess.invoke(false, appLoginRes.result?.msg ?: "")
            }
            isGetTokening = false
        }, { error ->
            isGetTokening = false
            onError.invoke(error)
        })
    }

    override fun checkRefreshTokenFlow(onSuccess: () -> Unit, onError: (msg: String) -> Unit) {
        val isTokenExpired = isTokenExpired()
        // When the token has not expired, no network call is made and success is reported at once.
        if (!isTokenExpired) {
            onSuccess.invoke()
        } else {
            getTokenByLoginFlow({ isGetTokenSuccess: Boolean, msg: String ->
                if (isGetTokenSuccess) {
                    onSuccess.invoke()
                } else {
                    onError.invoke(msg)
                }
            }, { throwable: Throwable ->
                val errorMsg = NetworkErrorMsgUtil.getErrorExceptionUIMessage(context, throwable)
                onError.invoke(errorMsg)
            })
        }
    }

    override fun isTokenExpired(): Boolean {
        val expiredUTCT = commonBean.serverAccessToken.expiredUTCT

        // A missing expiry is treated as expired. Otherwise, with server time 1000 and expiredUTCT
        // 1000, 1000 - 1000 = 0 ≥ 0 means expired, while expiredUTCT 1001 gives -1 and the token
        // is still valid.
        return if (expiredUTCT == null) {
            true
        } else {
            DateUtil.getServerTimeLong(context) - expiredUTCT >= 0
        }
    }

    override fun getLogin(
        body: AppLoginRequest,
        onSuccess: (result: LoginResult) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    ) {
        val disposable = loginApi.getLogin(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onSuccess.invoke(result)
            }, { error ->
                onError.invoke(error)
            })

        addDisposable(disposable)
    }

    private fun addDisposable(disposable: Disposable) {
        // Adding to a disposed CompositeDisposable would dispose the new subscription immediately,
        // so a fresh container is created first and the helper stays usable after dispose().
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable.add(disposable)
    }

    private fun requestBase(): GetTokenByLoginRequest {
        var refreshToken =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.refreshToken) as String?
        if (!commonBean.refreshToken.isNullOrEmpty()) {
            refreshToken = commonBean.refreshToken
        }
        val udid = commonBean.uuid

        val result = GetTokenByLoginRequest()

        return try {
            val serviceToken: String = ServiceConstants.serviceTkn

            result.refreshToken = refreshToken
            result.serviceToken = serviceToken
            // The signature is the SHA-1 of serviceToken, udid and refreshToken concatenated in
            // that order, so the server must combine the same three values in the same order.
            val signature = SHAUtil.sha1Hash(serviceToken + udid + refreshToken)

            result.udid = udid
            result.signature = signature
            result
        } catch (e: Exception) {
            e.printStackTrace()
            result
        }
    }

    private fun saveToken(appLoginRes: GetTokenByLoginResult) {
        // Each field is persisted only when the response carries it, so an absent value leaves the
        // previously stored one in place.
        if (!appLoginRes.accessToken.isNullOrEmpty()) {
            PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.accessToken, appLoginRes.accessToken)
        }

        if (appLoginRes.expiredUTCT != null) {
            PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.TOKEN_INFO_EXPIRED, appLoginRes.expiredUTCT)
        }
        if (appLoginRes.serverUTCT != null) {
            val currentTimeUTCT = Calendar.getInstance().timeInMillis
            // The gap is the server time minus local epoch milliseconds: server 1_000_500 and
            // local 1_000_000 store 500.
            val gapTimeUTCT = appLoginRes.serverUTCT!! - currentTimeUTCT
            PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.GAP_TIME, gapTimeUTCT)
        }
        if (appLoginRes.signature != null) {
            PreferenceDataStoreManager.put(PreferenceDataStoreKey.TOKEN_INFO, appLoginRes.signature)
        }
        if (!appLoginRes.keyToken.isNullOrEmpty()) {
            PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.KEY_TOKEN, appLoginRes.keyToken)
        }

        // Serializing and parsing with Gson copies fields into Signature and ServerAccessToken by
        // matching JSON names. That update to serverAccessToken is what isTokenExpired reads next
        // time.
        commonBean.signature = gson.fromJson(gson.toJson(appLoginRes.signature), Signature::class.java)
        commonBean.serverAccessToken = gson.fromJson(gson.toJson(appLoginRes), ServerAccessToken::class.java)
    }

    override fun dispose() {
        compositeDisposable.dispose()
        isGetTokening = false
    }
}
