/*
 * Shows the not-into-car success dialog, if a view is set, with an empty action.
 */
package dbx.weltavan.v9.ride

class ReportNotIntoCarDialog(
    private val presenter: RideCarPresenter
): () -> Unit {
    override fun invoke() {
        presenter.contractView?.reportNotIntoCarSuccessDialog(ReportNotIntoCarEmptyAction)
    }
}
