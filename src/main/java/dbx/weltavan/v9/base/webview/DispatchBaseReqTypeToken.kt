/*
 * Gson type token that reads stored token-info JSON as a string map.
 */
package dbx.weltavan.v9.base.webview

import com.google.gson.reflect.TypeToken

class DispatchBaseReqTypeToken : TypeToken<Map<String, String>>()
