/*
 * Routes an incoming deep-link Intent to one of four navigation callbacks that a caller registers
 * beforehand. Only the two known schemes are accepted; the URI host then picks the points list,
 * coupon page (with its query value), life page or home page. Callbacks not yet set are skipped,
 * so a link arriving before registration does nothing.
 */
package dbx.weltavan.v9.base.util

import android.content.Intent
import android.net.Uri
import dbx.weltavan.v9.base.model.enums.DeepLinkEnum
import dbx.weltavan.v9.base.model.enums.DeeplinkPath

@Suppress("unused")
class AppSchemeUtil {

    /**
     * All callbacks stay null until their setter is called; each setter replaces any earlier one.
     */
    private var goToHomePageCallBack: (() -> Unit)? = null
    private var goToPointListPageCallBack: (() -> Unit)? = null
    private var goToCouponPageCallBack: ((String?) -> Unit)? = null
    private var goToLifeHousePageCallBack: (() -> Unit)? = null

    private val SCHEME_WELTAVAN55688 = "weltavan55688"

    private val HOST_POINTS = "points"
    private val HOST_DEEPLINK_MEMBER_COUPONS = "deeplink_member_coupons"

    private val PARAMETER_COUPONS = "coupons"

    fun setGoToPointListPageListener(goToPointListPageCallBack: () -> Unit) {
        this.goToPointListPageCallBack = goToPointListPageCallBack
    }

    fun setGoToHomePageListener(goToHomePageCallBack: () -> Unit) {
        this.goToHomePageCallBack = goToHomePageCallBack
    }

    fun setGoToCouponPageListener(goToCouponPageCallBack: (String?) -> Unit) {
        this.goToCouponPageCallBack = goToCouponPageCallBack
    }

    /**
     * 設定跳到動態生活頁面的回呼.
     * @param goToLifeHousePage 跳到動態生活頁面時呼叫
     */
    fun setGoToLifeHouseListener(goToLifeHousePage: () -> Unit) {
        this.goToLifeHousePageCallBack = goToLifeHousePage
    }

    /**
     * 获取外部 Uri Scheme 跳转传入的数据.
     */
    fun handleIntentUriData(intent: Intent) {
        val uri = intent.data
        if (uri != null && uri.scheme != null) {
            // Either scheme leads to the same host handling; any other scheme, or a missing scheme
            // or data, is ignored.
            if (uri.scheme == SCHEME_MY55688 || uri.scheme == SCHEME_WELTAVAN55688) {
                if (uri.host == HOST_POINTS) {
                    goToPointListPageCallBack?.invoke()
                } else if (uri.host == HOST_DEEPLINK_MEMBER_COUPONS) {
                    // getQueryParameter gives null when the coupons parameter is absent, and that
                    // null is passed on to the callback.
                    val coupon = uri.getQueryParameter(PARAMETER_COUPONS)
                    goToCouponPageCallBack?.invoke(coupon)
                } else if (uri.host == DeepLinkEnum.LIFE.value) {
                    // The exact match is tested before the prefix branch below, so a host equal to
                    // LIFE opens the life page while a longer host with that prefix, or a null
                    // host, falls through to home.
                    goToLifeHousePageCallBack?.invoke()
                } else if (uri.host?.startsWith(DeepLinkEnum.LIFE.value) != false) {
                    // 無 host 或以 LIFE 開頭時回首頁
                    goToHomePageCallBack?.invoke()
                } else if (uri.host?.startsWith(DeeplinkPath.DEEPLINK.value) == true) {
                    goToHomePageCallBack?.invoke()
                }
            }
        }
    }

    companion object {
        const val SCHEME_MY55688 = "my55688"
    }
}
