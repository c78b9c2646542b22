/*
 * Single shared instance whose invoke does nothing and returns Unit.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
