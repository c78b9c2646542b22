/*
 * Sends two chat socket events, a new message and a message being read, to callbacks that callers
 * register against an object. Each caller's callbacks are stored in one of two maps, keyed by that
 * object's hashCode string. registerChatEventListener puts one handler per event on the shared
 * socket, and that handler walks its map on every event. Callbacks can be added or removed before
 * or after the handlers are attached, because the handlers read the maps only when an event
 * arrives.
 */
package dbx.weltavan.v9.base.socketio.emit

import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.socketio.SocketIOClient
import dbx.weltavan.v9.base.socketio.callback.ChatOnEmitterListener
import dbx.weltavan.v9.base.socketio.data.SocketIOEventType
import dbx.weltavan.v9.base.socketio.model.result.MessageIsReadResult
import dbx.weltavan.v9.base.socketio.model.result.NewMessageResult
import dbx.weltavan.v9.base.socketio.offChatEventListener

object ChatRoomSocketIOListener {

    /**
     * The socket is nullable, and every use of it here is skipped while it is null.
     */
    private val socketIOClient = SocketIOClient

    fun connectSocketIO() {
        socketIOClient.connectSocket()
        // Registration reads socketIOClient.socket, so it runs after connectSocket; if the socket
        // is still null, no handler is attached.
        registerChatEventListener()
    }

    fun disconnectSocketIO() {
        // Both maps are left as they are, so the registered callbacks receive events again after a
        // later connect.
        socketIOClient.disconnectSocket()
    }

    /**
     * Also run by a rebuilt page on the socket it keeps, as the handlers were removed when the page
     * went; a handler still on the socket is replaced, not doubled.
     */
    fun registerChatEventListener() {
        socketIOClient.socket?.let { socket ->
            val eventType = SocketIOEventType.NEW_MESSAGE
            LogTool.d("SocketIO:: Socket.onChatEventListener eventName:: " + eventType.eventName)
            socket.off(eventType.eventName)
            socket.on(
                eventType.eventName,
                ChatOnEmitterListener(
                    NewMessageResult::class.java,
                    { result ->
                        newMessageListenerMap.forEach {
                            // The cast relies on the NewMessageResult class passed above. With two
                            // registered pages, each page's success callback runs once per event,
                            // in HashMap order, which is not fixed.
                            it.value.newMessageSuccessCallback?.invoke(result as NewMessageResult)
                        }
                    },
                    {
                        newMessageListenerMap.forEach {
                            // Every registered error callback runs; entries whose error callback
                            // is null are skipped.
                            it.value.newMessageErrorCallback?.invoke()
                        }
                    }
                )
            )
        }

        socketIOClient.socket?.let { socket ->
            val eventType = SocketIOEventType.MESSAGE_IS_READ
            LogTool.d("SocketIO:: Socket.onChatEventListener eventName:: " + eventType.eventName)
            socket.off(eventType.eventName)
            socket.on(
                eventType.eventName,
                ChatOnEmitterListener(
                    MessageIsReadResult::class.java,
                    { result ->
                        readMessageListenerMap.forEach {
                            it.value.readMessageSuccessCallback?.invoke(result as MessageIsReadResult)
                        }
                    },
                    {
                        readMessageListenerMap.forEach {
                            it.value.readMessageErrorCallback?.invoke()
                        }
                    }
                )
            )
        }
    }

    fun isEnableChatRoom() = socketIOClient.isEnableChatRoom()


    /**
     * 功能: 新訊息監聽
     **/
    private val newMessageListenerMap = hashMapOf<String, NewMessageCallback>()
    fun onEventNewMessage(
        instance: Any,
        onSuccess: ((NewMessageResult) -> Unit),
        onError: (() -> Unit)? = null
    ) {
        // Registering the same instance again replaces its earlier pair. Two different objects
        // with equal hashCode also share a key, and the later one wins.
        newMessageListenerMap[instance.hashCode().toString()] =
            NewMessageCallback(
                newMessageSuccessCallback = onSuccess,
                newMessageErrorCallback = onError
            )
    }

    /**
     * This acts on the socket only; newMessageListenerMap keeps its callbacks until
     * removeNewMessageCallback is called.
     */
    fun offEventNewMessage() {
        socketIOClient.socket?.offChatEventListener(
            event = SocketIOEventType.NEW_MESSAGE
        )
    }

    /**
     * 功能: 已讀訊息監聽
     **/
    private val readMessageListenerMap = hashMapOf<String, ReadMessageCallback>()
    fun onEventReadMessage(
        instance: Any,
        onSuccess: ((MessageIsReadResult) -> Unit),
        onError: (() -> Unit)? = null
    ) {
        // Callers must later pass this same object to removeReadMessageCallback, since removal
        // rebuilds the key from its hashCode.
        readMessageListenerMap[instance.hashCode().toString()] =
            ReadMessageCallback(
                readMessageSuccessCallback = onSuccess,
                readMessageErrorCallback = onError
            )
    }

    fun offEventReadMessage() {
        socketIOClient.socket?.offChatEventListener(
            event = SocketIOEventType.MESSAGE_IS_READ
        )
    }

    /** 移除監聽 */
    fun removeNewMessageCallback(instance: Any) {
        // An instance that was never registered leaves the map unchanged.
        if (newMessageListenerMap.containsKey(instance.hashCode().toString())) {
            newMessageListenerMap.remove(instance.hashCode().toString())
        }
    }

    fun removeReadMessageCallback(instance: Any) {
        if (readMessageListenerMap.containsKey(instance.hashCode().toString())) {
            readMessageListenerMap.remove(instance.hashCode().toString())
        }
    }

    /**
     * 功能: 模型
     **/
    data class NewMessageCallback(
        var newMessageSuccessCallback: ((NewMessageResult) -> Unit)? = null,
        var newMessageErrorCallback: (() -> Unit)? = null
    )

    /**
     * Both fields are nullable vars; the socket handlers call them with ?.invoke, so a null one is
     * simply not run.
     */
    data class ReadMessageCallback(
        var readMessageSuccessCallback: ((MessageIsReadResult) -> Unit)? = null,
        var readMessageErrorCallback: (() -> Unit)? = null
    )
}
