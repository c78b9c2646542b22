/*
 * Two WebView use cases, BIND_CARD and DEFAULT, with no attached values.
 */
package com.business.globalexpress.ui.components.type

enum class WebViewUseCase {
    BIND_CARD,DEFAULT
}
