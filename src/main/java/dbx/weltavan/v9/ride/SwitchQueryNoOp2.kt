/*
 * Empty fail action for the not-into-car report made before searching again.
 */
package dbx.weltavan.v9.ride

internal object SwitchQueryNoOp2 : () -> Unit {
    override fun invoke() { /* no-op failAction */ }
}
