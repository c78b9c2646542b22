/*
 * Carries out the presenter's navigation by finishing the host activity or opening a URL in the
 * web view activity.
 */
package dbx.weltavan.v9.point.detail

import dbx.weltavan.v9.base.webview.WebViewV9Activity

class PointDetailRouter(private val activity: PointDetailActivity) : PointDetailContract.Router {
    override fun finish() {
        activity.finish()
    }

    override fun openExplainLink(url: String, title: String) {
        WebViewV9Activity.launch(activity, url)
    }
}
