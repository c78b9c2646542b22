/*
 * Wraps a no-argument callback so invoking this object simply calls it.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

private class AutoScrollClickAction(
    private val onItemClickedWithAutoScroll: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemClickedWithAutoScroll()
    }
}
