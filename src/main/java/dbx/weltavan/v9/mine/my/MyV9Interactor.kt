/*
 * Supports the presenter of the 【我的】 page. It reads counts and flags from PreferencesManager and
 * the shared CommonBean, and builds the VIP info URL from the session fields held in CommonBean.
 * Network work is handed to the share-route, member and super-app helpers, and results come back
 * through the caller's observer or onSuccess/onError callbacks rather than as return values.
 * CommonBean is shared state: it is read for tokens, account, unread count and homepage type, and
 * written by setIsFromMyToJapanCallCarPage.
 */
package dbx.weltavan.v9.mine.my

import android.content.Context

import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.AddSplittingTrafficListRequest
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.AddSplittingTrafficListResult
import dbx.weltavan.v9.base.model.api_result.MyPageResult
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * [MyV9Interactor]
 * 【我的】頁面使用 MVP
 * 商業邏輯實作
 */
class MyV9Interactor(private val appContext: Context,
                     private val commonBean: CommonBean,
                     private val shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper,
                     private val memberApiHelper: MemberApiContract.Helper,
                     private val superAppApiHelper: SuperAppApiContract) : MyV9Contract.Interactor {

    /**
     * Builds the URL as DISGW_DOMAIN plus the VIPInfo path plus a query string. Only KeyToken and
     * Signature go through URLEncoder; UserId and AccessToken are appended exactly as CommonBean
     * holds them.
     */
    override fun prepareLevelUrl(appContext: Context): String {
        var result: String

        val accessToken = commonBean.serverAccessToken.accessToken
        val signature = commonBean.signature.appApi
        val builder = StringBuilder()
        try {
            builder.append(WeltaVanApplication.DISGW_DOMAIN)
            builder.append("AppApi/CustInfo/VIPInfo")
            builder.append("?UserId=").append(commonBean.account)
            builder.append("&KeyToken=").append(URLEncoder.encode(commonBean.serverAccessToken.keyToken, "UTF-8"))
            builder.append("&AccessToken=").append(accessToken)
            builder.append("&Signature=").append(URLEncoder.encode(signature, "UTF-8"))
            result = builder.toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // Clearing the builder drops the parts already appended before the failing encode, so
            // the caller gets an empty string instead of a partial URL.
            builder.delete(0, builder.length)
            result = builder.toString()
        }

        return result
    }

    override fun dispose() {
        // Only these two helpers are released here.
        memberApiHelper.dispose()
        superAppApiHelper.dispose()
    }

    override fun getBookingCount(): Int = PreferencesManager.get(appContext, PreferencesKey.BOOKING_COUNT, Int::class.java)

    /**
     * Adds the stored count to the in-memory unread count, e.g. 3 stored plus 2 unread in
     * CommonBean gives 5.
     */
    override fun getNotificationCount(): Int = PreferencesManager.get(appContext, PreferencesKey.NOTIFICATION_COUNT, Int::class.java) + commonBean.notificationUnReadCount

    override fun getPreferencesManagerTooltipSetting(): Boolean {
        return PreferencesManager.get(appContext, PreferencesKey.TOOLTIP_SHOW_SETTING, Boolean::class.java)
    }

    override fun putPreferencesManagerTooltipSetting(isShowedTooltip: Boolean) {
        // Stores the flag so a later getPreferencesManagerTooltipSetting call reads this value
        // back.
        PreferencesManager.put(appContext, PreferencesKey.TOOLTIP_SHOW_SETTING, isShowedTooltip)
    }

    override fun getShareRouteUrlApi(request: ShareRouteRequest, result: RetrofitNoKeyResultObserver<ShareRouteUrlResult>) {
        // The request runs on the io scheduler and the observer is called on the Android main
        // thread, so its callbacks may update views directly.
        shareRouteApiHelper.fetchShareRouteUrl(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj? {
        // The result is nullable, and callers must handle the case where no token info is
        // returned.
        return PreferencesManager.get(appContext, PreferencesKey.THIRD_PARTY_APP_TOKEN_INFO, ThirdPartyAppTokenInfoObj::class.java)
    }

    override fun callAddSplittingTrafficListApi(userSuperApp: Boolean, onSuccess: (AddSplittingTrafficListResult) -> Unit, onError: (String) -> Unit) {
        val addSplittingTrafficListRequest = AddSplittingTrafficListRequest()
        // Only useSuperApp is set on the new request; both callbacks are passed through to the
        // helper unchanged.
        addSplittingTrafficListRequest.useSuperApp = userSuperApp
        superAppApiHelper.callAddSplittingTrafficList(addSplittingTrafficListRequest, onSuccess, onError)
    }

    override fun postMyPage(onSuccess: (MyPageResult) -> Unit, onError: (String) -> Unit) {
        memberApiHelper.postMyPage(onSuccess, onError)
    }

    override fun getHomepageType(): Int {
        return commonBean.homepage
    }

    override fun setIsFromMyToJapanCallCarPage(isFromMyToJapanCallCarPage: Boolean) {
        // Writes into the shared CommonBean, so any later code reading isFromMyToJapanCallCar sees
        // this value until it is set again.
        commonBean.isFromMyToJapanCallCar = isFromMyToJapanCallCarPage
    }

}
