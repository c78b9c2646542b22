/*
 * Router of the ride tab. It opens a push's detail page in the notification container and relays
 * the detail page's remove result. It holds the list fragment until unregister.
 */
package dbx.weltavan.v9.notification.list

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.notification.detail.NotificationDetailFragment
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.notification.model.PushMsg

/**
 * After unregister every navigation call does nothing.
 */
class NoticeListRouter(
    private var fragment: NoticeListFragment?
) : NoticeListContract.Router {

    override fun launchPushPage(data: PushMsg) {
        val toDetailPage = NotificationDetailFragment.newInstance()
        toDetailPage.arguments = Bundle().apply {
            // The whole PushMsg is passed serialized under this key.
            putSerializable("NOTIFICATION_DATA", data)
        }
        // Slides the detail page into R.id.notificationV9Fragment, tagged with its class name;
        // nothing happens once the fragment is released.
        fragment?.commitPageWithSliding(
            R.id.notificationV9Fragment,
            toDetailPage,
            NotificationDetailFragment::class.java.name
        )
    }

    /**
     * The detail page sets "RemovePushMsg" under "NoticeListRequestKey" once it removed the
     * message; the listener lives as long as this list's view.
     */
    override fun setRemovePushMsgFragmentResultListener(removePsuhMsgCallBack: () -> Unit) {
        val listFragment = fragment ?: return
        // Registered on the activity's fragment manager. A new registration for the same key
        // replaces the old one, so calling this on each view creation keeps a single listener.
        listFragment.activity?.supportFragmentManager?.setFragmentResultListener(
            "NoticeListRequestKey",
            listFragment.viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("RemovePushMsg")) {
                removePsuhMsgCallBack()
            }
        }
    }

    override fun unregister() {
        fragment = null
    }
}
