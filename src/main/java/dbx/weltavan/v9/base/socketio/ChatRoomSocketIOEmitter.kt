/*
 * Wraps the shared SocketIOClient socket to join, leave, send and read chat messages per job id.
 * Each emit carries a ChatAckWithTimeout with a timeout of 5000 that sends the parsed result to a
 * success or error handler. Join and leave keep per-job state in concurrent maps. A wait-task map
 * blocks duplicate requests while an ack is pending, and joinToChatJobIdMap records whether a job
 * is joined. A successful join stores the returned messages in SocketIOModel and notifies every
 * listener added by setJoinToChatListener, and a disconnect clears join state before the outer
 * listener is told.
 */
package dbx.weltavan.v9.base.socketio

import com.google.gson.Gson
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.socketio.callback.ChatAckWithTimeout
import dbx.weltavan.v9.base.socketio.data.SocketIOEventType
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.socketio.model.enum_.StateType
import dbx.weltavan.v9.base.socketio.model.request.JoinToChatRequest
import dbx.weltavan.v9.base.socketio.model.request.ReadMessageRequest
import dbx.weltavan.v9.base.socketio.model.request.SendMessageRequest
import dbx.weltavan.v9.base.socketio.model.result.JoinToChatResult
import dbx.weltavan.v9.base.socketio.model.result.LeaveChatResult
import dbx.weltavan.v9.base.socketio.model.result.ReadMessageResult
import dbx.weltavan.v9.base.socketio.model.result.SendMessageResult
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * 聊天室
 * */
object ChatRoomSocketIOEmitter {

    /**
     * Holds a single outer listener that setSocketConnectListener replaces; the init block passes
     * every connect change to it after any reset.
     */
    private var onConnectListener: ((Boolean) -> Unit)? = null

    private val socketIOClient = SocketIOClient
    /**
     * Holds true once the server acknowledges a join for the job, and false after a failed join or
     * a successful leave; resetMapData clears it on disconnect.
     */
    private var joinToChatJobIdMap = ConcurrentHashMap<String, Boolean>()
    /**
     * Updated with the same values as joinToChatJobIdMap, but resetMapData does not clear it, so
     * it keeps the last known join state across disconnects.
     */
    private var lastJoinToChatJobIdMap = ConcurrentHashMap<String, Boolean>()
    /**
     * A key is added after the emit and removed in every ack branch; while present, joinToChatRoom
     * or leaveChatRoom for that job returns early.
     */
    private val joinChatWaitTask = ConcurrentHashMap<String, Boolean>() // 執行JoinToChatRoom等待中任務
    private val leaveChatWaitTask = ConcurrentHashMap<String, Boolean>() // 執行LeaveChatRoom等待中任務

    private val socketIOModel = SocketIOModel
    data class JoinChatSuccessCallback(var joinChatSuccessCallback: ((String, JoinToChatResult) -> Unit)? = null
                                       , var joinChatFailCallback: ((String) -> Unit)? = null)

    /**
     * Keyed by the caller instance's hashCode string, so two instances with equal hash codes share
     * one slot.
     */
    private val joinChatSuccessCallbackMap = ConcurrentHashMap<String, JoinChatSuccessCallback>()

    /**
     * Registers this object with the client as the owner of the connect listener when the object
     * is first initialised.
     */
    init {
        socketIOClient.setOnConnectListener(this) { connected ->
            if (!connected) {
                // Clearing join and wait state on disconnect makes isJoinToChat false, so
                // joinToChatRoom can emit again after reconnecting.
                resetMapData()
                resetSocketIOModel()
            }
            onConnectListener?.invoke(connected)
        }
    }

    /**
     * socket 連線狀態
     * */
    fun setSocketConnectListener(onConnectListener: ((Boolean) -> Unit)?) {
        this.onConnectListener = onConnectListener
    }


    /**
     * 是否正在聊天室(交談中)
     * */
    fun isJoinToChat(jobId: String): Boolean {
        // A missing key and a stored false both give false; only a stored true counts as joined.
        return if (joinToChatJobIdMap.containsKey(jobId)) {
            joinToChatJobIdMap[jobId] == true
        } else {
            false
        }
    }

    /**
     * The first registration for a hashCode wins, and later calls for the same instance keep the
     * old callbacks until removeJoinToChatListener runs.
     */
    fun setJoinToChatListener(instance: Any, onSuccess: ((String, JoinToChatResult) -> Unit)? = null, onError: ((String) -> Unit)? = null) {
        if (!joinChatSuccessCallbackMap.containsKey(instance.hashCode().toString())) {
            joinChatSuccessCallbackMap[instance.hashCode().toString()] = JoinChatSuccessCallback(onSuccess, onError)
        }
    }

    fun removeJoinToChatListener(instance: Any) {
        joinChatSuccessCallbackMap.remove(instance.hashCode().toString())
    }

    /**
     * The lock serialises the guard checks and the wait-flag insert against the other synchronized
     * calls, but the ack lambdas are not wrapped in it.
     */
    @Synchronized
    fun joinToChatRoom(
        jobId: String,
        onSuccess: ((JoinToChatResult) -> Unit)? = null,
        onError: (() -> Unit)? = null,
    ) {
        val request = JoinToChatRequest(jobId)
        // The request's jobId is nullable; if it is null the call returns without invoking either
        // callback.
        val currentJobId = request.jobId ?: return
        // Each early return here, whether already joined, a join already pending or disconnected,
        // invokes neither onSuccess nor onError.
        if (isJoinToChat(currentJobId)) {
            LogTool.d("SocketIO:: joinToChatRoom:: isJoinToChat, currentJobId $currentJobId")
            return
        }
        if (joinChatWaitTask.containsKey(currentJobId)) {
            LogTool.d("SocketIO:: joinToChatRoom:: joinChatWaitTask containsKey, currentJobId $currentJobId")
            return
        }
        if (!socketIOClient.isConnected) {
            LogTool.d("SocketIO:: joinToChatRoom:: !socketIOClient.isConnected")
            return
        }

        socketIOClient.socket?.apply {
            val eventType = SocketIOEventType.JOIN_TO_CHAT
            val requestJson = Gson().toJson(request)
            LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} request :: $requestJson")
            val json = JSONObject(requestJson)
            // An ack whose state equals StateType.SUCCESS.value stores the messages, marks the job
            // joined, then calls onSuccess and every registered success listener. Any other state,
            // or the error callback, marks it not joined and calls onError and every fail
            // listener. All branches clear the wait flag.
            emit(eventType.eventName, json, ChatAckWithTimeout<JoinToChatResult>(
                timeout = 5000,
                type = JoinToChatResult::class.java,
                successCallback = { result ->
                    if (result.state == StateType.SUCCESS.value) {
                        updateSocketIOModel(currentJobId, result)
                        updateJoinToChatMap(currentJobId, true)
                        updateLastJoinToChatMap(currentJobId, true)
                        onSuccess?.invoke(result)
                        handleJoinChatSuccessCallBack(currentJobId, result)
                        joinChatWaitTask.remove(currentJobId)
                        LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} successCallback result :: $result")
                    } else {
                        updateJoinToChatMap(currentJobId, false)
                        updateLastJoinToChatMap(currentJobId, false)
                        onError?.invoke()
                        handleJoinChatFailCallBack(currentJobId)
                        joinChatWaitTask.remove(currentJobId)
                    }
                },
                errorCallback = {
                    LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} errorCallback")
                    updateJoinToChatMap(currentJobId, false)
                    updateLastJoinToChatMap(currentJobId, false)
                    onError?.invoke()
                    handleJoinChatFailCallBack(currentJobId)
                    joinChatWaitTask.remove(currentJobId)
                }))
        }
        // Repeats the connection checks, so the wait flag is set only when a socket exists and the
        // client reports connected.
        if (socketIOClient.socket != null && socketIOClient.isConnected) {
            joinChatWaitTask[currentJobId] = true
            LogTool.d("SocketIO:: joinToChatRoom:: joinChatWaitTask[currentJobId] = true")
        }
    }

    @Synchronized
    fun leaveChatRoom(
        jobId: String,
        onSuccess: ((LeaveChatResult) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        // Leave sends the same JoinToChatRequest payload, carrying only the job id.
        val request = JoinToChatRequest(jobId)
        val currentJobId = request.jobId ?: return
        // Leave goes ahead only for a job marked joined that has no leave already pending.
        if (!isJoinToChat(currentJobId)) {
            return
        }
        if (leaveChatWaitTask.containsKey(currentJobId)) {
            return
        }
        if (!socketIOClient.isConnected) {
            LogTool.d("SocketIO:: leaveChatRoom:: !socketIOClient.isConnected")
            return
        }
        socketIOClient.socket?.apply {
            val eventType = SocketIOEventType.LEAVE_CHAT
            val requestJson = Gson().toJson(request)
            LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} request :: $requestJson")
            val json = JSONObject(requestJson)
            // Only a SUCCESS ack clears the job's stored messages and marks it not joined. A
            // failed state or the error callback leaves the join state as it was, so leaveChatRoom
            // can be called again.
            emit(eventType.eventName, json, ChatAckWithTimeout<LeaveChatResult>(
                timeout = 5000,
                type = LeaveChatResult::class.java,
                successCallback = { result ->
                    if (result.state == StateType.SUCCESS.value) {
                        clearMessageMap(request)
                        updateJoinToChatMap(currentJobId, false)
                        updateLastJoinToChatMap(currentJobId, false)
                        onSuccess?.invoke(result)
                        leaveChatWaitTask.remove(currentJobId)
                        LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} successCallback result :: $result")
                    } else {
                        onError?.invoke()
                        leaveChatWaitTask.remove(currentJobId)
                    }
                },
                errorCallback = {
                    LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} errorCallback")
                    onError?.invoke()
                    leaveChatWaitTask.remove(currentJobId)
                }))
        }
        // As in join, the leave wait flag is set only when a socket exists and the client reports
        // connected.
        if (socketIOClient.socket != null && socketIOClient.isConnected) {
            leaveChatWaitTask[currentJobId] = true
        }
    }

    fun isConnected(): Boolean {
        return socketIOClient.isConnected
    }

    /**
     * A null job id leaves the map unchanged.
     */
    private fun updateLastJoinToChatMap(jobId: String?, isJoin: Boolean) {
        jobId?.let {
            lastJoinToChatJobIdMap[it] = isJoin
        }
    }

    /**
     * A null job id leaves the map unchanged.
     */
    private fun updateJoinToChatMap(jobId: String?, isJoin: Boolean) {
        jobId?.let {
            joinToChatJobIdMap[it] = isJoin
        }
    }

    /**
     * Drops the messages held in SocketIOModel under this request's job id.
     */
    private fun clearMessageMap(request: JoinToChatRequest) {
        socketIOModel.removeList(request.jobId)
    }

    /**
     * Send has no connection or join guard; if the socket is null nothing is emitted and neither
     * callback runs.
     */
    @Synchronized
    fun sendMessageToChatRoom(
        jobId: String,
        message: String,
        onSuccess: (SendMessageResult) -> Unit,
        onError: () -> Unit
    ) {
        // The request carries the job id and message text, which Gson turns into the JSON payload.
        val request = SendMessageRequest(jobId, message)
        socketIOClient.socket?.apply {
            val eventType = SocketIOEventType.SEND_MESSAGE
            val requestJson = Gson().toJson(request)
            LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} request :: $requestJson")
            val json = JSONObject(requestJson)
            emit(eventType.eventName, json, ChatAckWithTimeout<SendMessageResult>(
                timeout = 5000,
                type = SendMessageResult::class.java,
                successCallback = { result ->
                    if (result.state == StateType.SUCCESS.value) {
                        onSuccess.invoke(result)
                        LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} successCallback result :: $result")
                    } else {
                        onError.invoke()
                    }
                },
                errorCallback = {
                    LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} errorCallback")
                    onError.invoke()
                }))

        }
    }

    /**
     * Like send, read checks neither the connection nor the join state, and a null socket means no
     * emit and no callback.
     */
    @Synchronized
    fun readMessageToChatRoom(
        jobId: String,
        messageIds: ArrayList<Long>,
        onSuccess: (ReadMessageResult) -> Unit,
        onError: () -> Unit
    ) {
        // The message ids go into the payload as a JSON array through Gson.
        val request = ReadMessageRequest(jobId, messageIds)
        socketIOClient.socket?.apply {
            val eventType = SocketIOEventType.READ_MESSAGE
            val requestJson = Gson().toJson(request)
            LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} request :: $requestJson")
            val json = JSONObject(requestJson)
            emit(eventType.eventName, json, ChatAckWithTimeout<ReadMessageResult>(
                timeout = 5000,
                type = ReadMessageResult::class.java,
                successCallback = { result ->
                    if (result.state == StateType.SUCCESS.value) {
                        onSuccess.invoke(result)
                        LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} successCallback result :: $result")
                    } else {
                        onError.invoke()
                    }
                },
                errorCallback = {
                    LogTool.d("SocketIO:: Socket.emitChatEvent ${eventType.eventName} errorCallback")
                    onError.invoke()
                }))

        }
    }

    /**
     * A null or empty job id skips the update; a null messages list is passed on as an empty list.
     */
    private fun updateSocketIOModel(jobId: String?, data: JoinToChatResult) {
        jobId?.let {
            if (it.isNotEmpty()) {
                socketIOModel.updateMessageMap(jobId, data.messages ?: arrayListOf())
            }
        }
    }

    /**
     * Called only on disconnect, alongside resetMapData.
     */
    private fun resetSocketIOModel() {
        socketIOModel.clearLaunchChatRoomPageMap()
    }

    /**
     * Leaves lastJoinToChatJobIdMap and the registered listeners untouched, so listeners survive a
     * reconnect.
     */
    private fun resetMapData() {
        joinToChatJobIdMap.clear()
        joinChatWaitTask.clear()
        leaveChatWaitTask.clear()
    }

    /**
     * Listeners get the job id because one listener set serves every job; they run after the
     * caller's own onSuccess.
     */
    private fun handleJoinChatSuccessCallBack(jobId: String, data: JoinToChatResult) {
        joinChatSuccessCallbackMap.forEach {
            val callback = it.value.joinChatSuccessCallback
            callback?.invoke(jobId, data)
        }
    }

    /**
     * Fail listeners run after the caller's onError, for both a non-success state and the error
     * callback.
     */
    private fun handleJoinChatFailCallBack(jobId: String) {
        joinChatSuccessCallbackMap.forEach {
            val callback = it.value.joinChatFailCallback
            callback?.invoke(jobId)
        }
    }
}
