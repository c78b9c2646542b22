/*
 * Reusable singleton callback with no arguments that performs no work.
 */
package dbx.weltavan.v9.ride_multitask

internal object CancelTripCallback: () -> Unit {
    override fun invoke() {}
}
