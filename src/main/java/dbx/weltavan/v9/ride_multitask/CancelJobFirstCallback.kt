/*
 * Stateless no-argument callback singleton whose invocation does nothing at all.
 */
package dbx.weltavan.v9.ride_multitask

internal object CancelJobFirstCallback: () -> Unit {
    override fun invoke() {}
}
