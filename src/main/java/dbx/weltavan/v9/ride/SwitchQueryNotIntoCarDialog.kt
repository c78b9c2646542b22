/*
 * Shows the not-into-car success dialog and hands it an action that pops back; nothing happens
 * without a view.
 */
package dbx.weltavan.v9.ride

@Suppress("ConvertLambdaToReference")
internal class SwitchQueryNotIntoCarDialog(
    private val presenter: RideCarPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.contractView?.reportNotIntoCarSuccessDialog(SwitchQueryPopBackAction1(presenter))
    }
}
