/*
 * Holds shared session state: tokens, user and member data, polling settings, and StateFlows that
 * observers can collect for API errors, network failure, token readiness and refresh failure.
 * Assigning serveTime also stamps the device clock into serveTimeSetAt, so together they give the
 * server-to-device offset used to estimate server time.
 */
package com.business.globalexpress.data.local

import com.business.globalexpress.data.model.api.api_obj.MemberInfoObj
import com.business.globalexpress.data.model.api.response.PollingIntervalObj
import com.business.globalexpress.utils.TimeUtil
import com.weltavan.appapi.utils.global_express.GlobalExpressUserData

import kotlinx.coroutines.flow.MutableStateFlow

data class CommonBean(
    var gBGToken: String? = null,
    var apiErrorCode: MutableStateFlow<Int?> = MutableStateFlow(null),
    var isNetworkError: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var isGBGTokenReady: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var is55688TokenRefreshFail: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var userDataFrom55688: GlobalExpressUserData? = null,
    var memberInfo: MemberInfoObj? = null,
    var copyVersion: String? = null,
    var pollingIntervalObj: PollingIntervalObj? = null,
    var lastCalledMethod: (suspend () -> Unit)? = null,
    var isShowNotedRemind: Boolean = true,
) {
    // Device clock (seconds) when serveTime was last set
    var serveTimeSetAt: Long = TimeUtil.getNowTimeStamp()
        /**
         * The setter is private so only serveTime's setter moves it, keeping the pair in step.
         */
        private set

    var serveTime: Long? = null
        set(value) {
            field = value
            serveTimeSetAt = TimeUtil.getNowTimeStamp()
        }
}
