/*
 * Reads the page to open from an Intent and returns it as a pair of url and post data, with empty
 * strings where a part is absent. A non-empty WEB_URL extra wins with no post data; otherwise a
 * WEB_OBJ extra gives both the url and a parameter string built from its customer fields.
 */
package dbx.weltavan.v9.base.webview

import android.content.Intent
import android.os.Build
import dbx.weltavan.v9.base.util.StringFormatUtil

object WebviewV9Model {

    fun getUrlInfo(intentInput: Intent?): Pair<String, String> {
        if (null == intentInput) {
            return Pair("", "")
        }

        val url = intentInput.getStringExtra("WEB_URL")
        if (!url.isNullOrEmpty()) {
            return Pair(url, "")
        }

        // On API 33 and later the typed lookup is used; older releases use the deprecated lookup,
        // where the safe cast turns an extra of another type into null, which then falls through
        // to the empty pair.
        val webObj: WebUrlObj? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intentInput.getSerializableExtra("WEB_OBJ", WebUrlObj::class.java)
            else -> @Suppress("DEPRECATION")
            intentInput.getSerializableExtra("WEB_OBJ") as? WebUrlObj
        }

        // Returns the page url together with the form data to post to it
        if (webObj is WebUrlObj && !webObj.url.isNullOrEmpty()) {
            return webObj.url!! to handleWebObjPostData(webObj)
        }

        return "" to ""
    }

    /**
     * Joins the four customer fields under fixed keys through StringFormatUtil.getParamsString.
     */
    private fun handleWebObjPostData(webObj: WebUrlObj): String {
        return "${StringFormatUtil.getParamsString(
                hashMapOf(
                        "CUSTACCT" to webObj.custAcct,
                        "CUSTPIN" to webObj.custPin,
                        "CUSTNAME" to webObj.custName,
                        "CUSTUNIID" to webObj.custUniId
                )
        )}"
    }
}
