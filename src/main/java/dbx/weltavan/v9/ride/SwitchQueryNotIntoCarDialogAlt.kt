/*
 * Success action of SwitchQueryCancelledAction: shows the not-into-car dialog along with a
 * pop-back action.
 */
package dbx.weltavan.v9.ride

internal class SwitchQueryNotIntoCarDialogAlt(
    private val presenter: RideCarPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.contractView?.reportNotIntoCarSuccessDialog(SwitchQueryPopBackAction2(presenter))
    }
}
