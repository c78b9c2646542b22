/*
 * Stamps each connection phase of a traced call into its timing as OkHttp reports it, and logs a
 * line at the end of a phase or on failure. OkHttp reports DNS first, then connect start, TLS
 * start and end, then connect end.
 */
package dbx.weltavan.v9.base.http.debug

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request

/**
 * The connection phases of a traced call: name lookup, TCP connect, TLS, and whether a pooled
 * connection was reused.
 */
open class AutoLoginConnectionEventListener(
    trace: AutoLoginNetworkCallTrace,
    request: Request
) : AutoLoginCallEventListener(trace, request) {

    override fun dnsStart(call: Call, domainName: String) {
        // Starts are only stamped; only the ends and failures log a line.
        timing.onDnsStart(now())
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        timing.onDnsEnd(now())
        AutoLoginNetworkTimingReporter.logPhase(trace, "dns_end")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        timing.onConnectStart(now())
    }

    override fun secureConnectStart(call: Call) {
        // Fires only for HTTPS, between connectStart and connectEnd.
        timing.onSecureConnectStart(now())
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        timing.onSecureConnectEnd(now())
        AutoLoginNetworkTimingReporter.logPhase(trace, "tls_end")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        // protocol may be null, and is then stored as null.
        timing.onConnectEnd(now(), protocol?.toString())
        AutoLoginNetworkTimingReporter.logPhase(trace, "connect_end")
    }

    /**
     * OkHttp may try another route after this, so connectStart can fire again for the same call.
     */
    override fun connectFailed(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException
    ) {
        timing.onConnectFailed(now(), protocol?.toString())
        // Only the exception's class name is logged, not its message.
        AutoLoginNetworkTimingReporter.logPhase(trace, "connect_failed", ioe.javaClass.simpleName)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // Also fires for a pooled connection, where no DNS or connect events come, so a reused
        // connection shows only this event.
        timing.onConnectionAcquired(connection.protocol().toString())
    }
}
