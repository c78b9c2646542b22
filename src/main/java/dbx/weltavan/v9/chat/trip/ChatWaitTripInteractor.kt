/*
 * Connects the ride pages to the chat socket and to the shared SocketIOModel state. Join, leave
 * and join-state calls go to the emitter. New-message events are stored per job and become driver
 * callbacks. Per-job message lists and icon state are read from and written to the model. Callers
 * register with setJoinToChatListener and registerNewDriverMessage, and both registrations stay
 * live until offChatEvents runs.
 */
package dbx.weltavan.v9.chat.trip

import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener
import dbx.weltavan.v9.base.socketio.model.enum_.IsReadType
import dbx.weltavan.v9.base.socketio.model.enum_.RoleType

/**
 * The chat room calls of the ride pages. Socket registrations are keyed by this instance, so
 * offChatEvents removes exactly what this interactor added.
 */
class ChatWaitTripInteractor(
    private val chatRoomSocketIOEmitter: ChatRoomSocketIOEmitter,
    private val chatRoomSocketIOListener: ChatRoomSocketIOListener
) {

    /**
     * The object itself is used, so every interactor and every page reads and writes the same
     * message lists and icon map.
     */
    private val socketIOStatusModel = SocketIOModel

    fun setJoinToChatListener(onSuccess: (jobId: String) -> Unit, onError: (jobId: String) -> Unit) {
        // The emitter's success callback carries a second value that is dropped here; only the job
        // id reaches onSuccess.
        chatRoomSocketIOEmitter.setJoinToChatListener(this, { jobId, _ -> onSuccess(jobId) }, onError)
    }

    /**
     * New messages are kept in the shared model too, so the unread badge still shows them after
     * the page comes back. Only jobs that already hold a message list there are kept.
     */
    fun registerNewDriverMessage(callback: (jobId: String) -> Unit) {
        // A batch with no job id or no message list is ignored. Every message in the batch is
        // stored, but the callback fires once per batch, and only if at least one message has the
        // driver role.
        chatRoomSocketIOListener.onEventNewMessage(this, onSuccess = { result ->
            val jobId = result.jobId ?: return@onEventNewMessage
            val messages = result.messages ?: return@onEventNewMessage
            messages.forEach { socketIOStatusModel.addCurrentMessage(jobId, it) }
            if (messages.any { it.role == RoleType.DRIVER.value }) callback(jobId)
        })
    }

    fun emitJoinToChatRoom(jobId: String) {
        chatRoomSocketIOEmitter.joinToChatRoom(jobId)
    }

    fun leaveChatRoom(jobId: String) {
        chatRoomSocketIOEmitter.leaveChatRoom(jobId)
    }

    fun isJoinChatRoom(jobId: String): Boolean = chatRoomSocketIOEmitter.isJoinToChat(jobId)

    fun isLaunchChatRoomPage(jobId: String?): Boolean = socketIOStatusModel.isLaunchChatRoomPage(jobId)

    /**
     * A null job id, or a job with no list, gives null, and == true turns that into false. One
     * driver message still marked unread is enough for true.
     */
    fun hasUnReadDriverMessage(jobId: String?): Boolean =
        socketIOStatusModel.getCurrentMessageList(jobId)?.any {
            it.role == RoleType.DRIVER.value && it.isRead == IsReadType.UN_READ.value
        } == true

    /**
     * The last enable state of each job's chat icon, kept in the shared model across recreation.
     */
    fun getPreviousEnableChatRoom(jobId: String): Boolean? =
        socketIOStatusModel.chatRoomStatus.previousEnableChatRoomMap[jobId]

    /**
     * Null removes the entry, so the getter returns null again rather than false.
     */
    fun setPreviousEnableChatRoom(jobId: String, enable: Boolean?) {
        val map = socketIOStatusModel.chatRoomStatus.previousEnableChatRoomMap
        if (enable == null) map.remove(jobId) else map[jobId] = enable
    }

    fun offChatEvents() {
        chatRoomSocketIOEmitter.removeJoinToChatListener(this)
        chatRoomSocketIOListener.removeNewMessageCallback(this)
    }
}
