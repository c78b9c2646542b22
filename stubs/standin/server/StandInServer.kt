// Part of the stand-in for the app's backend, which can't be had: the HTTP server itself.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Answers the app's endpoints on this machine (127.0.0.1), each answer computed by a handler of
 * [Routes] from the request and [state]. Tests and the start command call [ensureStarted]; the
 * address comes from the system property `weltavan.server`, which the app's hosts read too.
 */
object StandInServer {
    const val PROPERTY = "weltavan.server"
    const val DEFAULT_URL = "http://127.0.0.1:18080/"

    /** Held in the system properties while a copy of this class (another Robolectric sandbox) serves the port. */
    private const val STOP_KEY = "weltavan.server.stop"

    /** Members, OTPs sent, tokens issued...: tests read it (e.g. `state.lastOtp(phone)`) and [StandInState.reset] it. */
    val state = StandInState()

    val url: String get() = System.getProperty(PROPERTY) ?: DEFAULT_URL

    private val gson = Gson()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private val stopHook = Runnable { stop() }

    @Synchronized
    fun start(port: Int) {
        check(server == null) { "The stand-in server is running already" }
        val threads = Executors.newFixedThreadPool(8) { Thread(it, "standin-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { handle(it) }
            executor = threads
            start()
        }
        pool = threads
        System.getProperties()[STOP_KEY] = stopHook
        Realtime.start(state)
        println("standin: serving on port $port")
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        Realtime.stop()
        server = null
        pool = null
        System.getProperties().remove(STOP_KEY, stopHook)
    }

    /** Starts the server once, on the port of [url]; a copy that another class loader started gives the port up to this one. */
    @Synchronized
    fun ensureStarted() {
        if (server != null) return
        (System.getProperties()[STOP_KEY] as? Runnable)?.run()
        start(URI(url).port)
    }

    private fun handle(exchange: HttpExchange) {
        // getPath() decodes, so a {dir} that Retrofit sent as "AppApi%2FCustInfo" reads "AppApi/CustInfo"
        val method = exchange.requestMethod
        // a path that starts "//" (a domain ending in "/" before a path starting with one) parses as an authority
        val path = exchange.requestURI.let { uri -> uri.authority?.let { "/$it${uri.path}" } ?: uri.path }
        try {
            val found = Routes.find(method, path)
            if (found == null) {
                println("standin: $method $path -> no route")
                send(exchange, 404, "{\"Message\":\"No stand-in route for $method $path\"}")
                return
            }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val call = Call(method, query(exchange.requestURI.rawQuery), body, exchange.requestHeaders, state, found.second)
            // handlers run one at a time, so the state needs no other lock
            val answer = synchronized(state) { state.received.add("$method $path"); found.first.handler(call) }
            println("standin: $method $path -> ${((answer as? Map<*, *>)?.get("Result") as? Map<*, *>)?.get("State") ?: "200"}")
            send(exchange, 200, gson.toJson(answer))
        } catch (e: Exception) {
            println("standin: $method $path -> error $e")
            send(exchange, 500, gson.toJson(mapOf("Message" to e.toString())))
        } finally {
            exchange.close()
        }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun send(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
