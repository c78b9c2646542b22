/*
 * Mover-intro tracking helpers, each sending one fixed event name through MixpanelManager with at
 * most one property.
 */
package dbx.weltavan.v9.analytics.mixpanel

/**
 * 搬家介紹關閉
 */
fun setMixpanelEventForMoverIntroClosed(isDontShow: Boolean) {
    // The caller's isDontShow flag is sent as a JSON boolean under intro_dontshow; the continue
    // event below uses the same key.
    MixpanelManager.sendEventWithProperties(
        "mover_intro_closed",
        "intro_dontshow",
        isDontShow
    )
}

/**
 * 搬家介紹繼續叫車
 */
fun setMixpanelEventForMoverIntroContinue(isDontShow: Boolean) {
    MixpanelManager.sendEventWithProperties(
        "mover_intro_continue",
        "intro_dontshow",
        isDontShow
    )
}

/**
 * 搬家介紹打客服專線
 */
fun setMixpanelEventForMoverCallCsClicked() {
    MixpanelManager.sendEvent("mover_call_cs_clicked")
}

/**
 * 瀏覽搬家活動介紹頁
 */
fun setMixpanelEventForIntroPageViewed() {
    // 目前寫死微搬家
    MixpanelManager.sendEventWithProperties(
        "intro_page_viewed",
        "service_type",
        "微搬家"
    )
}
