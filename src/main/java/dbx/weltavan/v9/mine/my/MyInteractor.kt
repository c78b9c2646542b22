/*
 * Implements the member page's data side. Counts and flags come from the preference store and the
 * injected CommonBean. Network work is delegated to the member, login, NCPM, insurance and
 * share-route helpers. Callback-based calls either pass the caller's lambdas straight through or
 * wrap them, while the share-route call builds and subscribes its own Rx chain. Accessors read
 * storage on every access, so they reflect the latest stored state. setIsFromMyToJapanCallCarPage
 * writes into the injected CommonBean rather than into local state.
 */
package dbx.weltavan.v9.mine.my

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.MyPageResult
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.UnsupportedEncodingException

class MyInteractor(
    private val commonBean: CommonBean,
    private val shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper,
    private val memberApiHelper: MemberApiContract.Helper,
    private val loginApiHelper: LoginApiContract,
    private val ncpmApiHelper: NCPMApiContract,
    private val insuranceApiHelper: InsuranceApiContract,
) : MyContract.Interactor {

    /**
     * Concatenates the server domain, the VIP info path and the level as a query; for example,
     * vipLevel 3 gives DISGW_DOMAIN followed by "AppApi/CustInfo/VIPInfo?lv=3". The empty string
     * is returned only through the catch branch.
     */
    override fun prepareLevelUrl(
        appContext: Context,
        vipLevel: Int,
    ): String {
        try {
            val sb = StringBuilder()
            sb.append(WeltaVanApplication.DISGW_DOMAIN)
            sb.append("AppApi/CustInfo/VIPInfo")
            sb.append("?lv=$vipLevel")
            return sb.toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Only the member helper is disposed; the other helpers are not touched here.
     */
    override fun dispose() {
        memberApiHelper.dispose()
    }

    /**
     * A missing stored count is treated as 0.
     */
    override val bookingCount: Int
        get() {
            return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.BOOKING_COUNT) ?: 0
        }

    /**
     * Adds the stored push count to the unread count held in CommonBean; for example, 2 stored
     * plus 3 unread returns 5. A missing stored value counts as 0.
     */
    override val notificationCount: Int
        get() {
            val firebaseCount = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.NOTIFICATION_COUNT) ?: 0
            val firstDriverNotificationCount = commonBean.notificationUnReadCount
            return firebaseCount.plus(firstDriverNotificationCount)
        }

    /**
     * The request runs on the IO scheduler and results are delivered on the Android main thread,
     * so the observer can touch views.
     */
    override fun getShareRouteUrlApi(
        request: ShareRouteRequest,
        result: RetrofitNoKeyResultObserver<ShareRouteUrlResult>,
    ) {
        shareRouteApiHelper.fetchShareRouteUrl(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Parses the JSON kept under the local-type preference key into the token object with a fresh
     * Gson on each read; the result type is nullable.
     */
    override val thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj?
        get() {
            return Gson().fromJson(
                PreferenceDataStoreManager.getValue(
                    PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
                    PreferenceDataStoreType.LOCAL
                ),
                object : TypeToken<ThirdPartyAppTokenInfoObj?>() {}.type
            )
        }

    override fun postMyPage(onSuccess: (MyPageResult) -> Unit, onError: (String) -> Unit) {
        memberApiHelper.postMyPage(onSuccess, onError)
    }

    override val homepageType: Int
        get() {
            return commonBean.homepage
        }

    override fun setIsFromMyToJapanCallCarPage(isFromMyToJapanCallCarPage: Boolean) {
        commonBean.isFromMyToJapanCallCar = isFromMyToJapanCallCarPage
    }

    /**
     * super.onFailure runs first. Then onError receives the server message, which is null when no
     * result data or msg came back.
     */
    override fun logoutApi(onSuccess: () -> Unit, onError: (String?) -> Unit) {
        loginApiHelper.logout(object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)

                val errorMessage = data?.result?.msg
                onError.invoke(errorMessage)
            }
        })
    }

    /**
     * onComplete fires on both success and error, so the caller continues either way and cannot
     * tell the two outcomes apart.
     */
    override fun updateCreditCardStatus(onComplete: () -> Unit) {
        ncpmApiHelper.postNCPMGet(
            onSuccess = {
                onComplete.invoke()
            },
            onError = {
                onComplete.invoke()
            }
        )
    }

    /**
     * Passes the request and both callbacks straight to the insurance helper, adding no scheduling
     * of its own.
     */
    override fun getWelcomeUrlWithSignature(
        request: BaseRequest,
        onSuccess: (GetWelcomeUrlWithSignatureResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        insuranceApiHelper.getWelcomeUrlWithSignature(request, onSuccess, onError)
    }
}
