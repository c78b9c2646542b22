/*
 * Opens the text chat room for a vehicle through the held fragment's context; after unregister
 * nulls the fragment, launch requests do nothing.
 */
package dbx.weltavan.v9.chat.trip

import android.content.Context
import androidx.fragment.app.Fragment
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.chat.TextChatRoomActivity

class ChatWaitTripRouter(private var fragment: Fragment?) : ChatWaitTripContract.Router {
    override fun launchTextChatPage(vehicleObj: VehicleObj) {
        fragment?.context?.let {
            TextChatRoomActivity.launch(it, vehicleObj)
        }
    }

    override fun unregister() {
        fragment = null
    }
}
