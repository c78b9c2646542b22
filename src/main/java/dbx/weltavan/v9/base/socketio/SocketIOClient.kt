/*
 * Keeps one Socket.IO connection to the chat server, authenticated by the chat-room token held in
 * SocketIOModel, and passes connection-state changes to registered callbacks. connectSocket reads
 * the token and builds a websocket-only socket backed by OkHttp, with the token in the query. It
 * then attaches lifecycle and logging listeners and connects. The connect, disconnect and
 * connect-error listeners update isConnected, then invoke every stored callback on the main
 * dispatcher with true or false. distroySocketConnect disconnects and detaches the listeners but
 * leaves the socket reference in place.
 */
package dbx.weltavan.v9.base.socketio

import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.socketio.data.SocketIOConst
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.socketio.tools.AndroidLoggingHandler
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

object SocketIOClient {

    /**
     * Set true on connect and false on disconnect or connect error; onConnect checks it, so
     * repeated connect events are ignored until a disconnect.
     */
    var isConnected = false
        private set
    /**
     * Set by the first successful connect and never cleared in this object.
     */
    private var isFirstLaunchAppSocketConnect = false
    private val socketIOStatusModel = SocketIOModel
    var socket: Socket? = null
        private set
    private var socketToken: String? = null
    /**
     * Keyed by the hash code of the registering instance, so the same instance registering again
     * replaces its callback; nothing here removes entries.
     */
    private val onConnectListenerMap = ConcurrentHashMap<String, (Boolean) -> Unit>()

    /**
     * At startup, library logging is raised only for non-release or debug builds, but
     * connectSocket registers it again in every build.
     */
    init {
        if (!Constants.Http.isReleaseEnv() || Constants.Http.isDebugMode()) {
            registerLog()
        }
    }

    /**
     * Each call makes a new scope with its own SupervisorJob, so separate notification launches
     * are independent of each other.
     */
    private fun mainScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun isEnableChatRoom(): Boolean =
        isFirstLaunchAppSocketConnect && socketIOStatusModel.chatRoomStatus.chatRoomToken != null

    fun connectSocket() {
        registerLog()
        LogTool.d("SocketIO:: connectSocket hasToken ${socketIOStatusModel.chatRoomStatus.chatRoomToken != null}")
        // Without a token nothing happens and no socket is created.
        socketIOStatusModel.chatRoomStatus.chatRoomToken?.let { connectSocket(it) }
    }

    private var connectCount = 0

    /**
     * Example: on the first connect connectCount is 0, so the flag is set and the count becomes 1;
     * after a disconnect and reconnect the count becomes 2 and the flag stays true.
     */
    private val onConnect = Emitter.Listener { it ->
        if (!isConnected) {
            LogTool.d("SocketIO:: onConnect!! ")
            isConnected = true
            // The very first successful connection enables the chat room.
            if (connectCount <= 0) {
                isFirstLaunchAppSocketConnect = true
            }

            connectCount++

            mainScope().launch {
                onConnectListenerMap.forEach {
                    it.value.invoke(true)
                }
            }
        }
    }

    private val onDisconnect = Emitter.Listener {
        LogTool.d("SocketIO:: onDisconnect!! ")
        isConnected = false

        mainScope().launch {
            onConnectListenerMap.forEach {
                it.value.invoke(false)
            }
        }
    }

    /**
     * Runs once per event argument, so an error carrying two payloads notifies every callback
     * twice.
     */
    private val onConnectError = Emitter.Listener { it ->
        it.forEach { data ->
            LogTool.d("SocketIO:: onConnectError!! $data")
            isConnected = false

            mainScope().launch {
                onConnectListenerMap.forEach {
                    it.value.invoke(false)
                }
            }
        }
    }

    private val onReConnect = Emitter.Listener {
        it.forEach { data ->
            LogTool.d("SocketIO:: onReConnect!! $data")
            mainScope().launch {
            }
        }
    }

    /**
     * Callbacks receive true on connect and false on disconnect or error, always invoked on
     * Dispatchers.Main.
     */
    fun setOnConnectListener(instance: Any, onConnectListener: (Boolean) -> Unit) {
        onConnectListenerMap[instance.hashCode().toString()] = onConnectListener
    }

    private fun initSocket(socketToken: String): Socket? {
        return try {
            val option = init().apply {
                LogTool.d("SocketIO:: socket IO.socket!!!! option $this")
            }

            val url = SocketIOConst.BASE_SOCKET_DEV_URL

            // The token travels as the Auth query parameter; the following log line masks it.
            option.query = "Auth=$socketToken"
            LogTool.d("SocketIO:: socket query Auth=***")
            IO.socket(url, option)
        } catch (e: URISyntaxException) {
            null
        }
    }

    /**
     * Besides returning options, this installs the same OkHttp client as the library's global
     * default call and websocket factories.
     */
    private fun init(): IO.Options {
        return OkHttpClient.Builder().build().apply {
            IO.setDefaultOkHttpCallFactory(this)
            IO.setDefaultOkHttpWebSocketFactory(this)
        }.let {
            IO.Options().apply {
                callFactory = it
                webSocketFactory = it
                // Only the websocket transport is allowed, with no polling fallback.
                transports = arrayOf("websocket")
            }
        }
    }

    private fun registerLog() {
        AndroidLoggingHandler.reset(AndroidLoggingHandler())
        Logger.getLogger(io.socket.engineio.client.Socket::class.java.name).level = Level.FINEST
        Logger.getLogger(io.socket.engineio.client.Socket::class.java.name).level = Level.FINEST
        Logger.getLogger(Socket::class.java.name).level = Level.FINEST
        Logger.getLogger(Socket::class.java.name).level = Level.FINEST
        Logger.getLogger(Manager::class.java.name).level = Level.FINEST
    }

    /**
     * Each call builds a fresh socket and overwrites socket with it, or with null if building
     * fails.
     */
    private fun connectSocket(token: String) {
        this.socketToken = token

        socket = initSocket(token)

        socket?.let {
            it.on(Socket.EVENT_CONNECT, onConnect)
            it.on(Socket.EVENT_DISCONNECT, onDisconnect)
            it.on(Socket.EVENT_CONNECT_ERROR, onConnectError)
            it.on("reconnect", onReConnect)
            it.onAnyIncoming { data ->
                data.forEach {
                    LogTool.d("SocketIO::  onAnyIncoming $it")
                }
            }

            it.onAnyOutgoing { data ->
                data.forEach {
                    LogTool.d("SocketIO::  onAnyOutgoing $it")
                }
            }

            // Listeners are attached before connect so the first connect event is not missed.
            it.connect()

            LogTool.d("SocketIO:: connect socket $socket")
        }
    }

    fun disconnectSocket() {
        socket?.disconnect()
    }

    /**
     * After this, socket still holds the same instance, so isConnected and isEnableChatRoom are
     * not reset here.
     */
    fun distroySocketConnect() {
        disconnectSocket()

        socket?.let { socket ->
            socket.off(Socket.EVENT_CONNECT, onConnect)
            socket.off(Socket.EVENT_DISCONNECT, onDisconnect)
            socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError)
            socket.off("reconnect", onReConnect)
            socket.offAnyIncoming()
            socket.offAnyOutgoing()
        }
    }
}
