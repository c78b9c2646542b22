/*
 * Two-argument callback that passes both nullable strings unchanged to the fragment's delete
 * remark dialog.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentDeleteRemarkAction(
    private val fragment: RideSettingFragment,
) : Function2<String?, String?, Unit> {
    override fun invoke(p1: String?, p2: String?) = fragment.startDeleteRemarkDialog(p1, p2)
}
