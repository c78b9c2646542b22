/*
 * Opens the text chat page from a held main-page activity, which unregister drops so later
 * launches do nothing.
 */
package dbx.weltavan.v9.chat.notification

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.chat.TextChatRoomActivity
import dbx.weltavan.v9.mainpage.MainPageActivity

class ChatNotificationRouter(
    private var activity: MainPageActivity?
) : ChatNotificationContract.Router {

    override fun launchTextChatPage(vehicleObj: VehicleObj) {
        activity?.let { TextChatRoomActivity.launch(it, vehicleObj) }
    }

    override fun unregister() {
        activity = null
    }
}
