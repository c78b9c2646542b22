/*
 * Shared do-nothing callback for places that require an action.
 */
package dbx.weltavan.v9.ride

internal object SwitchQueryNoOp1 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
