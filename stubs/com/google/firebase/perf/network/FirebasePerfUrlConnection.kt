// Stand-in for Firebase Performance's FirebasePerfUrlConnection (not served): no network metrics are taken, so the
// connection is handed back as it is.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
