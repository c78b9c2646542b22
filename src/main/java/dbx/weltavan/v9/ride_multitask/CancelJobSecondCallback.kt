/*
 * Shared singleton no-argument callback; invoking it has no effect whatsoever.
 */
package dbx.weltavan.v9.ride_multitask

internal object CancelJobSecondCallback: () -> Unit {
    override fun invoke() {}
}
