/*
 * Click handler that passes its stored card index to the driver-info callback.
 */
package dbx.weltavan.v9.schedule.view

class DriverInfoClick(
    private val getDriverInfo: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() = getDriverInfo(index)
}
