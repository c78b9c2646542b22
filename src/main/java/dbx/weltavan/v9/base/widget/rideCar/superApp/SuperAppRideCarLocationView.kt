/*
 * Shows one stop of a trip as a colored title, an address and an optional change button inside a
 * FrameLayout. setLocation copies the fields of a RideCarLocationModel into the inflated binding.
 * The click handler is attached separately through setChangeLocationOnClickListener, which
 * captures a list position so the callback reports which entry was tapped.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppRideCarLocationBinding
import dbx.weltavan.v9.base.model.api_object.TypeOfPoint
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarLocationModel

class SuperAppRideCarLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ItemSuperAppRideCarLocationBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLocation(rideCarLocationModel: RideCarLocationModel) {
        setTitle(rideCarLocationModel.locationType)
        setAddress(rideCarLocationModel.locationAddress)
        setChangeLocationVisibility(rideCarLocationModel.isChangeTripBtnVisible)
    }

    private fun setTitle(type: Int?) {
        // The first matching branch wins, so if a TypeOfPoint value ever equalled
        // OrderInfoSvcType.JumpStart.value, the earlier branch would be chosen. A null or
        // unmatched type hits the empty else branch and changes nothing, so a reused view keeps
        // its earlier title text and color.
        when (type) {
            // 上車
            TypeOfPoint.STARTING_POINT.value -> {
                binding.tvTitle.text = context.getString(R.string.common_title_pick_on_point)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.primary_blue))
            }
            // 停靠或停車
            TypeOfPoint.STOP_POINT.value -> {
                binding.tvTitle.text = context.getString(R.string.common_title_stop)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_600))
            }
            // 下車
            TypeOfPoint.END_POINT.value -> {
                binding.tvTitle.text = context.getString(R.string.common_title_drop_off_point)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
            }
            // 充電站
            OrderInfoSvcType.JumpStart.value -> {
                binding.tvTitle.text = context.getString(R.string.take_car_label_electrical_point)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.primary_blue))
            }

            else -> {}
        }
    }

    private fun setAddress(address: String?) {
        // A null address gives the TextView null text, which shows as empty.
        binding.tvAddress.text = address
    }

    private fun setChangeLocationVisibility(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
        binding.tvChange.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setChangeLocationOnClickListener(position: Int, onChangeLocationClick: (Int) -> Unit) {
        // The position is captured when the listener is set, so if the list order changes this
        // must be called again with the new index.
        binding.tvChange.setOnClickListener { onChangeLocationClick(position) }
    }
}
