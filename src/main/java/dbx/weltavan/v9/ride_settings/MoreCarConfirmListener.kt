/*
 * Applies the car count picked in MoreCarFragment to RideSettingsView: it logs the count, closes
 * the picker, stores the count, shows it in blue in the other-info text, then rechecks payment
 * options.
 */
package dbx.weltavan.v9.ride_settings

import android.content.Context

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCarAmountEdited
import dbx.weltavan.v9.ride_settings.more_car.MoreCarFragment

class MoreCarConfirmListener(
    private val fragment: MoreCarFragment,
    private val rideSettingsView: RideSettingsView,
    private val context: Context
) : MoreCarFragment.OnConfirmClickedListener {
    override fun onConfirmClicked(checkedId: Int) {
        setMixpanelEventForCarAmountEdited(checkedId)
        fragment.dismiss()
        rideSettingsView.mCarAmount = checkedId
        with(rideSettingsView.binding.tvOtherInfo) {
            // The label selects the listener's context, because a bare context inside this block
            // would resolve to the TextView's own.
            text = this@MoreCarConfirmListener.context.getString(R.string.common_title_howManyCars, checkedId.toString())
            rideSettingsView.setTextColor(rideSettingsView.binding.tvOtherInfo, R.color.secondary_blue)
        }
        rideSettingsView.checkPaymentOption()
    }
}
