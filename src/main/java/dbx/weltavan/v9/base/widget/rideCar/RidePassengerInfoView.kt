/*
 * Displays a passenger's details from a RidePassengerInfoModel in four text fields of a
 * view-binding layout, turning the raw sex value into a localized label.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewRidePassengerInfoBinding
import dbx.weltavan.v9.mine.profile.model.SexType

class RidePassengerInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating in the property initializer attaches the layout as soon as the view is
     * constructed, before any setter can run.
     */
    private val binding: ViewRidePassengerInfoBinding =
        ViewRidePassengerInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPassengerInfo(ridePassengerInfoModel: RidePassengerInfoModel) {
        binding.tvName.text = ridePassengerInfoModel.name
        binding.tvSex.text = getSexText(ridePassengerInfoModel.sex)
        binding.tvPhone.text = ridePassengerInfoModel.phone
        binding.tvEmail.text = ridePassengerInfoModel.email
    }

    /**
     * Null, empty or unrecognized sex values fall back to the generic passenger label instead of
     * showing the raw value.
     */
    fun getSexText(sex: String?): String =
        when (sex) {
            SexType.FEMALE.value -> context.getString(R.string.common_title_female)
            SexType.MALE.value -> context.getString(R.string.common_title_male)
            else -> context.getString(R.string.passenger)
        }
}
