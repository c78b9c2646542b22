/*
 * Builds the discovery page URL, rewrites in-domain links with the user's stored credentials, and
 * refreshes an expired token before reporting back. Credentials come from PreferencesManager:
 * account, key token and access token directly, and the signature from the stored TokenInfo map
 * under the AppApi dispatch type name. generateUpdateTokenUrl first checks a link's scheme and
 * host against the stored discovery domain, then replaces matching query values; links elsewhere
 * come back untouched.
 */
package dbx.weltavan.discover

import android.content.Context
import android.net.Uri
import com.google.gson.reflect.TypeToken
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.google_analytics.PushKey
import dbx.weltavan.helper.GetTokenHelper
import dbx.weltavan.taxi_interface.GetTokenCallBack
import dbx.weltavan.util.EnumUtil
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.util.StringUtil

/**
 * Query parameter names used both when building the discovery URL and when rewriting links.
 */
const val ACCESSTOKEN = "AccessToken"
const val KEYTOKEN = "KeyToken"
const val SIGNATURE = "Signature"
const val USERID = "UserId"

class DiscoverWebviewInteractor : DiscoverWebviewContracts.Interactor {
    override fun pushScreenToGA() {
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Find.toString())
    }

    override fun generateDiscoverPageUrl(context: Context): String {

        // Null when no TokenInfo is stored, which leaves the signature null.
        val infoData = PreferencesManager.get(context, PreferencesKey.TokenInfo, object : TypeToken<Map<String, String>>() {}.type) as Map<String, String>?

        val req: DispatchBaseReq = DispatchBaseReq()
        req.userId = PreferencesManager.get(context, PreferencesKey.ACCOUNT, String::class.java)
        req.keyToken = PreferencesManager.get(context, PreferencesKey.KEY_TOKEN, String::class.java)
        req.accessToken = PreferencesManager.get(context, PreferencesKey.AccessToken, String::class.java)
        req.signature = infoData?.get(EnumUtil.DispatchType.AppApi.name)

        val params = hashMapOf(
            USERID to req.userId,
            KEYTOKEN to req.keyToken,
            ACCESSTOKEN to req.accessToken,
            SIGNATURE to req.signature
        )

        // The fixed path is appended straight after the stored domain, so that value must end with
        // a slash; the query comes from StringUtil.getParamsString.
        return PreferencesManager.get(context, PreferencesKey.DISGW_DOMAIN, String::class.java) + "AppApi/WeltaVanWeb/DiscoveryPage?${StringUtil.getParamsString(params)}"

    }

    /**
     * Reads the same four credentials as generateDiscoverPageUrl.
     */
    private fun getDispatchBaseReq(context: Context): DispatchBaseReq {
        val infoData = PreferencesManager.get(context, PreferencesKey.TokenInfo, object : TypeToken<Map<String, String>>() {}.type) as Map<String, String>?

        val req: DispatchBaseReq = DispatchBaseReq()
        req.userId = PreferencesManager.get(context, PreferencesKey.ACCOUNT, String::class.java)
        req.keyToken = PreferencesManager.get(context, PreferencesKey.KEY_TOKEN, String::class.java)
        req.accessToken = PreferencesManager.get(context, PreferencesKey.AccessToken, String::class.java)
        req.signature = infoData?.get(EnumUtil.DispatchType.AppApi.name)

        return req
    }

    override fun generateUpdateTokenUrl(context: Context, urlString: String): String {
        if (!isDiscoverDomainUrl(context, urlString)) {
            return urlString
        }

        val mapParams: HashMap<String, String> = hashMapOf()
        val req = getDispatchBaseReq(context)
        mapParams[USERID] = req.userId
        mapParams[KEYTOKEN] = req.keyToken
        mapParams[SIGNATURE] = req.signature
        mapParams[ACCESSTOKEN] = req.accessToken

        // Only parameters already present in the link get new values; missing ones are not added.
        return updateUrlParameters(urlString, mapParams)
    }

    // Only URLs on the configured discovery domain receive the user's token parameters
    fun isDiscoverDomainUrl(context: Context, urlString: String): Boolean {
        // An absent domain parses to a Uri with no host, so every URL is rejected.
        val domain: String? = PreferencesManager.get(context, PreferencesKey.DISGW_DOMAIN, String::class.java)
        val baseUri = Uri.parse(domain ?: "")
        val baseHost = baseUri.host
        val uri = Uri.parse(urlString)
        if (baseHost.isNullOrEmpty() || !baseHost.equals(uri.host, ignoreCase = true)) {
            return false
        }
        // Host and scheme are matched ignoring case; port and path are not compared.
        return baseUri.scheme.equals(uri.scheme, ignoreCase = true)
    }

    // Rebuilds the URL, replacing values of query parameters found in mapParams and keeping the others
    private fun updateUrlParameters(urlString: String, mapParams: HashMap<String, String>): String {

        val uri: Uri = Uri.parse(urlString)
        // So a discovery link with no query string never gets credentials attached.
        if (uri.scheme == null || uri.queryParameterNames.isEmpty()) {
            return urlString
        }

        // Rebuilt from scheme, host and path only; this local shadows the parameter.
        var urlString = "${uri.scheme}://${uri.host}${uri.path}?"



        val resultMap = hashMapOf<String, String>()

        // Example: ?UserId=old&page=2 yields UserId set to the stored account with page=2 kept; a
        // repeated key keeps only its first value, and the HashMap may reorder parameters.
        for (key in uri.queryParameterNames) {
            if (mapParams.containsKey(key)) {
                resultMap[key] = mapParams[key].toString()
            } else {
                resultMap[key] = uri.getQueryParameter(key) ?: ""
            }
        }

        return urlString + StringUtil.getParamsString(resultMap)
    }

    override fun checkTokenIsExpiredThanRefresh(context: Context, completeCallBack: (isRefreshOK: Boolean, statusCode: Int?, msg: String?) -> Unit) {

        val getTokenHelper = GetTokenHelper.getInsatnce(context)
        // Not expired: the callback fires at once with success and no status.
        if (getTokenHelper.isTokenExpired) {
            getTokenHelper.getToken(object : GetTokenCallBack {
                override fun success() {
                    completeCallBack(true, null, null)
                }

                // Empty and error results are both reported as a failure with null status and
                // message.
                override fun empty() {
                    fail(null, null)
                }

                override fun fail(status: Int?, msg: String?) {
                    completeCallBack(false, status, msg)
                }

                override fun error(throwable: Throwable) {
                    fail(null, null)
                }
            })
        } else {
            completeCallBack(true, null, null)
        }
    }
}
