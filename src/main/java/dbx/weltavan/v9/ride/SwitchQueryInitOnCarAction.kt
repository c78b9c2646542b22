/*
 * Deferred action that starts the presenter's on-car initialization when it is invoked.
 */
package dbx.weltavan.v9.ride

@Suppress("ConvertLambdaToReference")
internal class SwitchQueryInitOnCarAction(
    private val presenter: RideCarPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.initOnCar()
    }
}
