/*
 * Sealed result with four cases: a success holding data of any type, an error message, a
 * bind-failure message, or an ignored outcome.
 */
package com.business.globalexpress.ui.screen.webview

sealed class WebViewHandleResult {
    data class Success<T>(val data: T) : WebViewHandleResult()
    data class Error(val message: String) : WebViewHandleResult()
    data class BindFail(val message: String) : WebViewHandleResult()
    object Ignored : WebViewHandleResult()
}
