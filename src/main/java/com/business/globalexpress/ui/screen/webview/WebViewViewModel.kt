/*
 * Turns a web page's use case into a URL interceptor and reports the outcome of a card binding.
 * For the bind-card case, a URL whose last path segment contains "close" or "back" is claimed at
 * once. A coroutine in viewModelScope then asks CreditHelper for the binding result. The response
 * is mapped to a WebViewHandleResult and emitted on webViewEvent, which the screen must be
 * collecting.
 */
package com.business.globalexpress.ui.screen.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.local.State
import com.weltavan.appapi.utils.helper.CreditHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class WebViewViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    
    /**
     * With no replay or buffer, emit waits for active collectors, and a result emitted while
     * nothing collects is dropped.
     */
    private val _webViewEvent = MutableSharedFlow<WebViewHandleResult>()
    val webViewEvent: SharedFlow<WebViewHandleResult> = _webViewEvent.asSharedFlow()
    
    /**
     * The returned lambda answers true when it has consumed the URL; any use case other than
     * "BIND_CARD" gets a lambda that never intercepts.
     */
    fun getUrlInterceptor(useCase: String): ((String) -> Boolean) {
        return when (useCase) {
            "BIND_CARD" -> { url -> handleBindCardUrl(url) }
            else -> { _ -> false }
        }
    }
    
    // Intercepts the bind-card page's close/back links and reports the binding result instead.
    private fun handleBindCardUrl(url: String): Boolean {
        val urlAction = url.substringAfterLast("/")
        
        return when {
            urlAction.contains("close") || urlAction.contains("back") -> {
                viewModelScope.launch {
                    try {
                        val response = CreditHelper.postCheckBindCardResult()
                        val responseResult = response.body()
                        
                        val result = when {
                            // SUCCESS with null data is not a success and falls through to Error.
                            responseResult?.result?.state == State.SUCCESS.value && responseResult.data != null -> {
                               WebViewHandleResult.Success(responseResult.data)
                            }
                            responseResult?.result?.state == State.FAIL_9999.value -> {
                               WebViewHandleResult.BindFail(responseResult?.result?.msg ?: "")
                            }
                            else -> {
                                WebViewHandleResult.Error(responseResult?.result?.msg ?: "")
                            }
                        }

                        _webViewEvent.emit(result)
                    } catch (e: Exception) {
                        // Any exception from the request or emit becomes an Error carrying its
                        // localized message.
                        _webViewEvent.emit(WebViewHandleResult.Error("發生錯誤：${e.localizedMessage}"))
                    }
                }

                // True is returned before the request completes, so the result always arrives
                // later through the flow.
                true
            }
            else -> false
        }
    }
    
}
