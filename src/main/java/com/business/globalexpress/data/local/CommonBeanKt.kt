package com.business.globalexpress.data.local

import com.business.globalexpress.utils.TimeUtil
import com.orhanobut.logger.Logger

fun CommonBean.isTokenExpired(): Boolean {
    // A missing user record or missing expiry time counts as expired.
    return this.userDataFrom55688?.expiredUTCT?.let { getEstimateTime() > it } ?: true
}

// Estimated server time in milliseconds; falls back to local time when no server time is known.
fun CommonBean.getEstimateTime(): Long {
    val nowTimeStamp = TimeUtil.getNowTimeStamp()
    // The gap is how far the server clock was ahead of the device when serveTime was set. Example:
    // serveTime 1000 set at device time 990 gives a gap of 10, so 60 seconds later the result is
    // (1050 + 10) * 1000 = 1060000.
    val gapTime = this.serveTime?.minus(serveTimeSetAt) ?: return TimeUtil.getNowTimeMillis()
    Logger.d("gapTime $gapTime")
    val estimateServiceUTCT = (nowTimeStamp + gapTime) * 1000
    Logger.d("return estimateServiceUTCT: ${TimeUtil.timeMillisToAPIDateString(estimateServiceUTCT)}")
    return estimateServiceUTCT
}

fun CommonBean.clear() {
    gBGToken = null
    apiErrorCode.value = null
    isNetworkError.value = false
    isGBGTokenReady.value = false
    isShowNotedRemind = true
    memberInfo = null
    copyVersion = null
    userDataFrom55688 = null
    pollingIntervalObj = null
    lastCalledMethod = null
}
