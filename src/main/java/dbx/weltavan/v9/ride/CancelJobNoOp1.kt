/*
 * Stateless singleton callback whose invocation has no effect at all.
 */
package dbx.weltavan.v9.ride

internal object CancelJobNoOp1 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
