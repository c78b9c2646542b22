/*
 * Pop-back action given to the dialog that SwitchQueryNotIntoCarDialogAlt shows.
 */
package dbx.weltavan.v9.ride

internal class SwitchQueryPopBackAction2(
    private val presenter: RideCarPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.popBack()
    }
}
