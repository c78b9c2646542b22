/*
 * No-op failure action for the not-into-car report; does nothing.
 */
package dbx.weltavan.v9.ride_multitask

internal object ReportNotIntoCarNoop : () -> Unit {

    override fun invoke() {}
}
