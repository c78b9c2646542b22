/*
 * Contract for showing an incoming push message event over a given activity's UI.
 */
package dbx.weltavan.v9.notification.dialog.pushmsg

import androidx.fragment.app.FragmentActivity

import dbx.weltavan.v9.notification.model.MessageEvent

interface IPushMessageViewPresenter {

    fun showPushMessage(activity: FragmentActivity, messageEvent: MessageEvent)
}
