/*
 * Declares the four roles of the chat notification feature, which are wired up in
 * ChatNotificationModule. The router opens the text chat page. The view shows a top pop-up and
 * clears the message-event intent. The presenter receives lifecycle calls, vehicle lists and
 * message events. The interactor holds the vehicle list and current message event and turns them
 * into socket.io chat-room actions.
 */
package dbx.weltavan.v9.chat.notification

import android.content.Intent
import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo
import dbx.weltavan.v9.notification.model.MessageEvent
import dbx.weltavan.v9.notification.model.PushMsg

interface ChatNotificationContract {

    interface Router {

        /**
         * 開啟文字訊息頁面
         */
        fun launchTextChatPage(vehicleObj: VehicleObj)

        /**
         * 釋放 activity 參照
         */
        fun unregister()
    }

    interface View {

        fun showNotificationTopPopViewBuilder(
            titleString: String,
            message: String,
            imageURL: String,
            notificationMessage: PushMsg,
            clickCallback: () -> Unit
        )

        fun clearMessageEventIntent()
    }

    interface Presenter {

        fun bindView(view: View?)

        fun unbindView()

        fun onViewCreated()

        fun onDestroyView()

        fun receiveVehicleObjList(vehicleList: ArrayList<VehicleObj>?)

        fun reconnectSocketIO(savedInstanceState: Bundle?)

        fun setMessageEvent(intent: Intent?, savedInstanceState: Bundle?)
    }


    interface Interactor {

        fun updateVehicleList(vehicleList: ArrayList<VehicleObj>?)

        fun getCAliasId(): String

        fun leaveAllChatRooms()

        /**
         * In ChatNotificationInteractor this is true only when the held message event matches the
         * job id, the customer's alias id and the shared chat-room status flag.
         */
        fun isCurrentChatMessageJob(jobId: String?): Boolean

        fun setMessageEvent(messageEvent: MessageEvent?)

        fun clearMessageEvent()

        fun initSocketIOAgain()

        fun emitJoinChatViaSocketIO(jobId: String?)

        /**
         * traState is compared with TraStateType values, and WAITING_CAR keeps the room joined.
         */
        fun leaveChatRoomViaSocketIO(traState: Int, jobId: String?)

        fun chatRoomSocketIOListener(
            onNewMessageListener: (vehicleObj: VehicleObj, messageInfo: MessageInfo) -> Unit
        )

        fun offChatRoomSocketIOEvents()

        fun dispose()
    }

}
