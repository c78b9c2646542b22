/*
 * Singleton no-op handed to the not-into-car success dialog as its callback.
 */
package dbx.weltavan.v9.ride_multitask

internal object ReportNotIntoCarDialogNoop : () -> Unit {

    override fun invoke() {}
}
