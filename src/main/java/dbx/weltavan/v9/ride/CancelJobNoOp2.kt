/*
 * Shared zero-argument callback that does nothing whenever it is invoked.
 */
package dbx.weltavan.v9.ride

internal object CancelJobNoOp2 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
