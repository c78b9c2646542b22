/*
 * Creates named Firebase Performance traces from the default Firebase app's performance instance.
 */
package dbx.weltavan.v9.base.wrapper

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance

object FirebasePerformanceWrapper {

    fun newTrace(name: String): Trace {
        // The returned trace is not yet started; the caller must call start and stop on it.
        return Firebase.performance.newTrace(name)
    }
}
