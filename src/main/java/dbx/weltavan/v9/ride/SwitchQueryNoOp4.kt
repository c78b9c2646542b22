/*
 * Singleton zero-argument callback that performs no work when invoked.
 */
package dbx.weltavan.v9.ride

internal object SwitchQueryNoOp4 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
