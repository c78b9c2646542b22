/*
 * Declares the roles behind the text chat room screen. The presenter takes lifecycle calls and
 * user actions. The interactor keeps the current vehicle, the message list and the socket
 * connection, and reports socket results through callbacks registered on it. The view and router
 * only take finished values, such as UI models, strings and locale data, and so do no data work
 * themselves.
 */
package dbx.weltavan.v9.chat

import android.os.Bundle

import androidx.annotation.StringRes

import dbx.weltavan.v9.base.model.api_object.LazyMessage
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo
import dbx.weltavan.v9.base.socketio.model.result.JoinToChatResult
import dbx.weltavan.v9.base.socketio.model.result.MessageIsReadResult
import dbx.weltavan.v9.base.socketio.model.result.NewMessageResult
import dbx.weltavan.v9.base.socketio.model.result.SendMessageResult
import dbx.weltavan.v9.chat.model.ChatMessageUIModel
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.payment.base.BaseContract

import java.util.Locale

/**
 * Router, view, presenter and interactor roles for the text chat room screen.
 */
interface TextChatRoomContract {

    /**
     * Covers navigation and system actions: toasts, the phone dialer, opening or closing pages and
     * pop-ups.
     */
    interface Router : BaseContract.Router {

        fun showPhoneCallFailToast()

        fun toMakeAPhoneCall(phone: String)

        fun launchTextChatPage(vehicleObj: VehicleObj)

        fun finishPage()

        /**
         * The callback takes no arguments, so the caller must remember which message is being
         * resent.
         */
        fun showResendMessagePopUp(items: ArrayList<String>, resendCallBack: () -> Unit)

    }

    /**
     * Lists the UI operations the presenter can call. Each takes a prepared value, not raw socket
     * data.
     */
    interface View : BaseContract.View {

        fun initLazyMessage(optionArray: List<LazyMessage>)

        fun getResourceConfigLocale(): Locale

        fun getLocaleString(@StringRes resId: Int): String

        fun setDriverInfoText(iconDriverUrl: String, driverName: String, brand: String)

        /**
         * Sets the whole list at once, unlike addChatMessage, which appends a single item.
         */
        fun initChatMessages(messagesItemList: List<ChatMessageUIModel>)

        fun addChatMessage(messageItem: ChatMessageUIModel)

        fun disableAllLazyMessagesForOneSecond()

        fun scrollListToBottom()

        fun clearEditTextString()

        fun notifyChatListStatus()

        fun notifyChatItemStatus(chatMessageModel: ChatMessageUIModel.Rider)

        /**
         * Takes only a count, with no start position, so the implementation decides where the
         * removed range begins.
         */
        fun notifyItemRangeRemoved(size: Int)

        fun notifyTimeoutErrorMessage(chatMessageModel: ChatMessageUIModel)

        /**
         * The Boolean has the same shape as the status that registerSocketConnectStatus delivers.
         */
        fun setChatConnectStatus(chatEnable: Boolean)

        fun showHeadUpNotification(title: String?, notificationMessage: PushMsg?)

        fun isAppInBackground(): Boolean

        /**
         * This is the same kind of pop-up as the activity's builder, but here the title and
         * message are non-null.
         */
        fun showNotificationTopPopViewBuilder(title: String?, notificationMessage: PushMsg?, onClick: () -> Unit)

    }

    /**
     * Receives lifecycle calls and user input from the screen.
     */
    interface Presenter : BaseContract.Presenter {

        fun onCreate(savedInstanceState: Bundle?)

        fun onResume()

        /**
         * In TextChatRoomActivity, the launch extras, including ARGUMENT_VEHICLE_OBJ, are the
         * fragment's arguments that arrive here.
         */
        fun onViewCreated(arguments: Bundle?)

        fun phoneCallToDriver()

        fun sendChatMessage(chatMessageContent: String?)

        fun sendLazyChatMessage(messageContent: String?)

        fun showResendMessagePopUp(chatMessageModel: ChatMessageUIModel)

        fun finishPage()

        /**
         * Takes a non-null list, unlike the nullable list that the notification presenter
         * receives.
         */
        fun receiveDispatchQueryData(data: ArrayList<VehicleObj>?)

    }

    /**
     * Holds the chat state and socket access. Results come back through callbacks, not return
     * values.
     */
    interface Interactor : BaseContract.Interactor {

        fun initMessageInfoList(): List<MessageInfo>

        /**
         * The first callback gets the join result. The second takes no arguments.
         */
        fun setJoinToChatListener(
            attachLazyListener: (jobResult: JoinToChatResult) -> Unit,
            disableLazyMessage: () -> Unit
        )

        fun emitJoinToChatRoom(jobId: String?)

        fun registerSocketConnectStatus(callback: (Boolean) -> Unit)

        /**
         * A getter and a setter share this nullable, mutable list.
         */
        fun getChatMessageList(): MutableList<ChatMessageUIModel>?

        fun getLazyMessages(): List<LazyMessage>?

        fun registerReadMessageFromSocketIO(callback: (MessageIsReadResult) -> Unit)

        /**
         * There are two callbacks: one gets a NewMessageResult, the other a vehicle and message.
         * The second has the same shape the notification presenter turns into a pop-up.
         */
        fun registerNewMessageFromSocketIO(
            callback: (NewMessageResult) -> Unit,
            otherJobCallback: (VehicleObj, MessageInfo) -> Unit
        )

        fun setChatMessageList(chatMessageList: MutableList<ChatMessageUIModel>?)

        fun getCAliasId(): String

        /**
         * This is writable, while currentJobId is read-only.
         */
        var currentVehicleObj: VehicleObj?

        val currentJobId: String?

        fun readAllDriverMessages()

        fun initSocketIOAgain()

        fun updateLaunchPageStatus()

        fun isChatRoomConnected(): Boolean

        /**
         * The message arrives already serialised to JSON. The result and the time-out are reported
         * through separate callbacks.
         */
        fun emitSendChatMessage(
            messageJson: String,
            callback: (SendMessageResult) -> Unit,
            onTimeOut: () -> Unit
        )

        /**
         * Stopping event listening is separate from leaving a room by job id.
         */
        fun offChatEvents()

        fun leaveChatRoom(jobId: String?)

        fun addMessageInfoItem(fetchMessageItem: MessageInfo)

        /**
         * This is the same nullable list type that ChatNotificationPresenter passes to its own
         * interactor.
         */
        fun updateVehicleList(vehicleList: ArrayList<VehicleObj>?)

        fun isJoinChatRoom(jobId: String?): Boolean

        fun updateSocketIOStatusModel()

    }

}
