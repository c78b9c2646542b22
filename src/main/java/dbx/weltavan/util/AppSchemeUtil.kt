/*
 * Routes a deep-link Intent to one of three page callbacks registered beforehand through the
 * set...Listener methods. handleIntentUriData reads the Intent's URI, checks its scheme, then
 * picks a callback by host. Any callback that has not been registered is skipped, because each one
 * is nullable and called through ?.invoke.
 */
package dbx.weltavan.util

import android.content.Intent
import dbx.weltavan.v9.base.model.enums.DeeplinkActionType

class AppSchemeUtil {
    companion object {
        private const val SCHEME_MY55688 = "my55688"
        private const val SCHEME_WELTAVAN55688 = "weltavan55688"
        private const val HOST_POINTS = "points"
        private const val HOST_DEEPLINK_MEMBER_COUPONS = "deeplink_member_coupons"
        private const val PARAMETER_COUPONS = "coupons"
    }

    private var goToPointListPageCallBack: (() -> Unit)? = null
    private var goToHomePageCallBack: (() -> Unit)? = null
    private var goToCouponPageCallBack: ((couponParam: String?) -> Unit)? = null

    fun setGoToPointListPageListener(goToPointListPageCallBack: () -> Unit) {
        this.goToPointListPageCallBack = goToPointListPageCallBack
    }

    fun setGoToHomePageListener(goToHomePageCallBack: () -> Unit) {
        this.goToHomePageCallBack = goToHomePageCallBack
    }

    fun setGoToCouponPageListener(goToCouponPageCallBack: (couponParam: String?) -> Unit) {
        this.goToCouponPageCallBack = goToCouponPageCallBack
    }

    /**
     * Only the my55688 and weltavan55688 schemes are handled. No data, any other scheme or an
     * unknown host does nothing.
     */
    fun handleIntentUriData(intent: Intent) {
        intent.data?.let { data ->
            data.scheme?.let {
                if (it == SCHEME_MY55688 || it == SCHEME_WELTAVAN55688) {
                    // Hosts are tested in this order: exactly "points", then any host starting
                    // with the DEEPLINK action value, then exactly "deeplink_member_coupons". A
                    // coupons host that also starts with that prefix therefore goes to the home
                    // page callback.
                    if (data.host == HOST_POINTS) {
                        goToPointListPageCallBack?.invoke()
                    } else if (data.host?.startsWith(DeeplinkActionType.DEEPLINK.value) == true) {
                        goToHomePageCallBack?.invoke()
                    } else if (data.host == HOST_DEEPLINK_MEMBER_COUPONS) {
                        // The coupons query value is passed on unchanged, and it is null when the
                        // URI has no coupons parameter.
                        val couponParam = data.getQueryParameter(PARAMETER_COUPONS)
                        goToCouponPageCallBack?.invoke(couponParam)
                    }
                }
            }
        }
    }
}
