/*
 * Click handler, coded like DriverInfoClick, that passes its card index to the driver-info
 * callback.
 */
package dbx.weltavan.v9.schedule.view

class DriverInfoClickOther(
    private val getDriverInfo: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() = getDriverInfo(index)
}
