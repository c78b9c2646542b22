package com.business.globalexpress.data.local

import com.business.globalexpress.utils.TimeUtil
import com.orhanobut.logger.Logger
import com.weltavan.appapi.utils.global_express.GlobalExpressUserData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * 負責管理 55688 與 GlobalExpress Token 的記憶體管理與生命週期
 */
class TokenManager(
    var gBGToken: String? = null,   // GB API Token
    val isGBGTokenReady: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val is55688TokenRefreshFail: MutableStateFlow<Boolean> = MutableStateFlow(false),     // 55688 Token 是否刷新失敗
    var userDataFrom55688: GlobalExpressUserData? = null,        // 從 55688 取得的用戶資料
    serveTime: Long? = null,
) {
    // Device clock (seconds) when serveTime was last set
    private var serveTimeSetAt: Long = TimeUtil.getNowTimeStamp()

    var serveTime: Long? = serveTime                    // 伺服器時間戳
        set(value) {
            field = value
            serveTimeSetAt = TimeUtil.getNowTimeStamp()
        }

    /** 檢查 55688 Token 是否過期 */
    fun isTokenExpired(): Boolean = userDataFrom55688?.expiredUTCT?.let { exp ->
        getEstimateTime() > exp
    } ?: true

    /**
     * 取得目前預估時間 (毫秒)
     */
    fun getEstimateTime(): Long {
        // serveTime is in seconds and the result in milliseconds. gapLong is how far the server
        // clock was ahead of the device when serveTime was set, so serveTime 1,000 set at device
        // time 990 gives 1,060,000 sixty seconds later.
        return if (serveTime != null) {
            val nowSec = TimeUtil.getNowTimeStamp()
            val gapLong = serveTime!! - serveTimeSetAt
            Logger.d("gapTime $gapLong")
            val newTime = (nowSec + gapLong) * 1000
            Logger.d("return estimateServiceUTCT: ${TimeUtil.timeMillisToAPIDateString(newTime)}")
            newTime
        } else {
            // Without a server timestamp the device clock is used, so isTokenExpired follows local
            // time.
            TimeUtil.getNowTimeMillis()
        }
    }

    /** 更新 GB Token 狀態 */
    fun setTokenReady(isReady: Boolean) {
        isGBGTokenReady.update { isReady }
    }

    /** 更新 55688 Token 刷新失敗狀態 */
    fun set55688TokenRefreshFail(isFail: Boolean) {
        is55688TokenRefreshFail.update { isFail }
    }

    /** 清除所有 Token 與用戶資料 */
    fun clear() {
        gBGToken = null
        // The flows are reset rather than replaced, so existing collectors receive false.
        isGBGTokenReady.value = false
        is55688TokenRefreshFail.value = false
        userDataFrom55688 = null
        serveTime = null
    }
}
