/*
 * Holds API error state in two StateFlows, the last error code and a network-error flag. It also
 * keeps the last called suspend function, so a failed call can be run again.
 */
package com.business.globalexpress.data.local

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ApiErrorState (
    val apiErrorCode: MutableStateFlow<Int?> = MutableStateFlow<Int?>(null),
    val isNetworkError: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false),
    var lastCalledMethod: (suspend () -> Unit)? = null
){
    /**
     * StateFlow drops a value equal to the current one, so setting 500 twice in a row notifies
     * collectors only once.
     */
    fun setApiErrorCode(errorCode: Int?) {
        apiErrorCode.update { errorCode }
    }

    fun setNetworkError(isError: Boolean) {
        isNetworkError.update { isError }
    }

    /**
     * 重試前清空目前錯誤相關 state。
     */
    fun clearForRetry() {
        // Unlike clear(), lastCalledMethod is kept, so the stored call can still be run again.
        apiErrorCode.value = null
        isNetworkError.value = false
    }

    /**
     * 清除全部
     */
    fun clear() {
        apiErrorCode.value = null
        isNetworkError.value = false
        lastCalledMethod = null
    }
}
