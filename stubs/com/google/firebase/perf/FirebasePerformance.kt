// Stand-in for Firebase Performance's FirebasePerformance (firebase-perf is not served): hands out traces, which
// keep their timings in memory; nothing is sent.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        @JvmStatic
        val instance = FirebasePerformance()
    }
}
