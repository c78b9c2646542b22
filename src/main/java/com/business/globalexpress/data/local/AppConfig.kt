/*
 * Holds mutable app settings. clear() resets every field to its constructor default, so
 * isShowNotedRemind goes back to true, not false.
 */
package com.business.globalexpress.data.local

import com.business.globalexpress.data.model.api.response.PollingIntervalObj

class AppConfig(
    var copyVersion: String? = null,
    var pollingIntervalObj: PollingIntervalObj? = null,
    var isShowNotedRemind: Boolean = true
){
    /**
     * 清除目前儲存的 app 設定。
     */
    fun clear() {
        copyVersion = null
        pollingIntervalObj = null
        isShowNotedRemind = true
    }
}
