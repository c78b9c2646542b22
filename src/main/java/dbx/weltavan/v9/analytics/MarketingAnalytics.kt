/*
 * Reports registration postback results as marketing events, with one function for each of two
 * tracking partners.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

/**
 * 上報註冊結果給行銷追蹤廠商(iChannels)
 */
fun logGAEventForMarketingIChannels(
    isPostBackSuccess: Boolean, // 點擊事件回傳結果
    gid: String,
    oid: String
) {
    // The id joins the outcome and both identifiers. For example, success with gid "7" and oid "9"
    // gives "register_success_7_9".
    val gaTag = if (isPostBackSuccess) {
        String.format("register_success_%s_%s", gid, oid)
    } else {
        String.format("register_error_%s_%s", gid, oid)
    }

    FirebaseAnalyticsManager.logMarketingEvent(
        id = gaTag,
        className = "ichannels"
    )
}

/**
 * 上報註冊結果給行銷追蹤廠商(Affiliate)
 */
fun logGAEventForMarketingAffiliate(
    isPostBackSuccess: Boolean, // 點擊事件回傳結果
    clickId: String,
    cid: String
) {
    // Same pattern as the function above, built from clickId and cid and logged under "affiliate".
    val gaTag = if (isPostBackSuccess) {
        String.format("register_success_%s_%s", clickId, cid)
    } else {
        String.format("register_error_%s_%s", clickId, cid)
    }

    FirebaseAnalyticsManager.logMarketingEvent(
        id = gaTag,
        className = "affiliate"
    )
}
