/*
 * Lets page JavaScript call postMessage. Each call, whatever its argument, makes the layout send
 * its super property again.
 */
package dbx.weltavan.v9.base.webview

import android.webkit.JavascriptInterface

class JsWebInterface(private val baseWebViewLayout: BaseWebViewLayout) {
    @JavascriptInterface
    fun postMessage(parameter: String) {
        baseWebViewLayout.sendSuperProperty()
    }
}
