/*
 * Puts a printing default handler in place for uncaught thread exceptions when the JUnit run
 * starts, so an exception that ends a background thread is reported and the run goes on.
 */
package dbx.weltavan.start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The test JVM has no default handler for exceptions that end a background thread, where Android has its own; the
 * analytics SDK hands such an exception to the handler that it finds, or else ends the process. With this one it is
 * printed, as the JVM does without a handler, and the run goes on (set in surefire's configuration, before any app starts).
 */
class UncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        // Replaces any default handler already set, for the whole JVM.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
    }
}
