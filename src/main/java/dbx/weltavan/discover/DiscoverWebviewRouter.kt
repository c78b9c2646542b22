package dbx.weltavan.discover

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.URLUtil
import android.webkit.WebView
import dbx.weltavan.activities.WebviewV9Activity
import java.net.URISyntaxException

class DiscoverWebviewRouter(var activity: Activity?): DiscoverWebviewContracts.Router{

    val INTENT_VALUE = "intent://"
    val BROWSER_FALLBACK_URL_VALUE = "browser_fallback_url"

    override fun unregister(){
        activity = null
    }

    override fun handleIntent(url: String?, view: WebView?): Boolean{
        // A false result means the URL was not handled here.
        if(url == null || view == null){
            return false
        }

        if (url.startsWith(INTENT_VALUE)) {
            try {
                val context = view.context
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    // Adding BROWSABLE and clearing component and selector limit the launch to
                    // activities that accept browsable links, not an explicit target named in the
                    // URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    view.stopLoading()
                    val packageManager = context.packageManager
                    // MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT.
                    val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (info != null) {
                        context.startActivity(intent)
                    } else {
                        // If no activity matches, the browser_fallback_url extra carried in the
                        // URI is loaded instead when it is an http or https address. Both paths return true.
                        val fallbackUrl = intent.getStringExtra(BROWSER_FALLBACK_URL_VALUE)
                        if (URLUtil.isNetworkUrl(fallbackUrl)) {
                            view.loadUrl(fallbackUrl)
                        }
                    }
                    return true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        return false
    }

    override fun goToInnerWebPage(url: String?): Boolean{
        if(activity == null){
            return false
        }

        val intent = Intent(activity,WebviewV9Activity::class.java)
        // A null url is put as given.
        intent.putExtra(WebviewV9Activity.WEB_URL,url)
        activity?.startActivity(intent)
        return true
    }
}
