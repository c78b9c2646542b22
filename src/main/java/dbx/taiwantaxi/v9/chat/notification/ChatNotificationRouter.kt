package dbx.taiwantaxi.v9.chat.notification

import dbx.taiwantaxi.v9.base.model.api_object.VehicleObj
import dbx.taiwantaxi.v9.chat.TextChatRoomActivity
import dbx.taiwantaxi.v9.mainpage.MainPageActivity

/**
 * Nullable so unregister can drop the activity. After that, launchTextChatPage does nothing.
 */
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
