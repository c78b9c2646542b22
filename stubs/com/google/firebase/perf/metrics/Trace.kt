// Stand-in for Firebase Performance's Trace (not served): a named span whose start and stop times are kept in memory.
package com.google.firebase.perf.metrics

import android.os.SystemClock

class Trace internal constructor(val name: String) {
    var startMillis: Long = -1
        private set
    var stopMillis: Long = -1
        private set

    fun start() {
        // Calling start again restarts the span, where the real Trace ignores a second start.
        startMillis = SystemClock.elapsedRealtime()
        stopMillis = -1
    }

    fun stop() {
        if (startMillis >= 0) stopMillis = SystemClock.elapsedRealtime()
    }
}
