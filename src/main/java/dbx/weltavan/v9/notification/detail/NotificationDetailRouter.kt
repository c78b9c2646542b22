/*
 * Carries out the detail screen's navigation through a fragment that it holds until unregister is
 * called. It pops the page, posts a removal flag to the list screen under a fixed request key, and
 * opens call-to-action or browser pages through NotificationCTAIntent. Each method quietly does
 * nothing once the fragment, its activity or its context is gone.
 */
package dbx.weltavan.v9.notification.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent

class NotificationDetailRouter(
    private var fragment: Fragment?,
    private val notificationCTAIntent: NotificationCTAIntent
) : NotificationDetailContract.Router {
    override fun closePage() {
        fragment?.popBack()
    }

    override fun setRemovePushResult(isRemove: Boolean) {
        // Posted on the activity's fragment manager, so the list screen must listen with the same
        // request key and read the same bundle key.
        fragment?.activity?.supportFragmentManager?.setFragmentResult(
            "NoticeListRequestKey",
            bundleOf("RemovePushMsg" to isRemove)
        )
    }

    override fun intentCTAPage(ctaType: Int?, ctaParam: String?) {
        // Both values must be non-null, but an empty param such as "" still goes through.
        if (ctaType != null && ctaParam != null) {
            fragment?.context?.also { notificationCTAIntent.intentV9CTAPage(it, ctaType, ctaParam) }
        }
    }

    override fun launchWebBrowserPage(url: String) {
        fragment?.context?.also { notificationCTAIntent.launchWebBrowserPage(it, url) }
    }

    override fun unregister() {
        // From here on every router method finds no fragment and does nothing.
        fragment = null
    }
}
