/*
 * Turns list actions into fragment navigation: each detail page is committed with a sliding
 * transition into the notificationV9Fragment container, and the data goes in under the
 * NOTIFICATION_DATA key. The router keeps a nullable reference to its fragment, and unregister
 * clears it. After that, every call except the result listener's non-null assertion becomes a
 * no-op.
 */
package dbx.weltavan.v9.notification.list.announce

import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationInfoObj
import dbx.weltavan.v9.notification.detail.NotificationDetailFragment
import dbx.weltavan.v9.notification.detail.webview.NotificationDetailWebFragment
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent
import dbx.weltavan.v9.notification.model.PushMsg

class NoticeAnnounceListRouter(
    private var fragment: NoticeAnnounceListFragment?,
    private val notificationCTAIntent: NotificationCTAIntent
) : NoticeAnnounceListContract.Router {

    override fun actionPage(ctaType: Int, ctaParam: String) {
        // Skipped when the fragment or its context is gone.
        fragment?.context?.run {
            notificationCTAIntent.intentV9CTAPage(this, ctaType, ctaParam)
        }
    }

    override fun setUnReadResult(count: Int) {
        fragment?.notifyUnReadCountToParentFragment(count)
    }

    override fun launchPushDetailPage(pushMsg: PushMsg) {
        val toDetailPage = NotificationDetailFragment.newInstance()

        val data = Bundle()
        // Push and announcement data share this key, so the detail page must tell them apart by
        // the object's type.
        data.putSerializable("NOTIFICATION_DATA", pushMsg)

        toDetailPage.arguments = data

        fragment?.commitPageWithSliding(
            R.id.notificationV9Fragment,
            toDetailPage,
            NotificationDetailFragment::class.java.name
        )
    }

    override fun setRemoveAnnounceMsgFragmentResultListener(removePsuhMsgCallBack: () -> Unit) {
        fragment?.activity?.supportFragmentManager?.apply {
            // Registered on the activity's fragment manager under a fixed key, so a new
            // registration replaces the previous listener. Tied to the list's view lifecycle, it
            // is dropped when that view is destroyed.
            setFragmentResultListener(
                "NoticeListRequestKey",
                fragment!!.viewLifecycleOwner
            ) { _, result ->
                val isNeedRemoveItem =
                    result.getBoolean("RemovePushMsg")
                if (isNeedRemoveItem) {
                    removePsuhMsgCallBack()
                }
            }
        }
    }

    override fun launchAnnounceDetailPage(annouceInfo: AnnouncementNotificationInfoObj) {
        val toDetailPage = NotificationDetailFragment.newInstance()

        val data = Bundle()
        data.putSerializable("NOTIFICATION_DATA", annouceInfo)

        toDetailPage.arguments = data

        fragment?.commitPageWithSliding(
            R.id.notificationV9Fragment,
            toDetailPage,
            NotificationDetailFragment::class.java.name
        )
    }

    override fun launchAnnounceWebDetailPage(id: Int, actionUrl: String) {
        // Unlike the other detail pages, this one gets its id and URL through newInstance rather
        // than a Bundle built here.
        val toDetailPage = NotificationDetailWebFragment.newInstance(id, actionUrl)

        fragment?.commitPageWithSliding(
            R.id.notificationV9Fragment,
            toDetailPage,
            NotificationDetailWebFragment::class.java.name
        )
    }

    override fun unregister() {
        fragment = null
    }
}
