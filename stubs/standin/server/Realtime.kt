// Part of the stand-in for the app's backend, which can't be had: its real-time channels, the ride events hub (SignalR's
// JSON hub protocol) and the chat server (Socket.IO over Engine.IO), both over WebSocket (the Java-WebSocket package).
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The WebSocket server of the real-time channels, started and stopped with [StandInServer]. Its
 * address is the system property `weltavan.chat` (the app's chat host; set here to a free port of
 * this machine when unset); the SignalR hub is its path `hub`, which Settings/Common hands the app.
 */
object Realtime {
    const val PROPERTY = "weltavan.chat"
    private const val RS = '\u001e'

    val url: String get() = System.getProperty(PROPERTY) ?: ""
    val hubUrl: String get() = "${url}hub"

    private val gson = Gson()
    private var server: WebSocketServer? = null
    private var timer: ScheduledExecutorService? = null
    private var lastPing = 0L

    /** An open connection: the member it belongs to, and per channel what it has seen or joined. */
    private class Peer(val phone: String, val hub: Boolean) {
        @Volatile var handshaken = false
        val seen = HashMap<String, Int>()
        val rooms: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    @Synchronized
    fun start(state: StandInState) {
        val port = System.getProperty(PROPERTY)?.let { URI(it).port } ?: 0
        val started = CountDownLatch(1)
        val ws = object : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), port)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) = open(state, conn, handshake)
            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
            override fun onMessage(conn: WebSocket, message: String) = message(state, conn, message)
            // the SignalR client sends its records as binary frames
            override fun onMessage(conn: WebSocket, message: ByteBuffer) = message(state, conn, Charsets.UTF_8.decode(message).toString())
            override fun onError(conn: WebSocket?, ex: Exception) = println("standin: realtime $ex")
            override fun onStart() = started.countDown()
        }
        ws.isReuseAddr = true
        ws.isDaemon = true
        ws.start()
        check(started.await(20, TimeUnit.SECONDS)) { "The realtime server did not start" }
        if (System.getProperty(PROPERTY) == null) System.setProperty(PROPERTY, "http://127.0.0.1:${ws.port}/")
        server = ws
        timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "standin-realtime").apply { isDaemon = true } }.apply {
            scheduleWithFixedDelay({ tick(state) }, 100, 100, TimeUnit.MILLISECONDS)
        }
    }

    @Synchronized
    fun stop() {
        timer?.shutdownNow()
        server?.stop(5000)
        server = null
        timer = null
    }

    private fun open(state: StandInState, conn: WebSocket, handshake: ClientHandshake) {
        val uri = URI(handshake.resourceDescriptor)
        val query = uri.rawQuery.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
        if (uri.path.trimEnd('/') == "/hub") {
            // the hub knows the member by the access token header it is given
            val session = state.locked { sessionByAccessToken(handshake.getFieldValue("X-API-AccessToken")) }
            // the states its events tell the changes of are those it connected at
            if (session == null) conn.close(1008, "Unauthorized")
            else conn.setAttachment(Peer(session.phone, hub = true).apply { state.locked { seen.putAll(jobStates(phone)) } })
            return
        }
        // Engine.IO v4: the open packet; the chat token (ChatToken of Chat/MemberGetChatTokenInfo) is the Auth query value
        val session = state.locked { sessionByAccessToken(query["Auth"].orEmpty().substringAfterLast('-')) }
        if (uri.path.trimEnd('/') != "/socket.io" || query["EIO"] != "4" || session == null) {
            conn.close(1008, "Unauthorized")
            return
        }
        conn.setAttachment(Peer(session.phone, hub = false))
        conn.send("0" + gson.toJson(mapOf("sid" to "e${conn.hashCode()}", "upgrades" to emptyList<String>(), "pingInterval" to 10000, "pingTimeout" to 20000, "maxPayload" to 1000000)))
    }

    private fun message(state: StandInState, conn: WebSocket, text: String) {
        val peer = conn.getAttachment<Peer>() ?: return
        if (peer.hub) text.split(RS).filter { it.isNotBlank() }.forEach { hub(conn, peer, JsonParser.parseString(it).asJsonObject) }
        else socketIo(state, conn, peer, text)
    }

    /** SignalR's JSON hub protocol: the handshake is answered, pings need no answer, a close record closes. */
    private fun hub(conn: WebSocket, peer: Peer, record: JsonObject) {
        // Invocation records (type 1) from the client are ignored and get no completion, unlike a
        // SignalR hub, which calls the named method and answers a record that has an invocationId
        // with a completion record (type 3).
        when {
            record.has("protocol") -> {
                // The error is sent but the connection stays open, unlike a SignalR server, which
                // closes it after a failed handshake; the version in the handshake is never
                // checked.
                if (record.get("protocol").asString != "json") return conn.send("{\"error\":\"Only the json protocol\"}$RS")
                conn.send("{}$RS")
                peer.handshaken = true
            }
            record.get("type")?.asInt == 7 -> conn.close()
        }
    }

    /** The member's booked rides (call-car jobs with a BookTime) and their states (TraState). */
    private fun StandInState.jobStates(phone: String): Map<String, Int> =
        part(CarState::class.java) { CarState() }.jobs.values.filter { it.phone == phone && !it.order.get("BookTime")?.takeIf { t -> t.isJsonPrimitive }?.asString.isNullOrBlank() }
            .associate { it.jobId to it.traState }

    /**
     * Every 100 ms: for each booked ride whose state changed since the hub member last looked, pushes
     * J01S0 (the reservations changed) and J02S0 (the dispatch event); pings every connection every 10 s.
     */
    private fun tick(state: StandInState) {
        val peers = server?.connections.orEmpty().mapNotNull { c -> c.getAttachment<Peer>()?.let { c to it } }
        val ping = System.currentTimeMillis() - lastPing >= 10000
        if (ping) lastPing = System.currentTimeMillis()
        for ((conn, peer) in peers) {
            if (peer.hub && peer.handshaken) {
                state.locked {
                    val orders = part(RideState::class.java) { RideState() }.orders
                    jobStates(peer.phone).mapNotNull { (job, now) ->
                        val before = peer.seen.put(job, now)
                        if (before == now) return@mapNotNull null
                        // back to searching from a car waiting: the driver cancelled (the ext flag 65536)
                        val ext = if (now == 1 && before == 3) 65536 else 0
                        val data = mapOf("JobId" to job, "IVENO" to orders[job]?.driver?.iveNo, "JobStatus" to now, "JobStatusExt" to ext)
                        listOf(mapOf("MsgId" to "J01S0", "Data" to mapOf("JobId" to job)), mapOf("MsgId" to "J02S0", "Data" to data))
                    }.flatten().map { mapOf("type" to 1, "target" to "ToClient", "arguments" to listOf(it)) }
                }.forEach { send(conn, gson.toJson(it) + RS) }
            }
            if (ping) send(conn, if (peer.hub) "{\"type\":6}$RS" else "2")
        }
    }

    private fun send(conn: WebSocket, text: String) {
        if (conn.isOpen) conn.send(text)
    }

    /** Socket.IO v5 packets over Engine.IO v4 messages ("4"): connect to "/" ("0"), events ("2") with an ack id, answered by acks ("3"). */
    private fun socketIo(state: StandInState, conn: WebSocket, peer: Peer, text: String) {
        // A pong ("3") is dropped without being timed, so a client that stops answering pings is
        // never disconnected, unlike an Engine.IO v4 server, which closes the connection when no
        // pong comes within pingTimeout.
        if (text == "3" || !text.startsWith("4")) return
        // Every connect is answered as one to the main namespace "/", since a namespace in the
        // packet is never read, unlike a Socket.IO server, which answers for that namespace or
        // refuses an unknown one; binary events ("5") are not handled.
        when (text.getOrNull(1)) {
            '0' -> send(conn, "40" + gson.toJson(mapOf("sid" to "s${conn.hashCode()}")))
            '1' -> conn.close()
            '2' -> {
                val body = text.substring(2)
                val ackId = body.takeWhile { it.isDigit() }
                val args = JsonParser.parseString(body.substring(ackId.length)).asJsonArray
                val answer = state.locked { chatEvent(peer, args[0].asString, args.get(1)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()) }
                if (ackId.isNotEmpty()) send(conn, "43$ackId" + gson.toJson(listOf(answer)))
            }
        }
    }

    /** The chat's events, answered from the member's rides and [ChatState]. */
    private fun StandInState.chatEvent(peer: Peer, event: String, data: JsonObject): Map<String, Any?> {
        val jobId = data.get("JobId")?.asString
        val order = part(RideState::class.java) { RideState() }.orders[jobId]?.takeIf { it.phone == peer.phone && it.driver != null }
            ?: return mapOf("State" to -1, "Msg" to "No such ride")
        val chat = part(ChatState::class.java) { ChatState() }
        val messages = chat.messages.getOrPut(order.jobId) { ArrayList() }
        return when (event) {
            "JoinToChat" -> { peer.rooms.add(order.jobId); mapOf("State" to 0, "Messages" to messages.toList()) }
            "LeaveChat" -> { peer.rooms.remove(order.jobId); mapOf("State" to 0) }
            "SendMessage" -> {
                val text = data.get("Message")?.asString?.takeIf { it.isNotBlank() } ?: return mapOf("State" to 1, "Msg" to "No message")
                mapOf("State" to 0, "Messages" to listOf(chat.add(order.jobId, text, 0, peer.phone)))
            }
            "ReadMessage" -> {
                val ids = data.getAsJsonArray("MessageIds")?.map { it.asLong }.orEmpty()
                messages.filter { it.id in ids }.forEach { it.isRead = 1 }
                mapOf("State" to 0)
            }
            else -> mapOf("State" to -1, "Msg" to "Unknown event $event")
        }
    }

    /** Sends the chat's NewMessage event to the connections that joined the ride's room. */
    fun deliver(jobId: String, message: ChatMessage) {
        val packet = "42" + gson.toJson(listOf("NewMessage", mapOf("JobId" to jobId, "Messages" to listOf(message))))
        server?.connections.orEmpty().filter { it.getAttachment<Peer>()?.rooms?.contains(jobId) == true }.forEach { send(it, packet) }
    }
}

/** One chat message as the app's MessageInfo reads it: Role 0 the member, 1 the driver. */
class ChatMessage(
    @SerializedName("Id") val id: Long,
    @SerializedName("Message") val message: String,
    @SerializedName("RoleId") val roleId: String,
    @SerializedName("Role") val role: Int,
    @SerializedName("Service") val service: Int = 0,
    @SerializedName("Time") val time: Long = System.currentTimeMillis(),
    @SerializedName("IsRead") var isRead: Int = 0,
)

/** The chats of the rides, by job. */
class ChatState {
    val messages = HashMap<String, MutableList<ChatMessage>>()
    private var nextId = 1L

    /** Stores a message of [role] in the ride's chat. */
    fun add(jobId: String, text: String, role: Int, roleId: String): ChatMessage =
        ChatMessage(nextId++, text, roleId, role).also { messages.getOrPut(jobId) { ArrayList() }.add(it) }

    /** The ride's driver writes [text] to the member: stored, and sent to the ride's chat room. */
    fun driverSays(order: RideOrder, text: String): ChatMessage =
        add(order.jobId, text, 1, order.driver!!.iveNo).also { Realtime.deliver(order.jobId, it) }
}
