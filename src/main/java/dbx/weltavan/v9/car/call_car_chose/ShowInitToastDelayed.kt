/*
 * Shows the given string resource as a toast only while the fragment's isCanShowInitToast flag is
 * set.
 */
package dbx.weltavan.v9.car.call_car_chose

internal suspend fun showInitToast(fragment: CallCarChoseFragment, text: Int) {
    if (fragment.isCanShowInitToast) {
        fragment.showV9Toast(fragment.getString(text))
    }
}
