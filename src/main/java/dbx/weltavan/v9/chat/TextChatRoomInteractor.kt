/*
 * Backs the text chat room screen. It keeps a local copy of the current job's messages, joins and
 * leaves that job's socket room, sends messages, marks driver messages read and hands results back
 * through callbacks. The local list is seeded from the shared SocketIOModel in initMessageInfoList
 * or replaced when a join succeeds. It grows through addMessageInfoItem and is written back in
 * updateSocketIOStatusModel. Socket callbacks are registered with this instance as the owner key,
 * which offChatEvents uses to remove them. Events for other jobs never touch the local list.
 */
package dbx.weltavan.v9.chat

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract
import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener
import dbx.weltavan.v9.base.socketio.model.enum_.IsReadType
import dbx.weltavan.v9.base.socketio.model.enum_.RoleType
import dbx.weltavan.v9.base.socketio.model.`object`.MessageInfo
import dbx.weltavan.v9.base.socketio.model.result.JoinToChatResult
import dbx.weltavan.v9.base.socketio.model.result.MessageIsReadResult
import dbx.weltavan.v9.base.socketio.model.result.NewMessageResult
import dbx.weltavan.v9.base.socketio.model.result.SendMessageResult
import dbx.weltavan.v9.chat.model.ChatMessageUIModel
import dbx.weltavan.v9.chat.tool.TextChatRoomUtil

class TextChatRoomInteractor(
    private val commonBean: CommonBean,
    private val chatRoomSocketIOEmitter: ChatRoomSocketIOEmitter,
    private val chatRoomSocketIOListener: ChatRoomSocketIOListener,
    private val chatApiHelper: ChatApiContract
) :
    TextChatRoomContract.Interactor {

    /**
     * Refers to the shared SocketIOModel object rather than an instance, so its state outlives
     * this interactor.
     */
    private val socketIOStatusModel = SocketIOModel
    override var currentVehicleObj: VehicleObj? = null

    /**
     * Derived on every read, so reassigning currentVehicleObj changes which job every filter below
     * compares against; it is null while no vehicle is set.
     */
    override val currentJobId: String?
        get() = currentVehicleObj?.jobId
    /**
     * Working copy of the current job's messages. It is null until initMessageInfoList or a
     * successful join sets it, and while it is null, adds and read updates are skipped.
     */
    private var messageInfoList: MutableList<MessageInfo>? = null

    private var chatMessageList: MutableList<ChatMessageUIModel>? = null

    /**
     * Used only to match messages for other jobs to their vehicle.
     */
    private var vehicleList: ArrayList<VehicleObj>? = null

    override fun updateVehicleList(vehicleList: ArrayList<VehicleObj>?) {
        this.vehicleList = vehicleList
    }

    override fun updateLaunchPageStatus() {
        // Does nothing without a job id.
        val jobId = currentJobId ?: return
        socketIOStatusModel.launchChatRoomPage(jobId)
    }

    override fun getCAliasId(): String {
        return commonBean.customerInfo.cAliasId.toString()
    }

    override fun setChatMessageList(chatMessageList: MutableList<ChatMessageUIModel>?) {
        this.chatMessageList = chatMessageList
    }

    override fun getChatMessageList(): MutableList<ChatMessageUIModel>? {
        return chatMessageList
    }

    override fun initMessageInfoList(): List<MessageInfo> {
        // Stores a mutable copy as the working list and returns a separate read-only copy, so
        // callers cannot change the working list; a null result leaves the list null and returns
        // an empty list.
        messageInfoList =
            socketIOStatusModel.getCurrentMessageList(currentJobId)?.toMutableList()
        return messageInfoList?.toList() ?: emptyList()
    }

    override fun addMessageInfoItem(info: MessageInfo) {
        // Dedupes by id, so when the same message arrives from both the send reply and the socket,
        // only the first copy is kept; the linear scan costs more as the list grows.
        val item = messageInfoList?.firstOrNull { it.id == info.id }
        if (null == item) messageInfoList?.add(info)
    }

    override fun getLazyMessages() = socketIOStatusModel.chatRoomStatus.lazyMessages

    override fun isChatRoomConnected(): Boolean {
        // Both a job id and a chat room token must be present before the emitter is asked whether
        // the socket is connected and has joined this job's room.
        if (currentVehicleObj?.jobId.isNullOrEmpty() ||
            socketIOStatusModel.chatRoomStatus.chatRoomToken.isNullOrEmpty()
        ) return false
        return currentJobId?.let {
            chatRoomSocketIOEmitter.isConnected() && chatRoomSocketIOEmitter.isJoinToChat(it)
        } ?: false
    }

    override fun registerNewMessageFromSocketIO(
        callback: (NewMessageResult) -> Unit,
        otherJobCallback: (VehicleObj, MessageInfo) -> Unit
    ) {
        chatRoomSocketIOListener.onEventNewMessage(
            this@TextChatRoomInteractor,
            onSuccess = { result ->
                if (result.jobId == currentJobId) {
                    // Only the first message of the result is stored locally, but the whole result
                    // is passed to callback.
                    val messageInfo = result.messages?.firstOrNull()
                    if (messageInfo != null) addMessageInfoItem(messageInfo)
                    callback(result)
                } else {
                    // TextChatRoomUtil matches messages for other jobs against vehicleList; the
                    // local list stays unchanged.
                    TextChatRoomUtil.handleNewMessage(
                        vehicleList,
                        result
                    ) { vehicleObj, messageInfo ->
                        otherJobCallback(vehicleObj, messageInfo)
                    }
                }
            }
        )
    }

    override fun registerReadMessageFromSocketIO(callback: (MessageIsReadResult) -> Unit) {
        chatRoomSocketIOListener.onEventReadMessage(this@TextChatRoomInteractor,
            onSuccess = { result ->
                if (result.jobId == currentJobId) {
                    // Flags in place each local message whose id is listed; read events for other
                    // jobs are dropped without calling callback.
                    messageInfoList?.forEach { messageInfo ->
                        if (result.messageIds?.contains(messageInfo.id) == true) {
                            messageInfo.isRead = IsReadType.READ.value
                        }
                    }
                    callback(result)
                }
            }
        )
    }

    override fun emitSendChatMessage(
        message: String,
        onSuccess: (SendMessageResult) -> Unit,
        onError: () -> Unit
    ) {
        // Without a job id nothing is sent and neither callback fires.
        currentJobId?.let { jobId ->
            chatRoomSocketIOEmitter.sendMessageToChatRoom(jobId, message, onSuccess =
            { result ->
                val messageInfo = result.messages?.firstOrNull()
                if (messageInfo != null) addMessageInfoItem(messageInfo)
                onSuccess(result)
            }, onError = {
                onError()
            })
        }
    }

    override fun readAllDriverMessages() {
        // Passes the working list itself, so the private overload flags those same objects read on
        // success.
        currentJobId?.let { readAllDriverMessages(it, messageInfoList) }
    }

    override fun offChatEvents() {
        // Removes the three registrations made with this instance as owner.
        chatRoomSocketIOEmitter.removeJoinToChatListener(this@TextChatRoomInteractor)
        chatRoomSocketIOListener.removeReadMessageCallback(this@TextChatRoomInteractor)
        chatRoomSocketIOListener.removeNewMessageCallback(this@TextChatRoomInteractor)
    }

    override fun leaveChatRoom(jobId: String?) {
        if (jobId == null) return
        chatRoomSocketIOEmitter.leaveChatRoom(jobId)
    }

    override fun isJoinChatRoom(jobId: String?): Boolean {
        return jobId != null && chatRoomSocketIOEmitter.isJoinToChat(jobId)
    }

    override fun setJoinToChatListener(
        onSuccess: (JoinToChatResult) -> Unit,
        onError: () -> Unit
    ) {
        chatRoomSocketIOEmitter.setJoinToChatListener(
            this@TextChatRoomInteractor,
            { jobId, result ->
                if (jobId == currentJobId) {
                    // A successful join replaces the local list with the server's messages before
                    // unread driver messages are marked read and onSuccess is called.
                    messageInfoList = result.messages?.toMutableList()
                    //已讀所有司機訊息
                    readAllDriverMessages()
                    onSuccess(result)
                }
            }, { jobId ->
                if (jobId == currentJobId) {
                    onError()
                }
            }
        )
    }

    override fun emitJoinToChatRoom(jobId: String?) {
        if (jobId == null) return
        chatRoomSocketIOEmitter.joinToChatRoom(jobId)
    }

    override fun initSocketIOAgain() {
        // Connects the socket only after a chat token is fetched; token failures are ignored.
        chatApiHelper.postMemberGetChatTokenInfo(onSuccess = {
            chatRoomSocketIOListener.connectSocketIO()
        }, onError = { })
    }

    override fun registerSocketConnectStatus(callback: (Boolean) -> Unit) {
        chatRoomSocketIOEmitter.setSocketConnectListener(callback)
    }

    override fun updateSocketIOStatusModel() {
        val jobId = currentJobId
        // Writes back only when both a job id and a list exist, calling finishChatRoomPage before
        // the list is stored.
        if (null != jobId
            && null != messageInfoList
        ) {
            socketIOStatusModel.finishChatRoomPage(jobId)
            socketIOStatusModel.updateMessageMap(jobId, messageInfoList!!)
        }
    }

    private fun readAllDriverMessages(jobId: String, messageInfoList: List<MessageInfo>?) {

        // Collects ids of unread driver messages and drops null ids. For example, unread driver
        // messages 4 and 7 plus a read one give [4, 7]. Because let runs on any non-null list, a
        // request is sent even when nothing matches.
        messageInfoList?.filter {
            it.role == RoleType.DRIVER.value && it.isRead == IsReadType.UN_READ.value
        }?.mapNotNull {
            it.id
        }?.let {
            val readMessageList = arrayListOf<Long>().apply {
                addAll(it)
            }

            chatRoomSocketIOEmitter.readMessageToChatRoom(jobId,
                readMessageList,
                onSuccess = {
                    messageInfoList.filter {
                        it.role == RoleType.DRIVER.value && it.isRead == IsReadType.UN_READ.value
                    }.forEach {
                        it.isRead = IsReadType.READ.value
                    }
                    LogTool.d("SocketIO:: readMessageToChatRoom onSuccess ")
                }, onError = {
                    LogTool.d("SocketIO:: readMessageToChatRoom onError ")
                }
            )
        }
    }

}
