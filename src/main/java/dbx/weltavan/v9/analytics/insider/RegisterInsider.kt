/*
 * Sends parameterless registration-flow events to Insider through InsiderManager.setTagEvent,
 * which builds each one at once.
 */
package dbx.weltavan.v9.analytics.insider

/**
 * Tags the event named register_started.
 */
fun setInsiderEventForRegisterVerifyOTP() {
    InsiderManager.setTagEvent("register_started")
}

fun setInsiderEventForRegisterCompleted() {
    InsiderManager.setTagEvent("register_completed")
}

/**
 * 註冊：略過優惠碼，直接進首頁
 */
fun setInsiderEventForRegisterSkipPromoGotoHome() {
    InsiderManager.setTagEvent("register_skip_promo")
}
