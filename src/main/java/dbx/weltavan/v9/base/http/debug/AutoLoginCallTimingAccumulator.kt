/*
 * Base timing state that records when a call started and names the last phase reached, starting
 * with "call".
 */
package dbx.weltavan.v9.base.http.debug

open class AutoLoginCallTimingAccumulator {
    protected var callStartElapsedMs: Long = 0

    protected var lastPhase: String? = null

    fun onCallStart(elapsedMs: Long) {
        callStartElapsedMs = elapsedMs
        lastPhase = "call"
    }
}
