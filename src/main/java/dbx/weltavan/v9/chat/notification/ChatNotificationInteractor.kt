/*
 * Stores the vehicle list and current message event handed in through the interface and maps them
 * to socket.io chat-room actions. It joins and leaves rooms by job id, registers new-message and
 * read-message handlers, and reconnects with a chat token. The handlers read vehicleList when each
 * event arrives, so a later updateVehicleList call reaches them without registering again.
 * isCurrentChatMessageJob checks the stored event against a job id, the customer's alias id and
 * the shared SocketIOModel chat-room status.
 */
package dbx.weltavan.v9.chat.notification

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract
import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener
import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo
import dbx.weltavan.v9.chat.tool.TextChatRoomUtil
import dbx.weltavan.v9.notification.model.MessageEvent
import dbx.weltavan.v9.notification.model.PushTypeEnum

class ChatNotificationInteractor(
    private val commonBean: CommonBean,
    private val chatApiHelper: ChatApiContract,
    private val chatRoomSocketIOEmitter: ChatRoomSocketIOEmitter,
    private val chatRoomSocketIOListener: ChatRoomSocketIOListener
) : ChatNotificationContract.Interactor {

    /**
     * Null until updateVehicleList is called, and leaveAllChatRooms then leaves no room.
     */
    private var vehicleList: ArrayList<VehicleObj>? = null
    /**
     * Set by setMessageEvent and emptied by clearMessageEvent; while it is null,
     * isCurrentChatMessageJob returns false.
     */
    private var currentMessageEvent: MessageEvent? = null

    override fun updateVehicleList(vehicleList: ArrayList<VehicleObj>?) {
        this.vehicleList = vehicleList
    }

    /**
     * Uses a string template so the id comes back as text, the same form isCurrentChatMessageJob
     * builds for its comparison.
     */
    override fun getCAliasId(): String = "${commonBean.customerInfo.cAliasId}"

    override fun leaveAllChatRooms() {
        // Vehicles with a null jobId are skipped, and a null or empty list emits nothing.
        vehicleList?.forEach { vehicleObj -> vehicleObj.jobId?.let { jobId -> chatRoomSocketIOEmitter.leaveChatRoom(jobId) } }
    }

    /**
     * All four checks must pass. For example, with a held event whose srv contains the C_1_ value,
     * jobId "A", a matching alias and the flag set, "A" gives true and "B" gives false. A null
     * event fails the first check, because null == true is false.
     */
    override fun isCurrentChatMessageJob(jobId: String?): Boolean {
        // 判斷是否處於文字聊天室狀態
        if (  // 判斷 srv, type 是否對應
            currentMessageEvent?.srv?.contains(PushTypeEnum.C_1_.value) == true && // 判斷 jobId 是否對應
            currentMessageEvent?.jobId == jobId && // 判斷 cAliasId 是否對應
            currentMessageEvent?.cAliasId == "${commonBean.customerInfo.cAliasId}" && // 判斷是否已經轉送到叫車頁面
            SocketIOModel.chatRoomStatus.isAlreadySettingCallCarPage) {
            return true
        }
        return false
    }

    override fun setMessageEvent(messageEvent: MessageEvent?) {
        this.currentMessageEvent = messageEvent
    }

    /**
     * After this call every isCurrentChatMessageJob call returns false until a new event is set.
     */
    override fun clearMessageEvent() {
        currentMessageEvent = null
    }

    override fun initSocketIOAgain() {
        // A token is fetched only when none is held, and the socket connects only after that
        // request succeeds. A failed request is ignored, so no connection is made. With a token
        // held, the kept socket gets its chat handlers back.
        if (SocketIOModel.chatRoomStatus.chatRoomToken.isNullOrEmpty()) {
            chatApiHelper.postMemberGetChatTokenInfo(
                onSuccess = {
                    chatRoomSocketIOListener.connectSocketIO()
                },
                onError = {})
        } else {
            chatRoomSocketIOListener.registerChatEventListener()
        }
    }

    override fun emitJoinChatViaSocketIO(jobId: String?) {
        // A null job id returns at once without emitting anything.
        jobId ?: return
        // 透過 SocketIO 加入聊天訊息服務
        chatRoomSocketIOEmitter.joinToChatRoom(jobId)
    }

    override fun leaveChatRoomViaSocketIO(traState: Int, jobId: String?) {
        // traState 為 WAITING_CAR 時不離開聊天室
        if (jobId == null || traState == TraStateType.WAITING_CAR.value) {
            return
        }
        chatRoomSocketIOEmitter.leaveChatRoom(jobId)
    }

    /**
     * SocketIOService, 處理已讀及收到文字訊息的監聽器
     *
     * @param onNewMessageListener 收到新文字訊息時的 listener
     */
    override fun chatRoomSocketIOListener(
        onNewMessageListener: (vehicleObj: VehicleObj, messageInfo: MessageInfo) -> Unit
    ) {
        // 處理新文字訊息
        chatRoomSocketIOListener.onEventNewMessage(instance = this, onSuccess = { result ->
            TextChatRoomUtil.handleNewMessage(vehicleList, result, onNewMessageListener)
        })

        // 動態更新已讀
        chatRoomSocketIOListener.onEventReadMessage(instance = this, onSuccess = { readMessage ->
            TextChatRoomUtil.handleReadMessage(vehicleList, readMessage)
        })
    }

    /**
     * Removes both handlers that chatRoomSocketIOListener registers, new-message and read-message,
     * so events stop reaching vehicleList.
     */
    override fun offChatRoomSocketIOEvents() {
        chatRoomSocketIOListener.offEventNewMessage()
        chatRoomSocketIOListener.offEventReadMessage()
    }

    /**
     * Disposes only the chat API helper; the socket handlers are removed separately through
     * offChatRoomSocketIOEvents.
     */
    override fun dispose() {
        chatApiHelper.dispose()
    }
}
