/*
 * Shows the not-into-car success dialog through the presenter's view when one is attached.
 */
package dbx.weltavan.v9.ride_multitask

internal class ReportNotIntoCarSuccessCallback(
    private val presenter: RideMultitaskPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.view?.reportNotIntoCarSuccessDialog(ReportNotIntoCarDialogNoop)
    }
}
