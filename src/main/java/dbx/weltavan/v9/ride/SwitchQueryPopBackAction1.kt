/*
 * Callback that pops the presenter back once the dialog invokes it.
 */
package dbx.weltavan.v9.ride

internal class SwitchQueryPopBackAction1(
    private val presenter: RideCarPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.popBack()
    }
}
