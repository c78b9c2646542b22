/*
 * Adds DNS, TCP, TLS and whole-connect durations to the call timing, fed by per-phase callbacks
 * with elapsed milliseconds. Each phase keeps a nullable start mark. Its end adds the difference
 * to a running total and clears the mark, so repeated attempts sum and an end without a start adds
 * nothing. finishConnectionTiming closes any phase still open at a given time.
 */
package dbx.weltavan.v9.base.http.debug

open class AutoLoginConnectionTimingAccumulator : AutoLoginCallTimingAccumulator() {
    protected var dnsTotalMs: Long = 0
    protected var tcpConnectTotalMs: Long = 0
    protected var tlsTotalMs: Long = 0
    protected var connectTotalMs: Long = 0
    protected var dnsAttemptCount: Int = 0
    protected var connectAttemptCount: Int = 0
    /**
     * Null until either a connect starts, which sets false, or a connection is acquired with no
     * earlier connect attempt, which sets true.
     */
    var connectionReused: Boolean? = null
        private set
    protected var protocol: String? = null

    private var dnsStartElapsedMs: Long? = null
    private var connectStartElapsedMs: Long? = null
    private var tcpConnectStartElapsedMs: Long? = null
    private var secureConnectStartElapsedMs: Long? = null

    fun onDnsStart(elapsedMs: Long) {
        dnsStartElapsedMs = elapsedMs
        dnsAttemptCount++
        lastPhase = "dns"
    }

    fun onDnsEnd(elapsedMs: Long) {
        val start = dnsStartElapsedMs
        if (start != null) dnsTotalMs += elapsedMs - start
        dnsStartElapsedMs = null
    }

    fun onConnectStart(elapsedMs: Long) {
        connectStartElapsedMs = elapsedMs
        // The TCP span shares the connect start mark and closes at TLS start or at connect end,
        // whichever comes first. For example, a connect at 100, TLS at 130 and end at 180 give tcp
        // 30 and connect 80.
        tcpConnectStartElapsedMs = elapsedMs
        connectAttemptCount++
        connectionReused = false
        lastPhase = "connect"
    }

    fun onSecureConnectStart(elapsedMs: Long) {
        recordTcpConnect(elapsedMs)
        secureConnectStartElapsedMs = elapsedMs
        lastPhase = "tls"
    }

    fun onSecureConnectEnd(elapsedMs: Long) {
        val start = secureConnectStartElapsedMs
        if (start != null) tlsTotalMs += elapsedMs - start
        secureConnectStartElapsedMs = null
    }

    fun onConnectEnd(
        elapsedMs: Long,
        protocol: String?
    ) {
        recordTcpConnect(elapsedMs)
        val start = connectStartElapsedMs
        if (start != null) connectTotalMs += elapsedMs - start
        connectStartElapsedMs = null
        // A null protocol keeps the value recorded earlier.
        this.protocol = protocol ?: this.protocol
    }

    fun onConnectFailed(
        elapsedMs: Long,
        protocol: String?
    ) {
        // A failed attempt still closes its connect and TCP spans, so failed retries add to the
        // totals.
        onConnectEnd(elapsedMs, protocol)
        lastPhase = "connect"
    }

    fun onConnectionAcquired(protocol: String?) {
        // No connect attempt before acquiring means a pooled connection was reused
        if (connectAttemptCount == 0) {
            connectionReused = true
        }
        this.protocol = protocol ?: this.protocol
    }

    protected fun finishConnectionTiming(elapsedMs: Long) {
        dnsStartElapsedMs?.let {
            dnsTotalMs += elapsedMs - it
            dnsStartElapsedMs = null
        }
        secureConnectStartElapsedMs?.let {
            tlsTotalMs += elapsedMs - it
            secureConnectStartElapsedMs = null
        }
        // Goes through onConnectEnd so that an open TCP span also closes, passing the current
        // protocol so it stays unchanged.
        if (connectStartElapsedMs != null) {
            onConnectEnd(elapsedMs, protocol)
        }
    }

    private fun recordTcpConnect(elapsedMs: Long) {
        val start = tcpConnectStartElapsedMs
        if (start != null) tcpConnectTotalMs += elapsedMs - start
        tcpConnectStartElapsedMs = null
    }
}
