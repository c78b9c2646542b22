package dbx.weltavan.v9.analytics.insider

fun setInsiderEventForRegisterVerifyOTP() {
    // Sent with no parameters.
    InsiderManager.setTagEvent("register_started")
}

fun setInsiderEventForRegisterCompleted() {
    InsiderManager.setTagEvent("register_completed")
}
