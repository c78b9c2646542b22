/*
 * A FrameLayout that shows the driver and vehicle card for a ride order and passes clicks on its
 * action buttons to the nested rideCarActionView. Callers push a VehicleObj through
 * resetDriverInfo, which picks one of three layouts by service type: Japan call-car, designated
 * driver, or the default driver card. Each branch shows one of the three data containers, hides
 * the other two, and sets whether the action view is visible. Click setters wrap the given lambdas
 * in listeners. Text, icon and badge setters forward to rideCarActionView.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppRideCarDriverActionMainViewBinding
import dbx.weltavan.v9.base.model.api_object.CarTypeCode
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.util.ImageLoadUtil

/**
 * Suppresses the SetTextI18n lint for the whole class, since several labels below are built by
 * string concatenation.
 */
@SuppressLint("SetTextI18n")
class SuperAppRideCarDriverMainActionView
/**
 * Generates the one-, two- and three-argument constructors, so the view can be created from code
 * or inflated from XML.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Inflated with attachToParent true, so the layout becomes this view's child during
    // construction. Every other method reads its views through this binding.
    private val binding = ItemSuperAppRideCarDriverActionMainViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Both the regular and the designated-driver tap areas call the same callback, so callers need
    // not know which layout is showing.
    fun setDriverInfoOnClickListener(onClick: () -> Unit) {
        binding.viewClickDriverInfo.setOnClickListener {
            onClick()
        }

        binding.viewClickDesignatedDriverInfo.setOnClickListener {
            onClick()
        }
    }

    fun setDriverCertifiedOnClickListener(onClick: () -> Unit) {
        binding.viewClickCertified.setOnClickListener {
            onClick()
        }
    }

    // Forwards directly to the nested action view, which owns the button labels.
    fun setActionText(rideCarActionText: RideCarActionText) {
        binding.rideCarActionView.setActionText(rideCarActionText)
    }

    fun setActionIcon(rideCarActionIcon: RideCarActionIcon) {
        binding.rideCarActionView.setActionIcon(rideCarActionIcon)
    }

    // Wires only actions one and two for the waiting phase. This call leaves action three's
    // listener unchanged.
    fun setWaitCarAction(
        onActionOneClick: () -> Unit,
        onActionTwoClick: () -> Unit,
    ){
        binding.rideCarActionView .setActionOneOnClickListener { onActionOneClick() }
        binding.rideCarActionView.setActionTwoOnClickListener { onActionTwoClick() }
    }

    // Wires all three actions for the on-car phase. Calling it again replaces the earlier
    // listeners.
    fun setOnCarAction(
        onActionOneClick: () -> Unit,
        onActionTwoClick: () -> Unit,
        onActionThreeClick: () -> Unit,
    ) {
        binding.rideCarActionView .setActionOneOnClickListener { onActionOneClick() }
        binding.rideCarActionView.setActionTwoOnClickListener { onActionTwoClick() }
        binding.rideCarActionView.setActionThreeOnClickListener { onActionThreeClick() }
    }

    // Calling it with no argument passes false.
    fun setChatRoomReadBadgeVisible(isUnReadMessages: Boolean = false) {
        binding.rideCarActionView.setChatRoomReadBadgeVisible(isUnReadMessages)
    }

    // Null and empty lists are treated the same. INVISIBLE, rather than GONE, keeps the badge
    // area's space so the surrounding layout does not shift.
    fun setDriverCertifiedInfo(certificationList: List<DriverInfoCertificationObj>?) {
        if (!certificationList.isNullOrEmpty()) {
            binding.viewRideCarCertified.visibility = VISIBLE
            binding.viewRideCarCertified.setDriverCertifiedInfo(certificationList)
        } else {
            binding.viewRideCarCertified.visibility = View.INVISIBLE
        }
    }

    // The task title is set for every service type before branching. srvType is compared with the
    // enums' raw values, so any unmatched value, including null, falls through to the default
    // driver card.
    fun resetDriverInfo(vehicleObj: VehicleObj) {

        binding.tvTaskTitle.text = vehicleObj.currentTaskName

        when (vehicleObj.srvType) {
            OrderSrvType.JP_NOW.value -> {
                setJapanCallCarDriverInfo(vehicleObj)
            }

            OrderSrvType.DESIGNATED_DRIVER.value, OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                setDesignatedDriverInfo(vehicleObj)
            }

            else -> {
                setDriverInfo(vehicleObj)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setJapanCallCarDriverInfo(vehicleObj: VehicleObj) {
        binding.clCarDataNormal.visibility = View.GONE
        binding.clCarDataSubstituteDriver.visibility = View.GONE
        binding.clJapanCallCarDriverInfo.visibility = View.VISIBLE

        binding.rideCarActionView.visibility = View.GONE
        binding.clTaskListTitle.visibility = VISIBLE
        // The helper also restyles tvJapanDriveTime as a side effect. An unknown status clears the
        // text.
        binding.tvJapanDriveTime.text = transformCarStatusTypeAndDisplayUi(
            binding.tvJapanDriveTime,
            vehicleObj.currentCarStatusType,
            vehicleObj.arrivalMinutes,
            vehicleObj.travelMinutes,
        )

        // Missing take-car info or a missing code falls back to BLACK's code, so the black-car
        // label is shown.
        val carTypeCode = vehicleObj.meitetsucomTakeCarInfo?.carTypeCode ?: CarTypeCode.BLACK.value

        // Loads the icon only when a URL is present; otherwise the previous image stays.
        vehicleObj.carTypeIconUrl?.let { carIconUrl ->
            ImageLoadUtil.loadWithDiskCache(context, binding.ivJapanCarPhoto, carIconUrl)
        }
        when {
            // Codes are matched by prefix, so any code starting with BLACK's value counts as
            // black. If neither prefix matches, tvJapanCarModel keeps its previous text.
            carTypeCode.startsWith(CarTypeCode.BLACK.value) -> {
                binding.tvJapanCarModel.text = context?.getString(R.string.japan_order_car_take_car_title_black_car).orEmpty()
            }
            carTypeCode.startsWith(CarTypeCode.YELLOW.value) -> {
                binding.tvJapanCarModel.text = context?.getString(R.string.japan_order_car_take_car_title_yellow_car).orEmpty()
            }
        }
        // A null car number leaves the earlier text in place.
        vehicleObj.meitetsucomTakeCarInfo?.carNumber?.let { carNumber ->
            binding.tvJapanCarNumber.text = carNumber
        }
    }

    private fun setDriverInfo(vehicleObj: VehicleObj) {
        binding.clCarDataNormal.visibility = View.VISIBLE
        binding.clCarDataSubstituteDriver.visibility = View.GONE
        binding.clJapanCallCarDriverInfo.visibility = View.GONE
        binding.rideCarActionView.visibility = View.VISIBLE
        // Both drawable arguments are the default avatar, used when portraitData is unavailable.
        ImageLoadUtil.resetCircleIcon(
            context,
            vehicleObj.driverInfo?.portraitData,
            binding.ivDriverPhoto,
            R.drawable.ic_default_avatar,
            R.drawable.ic_default_avatar
        )
        // Unlike the Japan branch, this passes a taxi drawable as the fallback image.
        vehicleObj.carTypeIconUrl?.let { carIconUrl ->
            ImageLoadUtil.loadWithDiskCache(context, binding.ivCarPhoto, carIconUrl, R.drawable.ic_car_00_taxi)
        }

        vehicleObj.specialServiceTypeIconUrl?.let { carIconUrl ->
            ImageLoadUtil.loadWithDiskCache(context, binding.ivCarTypeIcon, carIconUrl, R.drawable.car_eco)
        }

        // Hides the union name when it is null or empty, but the text is still assigned on the
        // next line.
        if (vehicleObj.unionNa.isNullOrEmpty()) {
            binding.tvTaskListMotorcadeName.visibility = View.GONE
        }
        binding.tvTaskListMotorcadeName.text = vehicleObj.unionNa
        binding.tvTaskListCarNumber.text = vehicleObj.driverInfo?.carLicNum

        // Kotlin templates print null as "null". For example, currentCarType "Camry" with carColor
        // null gives "Camry (null)".
        binding.tvTaskListCarModel.text = "${vehicleObj.currentCarType} (${vehicleObj.driverInfo?.carColor})"

        binding.tvTaskListCarType.text = vehicleObj.driverInfo?.extensionInfo?.series

        // Brand, series and door count are followed by 門. For example, brand "Toyota", series
        // "Prius" and carDoors 4 give "Toyota Prius 4 門".
        binding.tvTaskListCarType.text =
            "${vehicleObj.driverInfo?.extensionInfo?.brand} ${vehicleObj.driverInfo?.extensionInfo?.series} ${vehicleObj.driverInfo?.carDoors} 門"

        // The number gets a localized label prefix. A null or empty carNo hides the view instead.
        val carNo = vehicleObj.driverInfo?.carNo
        if (!carNo.isNullOrEmpty()) {
            binding.tvTaskListCarIveno.text = "${context?.getString(R.string.take_car_label_driver_number)}$carNo"
        } else {
            binding.tvTaskListCarIveno.visibility = View.GONE
        }
    }

    // The designated-driver layout shows name, rating and number, with the action buttons visible.
    private fun setDesignatedDriverInfo(vehicleObj: VehicleObj) {
        binding.clCarDataNormal.visibility = View.GONE
        binding.clCarDataSubstituteDriver.visibility = View.VISIBLE
        binding.clJapanCallCarDriverInfo.visibility = View.GONE
        binding.rideCarActionView.visibility = View.VISIBLE

        ImageLoadUtil.resetCircleIcon(
            context,
            vehicleObj.driverInfo?.portraitData,
            binding.ivDriverPhotoSubstituteDriver,
            R.drawable.ic_default_avatar,
            R.drawable.ic_default_avatar
        )

        binding.tvDriverNameSubstituteDriver.text = vehicleObj.driverInfo?.name
        // toString on a nullable rate produces "null" when the rating is missing.
        binding.tvDriverGradeSubstituteDriver.text = vehicleObj.driverInfo?.extensionInfo?.rate.toString()
        // carNo is passed as a format argument with a " :  " prefix, so a null carNo shows as " :
        // null".
        binding.tvTaskListDriverNumberSubstituteDriver.text = context.getString(
            R.string.get_car_no_taxi,
            " :  ${vehicleObj.driverInfo?.carNo}"
        )
    }

    /**
     * Styles [textView] for the given car status and returns the label to show, or "" for unknown statuses.
     */
    private fun transformCarStatusTypeAndDisplayUi(
        textView: TextView,
        currentCarStatusType: Int?,
        arrivalMinutes: Int?,
        travelMinutes: Int?,
    ): String {
        // Each known status sets the text color and background first, then returns its localized
        // label. Most in-progress states use orange text on a light orange background; arrived
        // uses white on solid orange, will-contact uses gray on gray, and task-start uses black on
        // gray.
        when (currentCarStatusType) {
            CarStatusType.DRIVER_COMING_SOON.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                textView.background = ContextCompat.getDrawable(context, R.drawable.background_orange100_corners_12)
                return context.getString(R.string.driverMapMarker_label_willArrive)
            }
            CarStatusType.DRIVER_ARRIVED.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                textView.background = ContextCompat.getDrawable(context, R.drawable.background_primary_orange_corners_12)
                return context.getString(R.string.driverMapMarker_label_isArrived)
            }
            CarStatusType.DRIVER_IS_COMING.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                textView.background = ContextCompat.getDrawable(context, R.drawable.background_orange100_corners_12)
                return context.getString(R.string.driverMapMarker_label_driving)
            }
            CarStatusType.DRIVER_WILL_CONTACT.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.gray_500))
                textView.background = ContextCompat.getDrawable(context, R.drawable.background_gray150_corners_12)
                return context.getString(R.string.driver_map_marker_label_driver_will_contact)
            }
            CarStatusType.DRIVER_ARRIVED_AFTER.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                textView.background = ContextCompat.getDrawable(context, R.drawable.background_orange100_corners_12)
                // arrivalMinutes is converted with toString, so 5 is formatted in as "5" and a
                // null value appears as "null".
                return context.getString(R.string.driver_map_marker_label_arrive_after, arrivalMinutes.toString())
            }
            CarStatusType.TRAFFIC_CONGESTION.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                textView.background = ContextCompat.getDrawable(context, R.drawable.background_orange100_corners_12)
                return context.getString(R.string.driver_map_marker_label_traffic_congestion)
            }
            CarStatusType.TASK_START_IN.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                textView.background = ContextCompat.getDrawable(context, R.drawable.background_gray300_corners_12)
                // travelMinutes is formatted the same way as arrivalMinutes above.
                return context.getString(R.string.driver_map_marker_label_task_start, travelMinutes.toString())
            }
            else -> {
                // For an unknown status the text view's earlier color and background are left
                // untouched; only the returned text is cleared.
                return ""
            }
        }
    }
}
