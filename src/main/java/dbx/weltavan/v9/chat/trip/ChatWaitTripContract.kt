/*
 * Router and View interfaces that the wait-trip pages implement for chat. Both key chat state by a
 * job id that may be null.
 */
package dbx.weltavan.v9.chat.trip

import dbx.weltavan.v9.base.model.api_object.VehicleObj

/**
 * The chat part of the ride pages while the rider waits for the car: the chat icon, its unread
 * badge and the way to the text chat page.
 */
interface ChatWaitTripContract {

    interface Router {

        fun launchTextChatPage(vehicleObj: VehicleObj)

        /**
         * Releases the fragment reference.
         */
        fun unregister()
    }

    interface View {

        fun setChatRoomReadBadgeVisible(jobId: String?, visible: Boolean)

        /**
         * The argument order differs from the badge method, with the flag coming first.
         */
        fun setEnableChatRoomIcon(enable: Boolean, jobId: String?)
    }
}
