/*
 * Wipes a whole AppSession by calling clear() on each of its four holders.
 */
@file:JvmName("AppSessionKt")

package com.business.globalexpress.data.local

/**
 * 清除所有資料
 *
 * @receiver AppSession
 */
fun AppSession.clear() {
    tokenManager.clear()
    apiErrorState.clear()
    userSession.clear()
    appConfig.clear()
}
