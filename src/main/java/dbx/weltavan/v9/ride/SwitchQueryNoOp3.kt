/*
 * Empty fail action for the not-into-car report made by SwitchQueryCancelledAction.
 */
package dbx.weltavan.v9.ride

internal object SwitchQueryNoOp3 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
