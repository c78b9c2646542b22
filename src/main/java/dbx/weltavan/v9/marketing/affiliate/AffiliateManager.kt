/*
 * Reports a member registration to the vendor API, but only when AffiliatePrefs holds a non-empty
 * click id and isRegister() returns true. sendRegisterClickIdPostBack reads both values, then
 * postBackApiForAppApi sends the click id with the cid through the shared VendorApiHelper. Both
 * callbacks log an analytics event with the outcome and then dispose the helper. Only a success
 * clears the stored affiliate data.
 */
package dbx.weltavan.v9.marketing.affiliate

import android.content.Context

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForMarketingAffiliate
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.model.api_request.SendAffiliatesOneInfoRequest
import dbx.weltavan.v9.base.network.api.VendorApi
import dbx.weltavan.v9.base.network.helper.vendor.VendorApiHelper

object AffiliateManager {

    private val retrofit = RetrofitClient.http()
    private val apiHelper = VendorApiHelper(
        retrofit.create(VendorApi::class.java)
    )

    fun sendRegisterClickIdPostBack(cid: Int) {
        val context = WeltaVanApplication.getContext()
        val prefs = AffiliatePrefs(context)
        val clickId = prefs.getClickId()
        val isRegister = prefs.isRegister()

        // 沒有 clickID 或尚未註冊成功就不進行任何作為
        if (clickId.isNullOrEmpty() || !isRegister) return

        // 會員註冊歸因
        postBackApiForAppApi(clickId, cid, context)
    }

    private fun postBackApiForAppApi(clickId: String, cid: Int, context: Context) {
        val request = SendAffiliatesOneInfoRequest(clickId, cid.toString())
        apiHelper.postSendAffiliatesOneInfoApi(
            request,
            {
                // Clearing on success empties the "affiliate" file. A later call then reads the ""
                // default click id and returns before posting again.
                AffiliatePrefs(context).clearAll()
                logGAEventForMarketingAffiliate(true, clickId, cid.toString())
                dispose()
            },
            {
                logGAEventForMarketingAffiliate(false, clickId, cid.toString())
                dispose()
            }
        )
    }

    private fun dispose() {
        apiHelper.dispose()
    }
}
