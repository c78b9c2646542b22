/*
 * Runs the app login. The request comes from the injected Body, is posted through
 * LoginApiInteractor, and its reply is handled by one RetrofitNoKeyResultObserver. On success, the
 * reply is copied into the shared CommonBean and selected values are persisted; then analytics,
 * the login-data save and onSuccess run, in that order. On failure, a display message is built and
 * passed on together with the server state. Every subscription goes into compositeDisposable, so
 * dispose cancels all logins still in flight.
 */
package dbx.weltavan.v9.base.network.helper.member

import android.content.Context

import com.google.gson.Gson

import dbx.weltavan.R
import dbx.weltavan.v9.base.baseapi.LoginApiInteractor
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.saveLoginData
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.manager.UserAnalyticsManager
import dbx.weltavan.v9.base.model.base.AppSetting
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.base.model.base.TemporaryPin
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.login.LoginResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class UserLoginApiHelper(
    private val body: UserLoginApiContract.Body,
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val loginApi: LoginApiInteractor
) : UserLoginApiContract.Helper {

    /**
     * Once disposed, a CompositeDisposable disposes anything added to it later, so a login started
     * after dispose is cancelled as soon as it subscribes.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun userLoginApi(
        param: UserLoginApiBody.AppLoginRequestParam,
        onSuccess: () -> Unit,
        onError: (errorMsg: String, result: Int?) -> Unit
    ) {
        val appLoginRequest = body.getAppLoginRequest(param)
        loginApi.userLoginApi(appLoginRequest,
            object : RetrofitNoKeyResultObserver<LoginResult>() {
                override fun onSuccess(data: LoginResult) {
                    LogTool.d("userLoginApi onSuccess")

                    // === 設置 CommonBean 等各種 Data 數據 ===
                    setCommonBeanData(param.account, data)

                    // Runs after setCommonBeanData so analytics sees the new account and customer
                    // data. saveLoginData likewise saves the updated bean, and onSuccess fires
                    // last.
                    UserAnalyticsManager.handleUserLoginAnalyticsData(
                        commonBean,
                        param.thirdPartyAppTokenInfoObj
                    )

                    commonBean.saveLoginData()
                    onSuccess()
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: LoginResult?) {
                    // The base observer's failure handling runs first, before the message is
                    // built.
                    super.onFailure(e, data)
                    // With no reply body, the message comes from the exception. Otherwise it is
                    // the server msg followed by the error_code string formatted with the state;
                    // for example, msg "Locked" with state 12 gives "Locked" plus error_code
                    // filled with "12".
                    val errorMsg = if (data == null) {
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                    } else {
                        // 錯誤訊息包含 msg 與 state
                        data.result?.msg + appContext.getString(
                            R.string.error_code,
                            data.result?.state.toString()
                        )
                    }

                    // The state is null whenever the reply or its result is missing, so callers
                    // cannot count on a code.
                    onError(errorMsg, data?.result?.state)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registered here so dispose can cancel this request.
                    compositeDisposable.add(d)
                }
            }
        )
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    private fun setCommonBeanData(account: String, data: LoginResult) {
        commonBean.run {
            this.account = account
            refreshToken = data.refreshToken
            // The JSON round trip copies every LoginResult field whose name matches one in
            // ServerAccessToken into a new object; fields with no match stay at their defaults.
            serverAccessToken = Gson().fromJson(Gson().toJson(data), ServerAccessToken::class.java)
            // Each of these parts is replaced only when the reply contains it; a null part leaves
            // the previous value in CommonBean untouched.
            data.customerInfo?.let {
                customerInfo = Gson().fromJson(Gson().toJson(it), CustomerInfo::class.java)
            }
            // The signature is read from inside appSetting, not from the top level of the reply.
            data.appSetting?.let {
                it.signature?.let { sig ->
                    signature = Gson().fromJson(Gson().toJson(sig), Signature::class.java)
                }
            }
            data.tmpPin?.let {
                temporaryPin = Gson().fromJson(Gson().toJson(it), TemporaryPin::class.java)
            }
            data.appSetting?.let {
                appSetting = Gson().fromJson(Gson().toJson(it), AppSetting::class.java)
            }
            // commonBean is the same object as the run receiver, so these reads see the values
            // just assigned. If the reply had no customerInfo, the stored account comes from the
            // earlier customerInfo.
            with(commonBean) {
                customerInfo.customerAccount?.let {
                    PreferenceDataStoreManager.putEncrypted(PreferenceDataStoreKey.ACCOUNT, it)
                }

                // refreshToken was just set from the reply, so a null token writes nothing and the
                // previously stored one remains.
                refreshToken?.let {
                    PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.refreshToken, it)
                }

                // When the reply has no third-party token, the stored entry is cleared instead of
                // keeping the old one.
                data.thirdPartyAppTokenInfo?.let {
                    PreferenceDataStoreManager.put(
                        PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
                        it
                    )
                } ?: run {
                    PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO)
                }

                // homepage is set on the run receiver, the same commonBean, and only when the
                // reply carries one.
                data.homepage?.let {
                    this@run.homepage = it
                }
            }
        }
    }
}
