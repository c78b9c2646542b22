/*
 * Singleton timer callback taking a time and query string, ignoring both.
 */
package dbx.weltavan.v9.ride_multitask

internal object DispatchQueryTimerCallback: (Int, String?) -> Unit {

    override fun invoke(time: Int, queryString: String?) {}
}
