/*
 * Shows the driver and vehicle card for a ride and its action buttons, picking one of three card
 * layouts from the order's service type. resetDriverInfo routes a VehicleObj to the Japan,
 * designated-driver or normal filler. Each filler shows its own card, hides the other two and
 * fills the status badge through transformCarStatusTypeAndDisplayUi, which also recolours the
 * badge view it is given. Click handlers, action text and icons are passed on to the inner
 * rideCarActionView and viewRideCarCertified. The binding is inflated in the constructor, so every
 * setter can be called right after construction.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppRideCarDriverActionViewBinding
import dbx.weltavan.v9.base.model.api_object.CarTypeCode
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.views.setMarginTop
import dbx.weltavan.v9.payment.views.setMargins

class SuperAppRideCarDriverActionView : FrameLayout {

    /**
     * Assigned in the only constructor, so it is set before any other member can run.
     */
    private lateinit var binding: ItemSuperAppRideCarDriverActionViewBinding

    /**
     * JvmOverloads generates the (Context) and (Context, AttributeSet) overloads as well, so the
     * view can be inflated from XML.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot is true, so the inflated layout becomes the child of this FrameLayout.
        binding = ItemSuperAppRideCarDriverActionViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Both the normal card and the substitute-driver card call the same callback; the Japan card
     * gets no listener here.
     */
    fun setDriverInfoOnClickListener(onClick: () -> Unit) {
        binding.apply {
            clCarDataNormal.setOnClickListener { onClick() }
            clCarDataSubstituteDriver.setOnClickListener { onClick() }
        }
    }

    /**
     * A null or empty hint hides the view, but the text is still assigned, so an empty hint leaves
     * it blank.
     */
    private fun setMonkeyBranchingText(hint: String?) {
        binding.tvMonkeyBranchHint.isVisible = !hint.isNullOrEmpty()
        binding.tvMonkeyBranchHint.text = hint
    }

    fun setInsuranceIconVisibility(shouldShow: Boolean) {
        binding.ivUmbrella.isVisible = shouldShow
    }

    fun setActionText(rideCarActionText: RideCarActionText) {
        binding.rideCarActionView.setActionText(rideCarActionText)
    }

    /**
     * Exposes the view so the caller can drive the countdown text itself; this class never writes
     * to it.
     */
    fun getTvCountDownTimer(): TextView = binding.tvCountDownTimer

    fun getTvRemainingWaiting(): TextView = binding.tvRemainingWaiting

    fun setActionIcon(rideCarActionIcon: RideCarActionIcon) {
        binding.rideCarActionView.setActionIcon(rideCarActionIcon)
    }

    /**
     * The wait-for-car state wires only the first two action buttons.
     */
    fun setWaitCarAction(onActionOneClick: () -> Unit, onActionTwoClick: () -> Unit) {
        binding.rideCarActionView.setActionOneOnClickListener(onActionOneClick)
        binding.rideCarActionView.setActionTwoOnClickListener(onActionTwoClick)
    }

    /**
     * The on-car state wires all three action buttons.
     */
    fun setOnCarAction(
        onActionOneClick: () -> Unit,
        onActionTwoClick: () -> Unit,
        onActionThreeClick: () -> Unit
    ) {
        binding.rideCarActionView.setActionOneOnClickListener(onActionOneClick)
        binding.rideCarActionView.setActionTwoOnClickListener(onActionTwoClick)
        binding.rideCarActionView.setActionThreeOnClickListener(onActionThreeClick)
    }

    /**
     * Calling it with no argument hides the unread badge.
     */
    fun setChatRoomReadBadgeVisible(isUnReadMessages: Boolean = false) {
        binding.rideCarActionView.setChatRoomReadBadgeVisible(isUnReadMessages)
    }

    /**
     * An empty or null list uses INVISIBLE, not GONE, so the certified view keeps its space and
     * the layout around it does not shift.
     */
    fun setDriverCertifiedInfo(certificationList: List<DriverInfoCertificationObj>?) {
        if (certificationList.isNullOrEmpty()) {
            binding.viewRideCarCertified.isInvisible = true
        } else {
            binding.viewRideCarCertified.isVisible = true
            binding.viewRideCarCertified.setDriverCertifiedInfo(certificationList)
        }
    }

    fun setDriverCertifiedOnClickListener(onClick: () -> Unit) {
        binding.viewRideCarCertified.setCertifiedOnClickListener(onClick)
    }

    /**
     * The entry point for a vehicle update. The title and the branching hint are set for every
     * service type before the card is chosen.
     */
    fun resetDriverInfo(vehicleObj: VehicleObj) {
        binding.apply {
            tvTaskTitle.text = vehicleObj.currentTaskName
            setMonkeyBranchingText(vehicleObj.monkeyBranching?.hint)
            // srvType is compared with the enums' raw values. JP_NOW, the two designated-driver
            // types and everything else each select a different card.
            when(vehicleObj.srvType) {
                OrderSrvType.JP_NOW.value -> {
                    // 日本單時顯示的畫面
                    setJapanCallCarDriverInfo(vehicleObj)
                }
                OrderSrvType.DESIGNATED_DRIVER.value, OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                    // 代叫車時顯示的畫面
                    setDesignatedDriverInfo(vehicleObj)
                }
                else -> {
                    // 原本訂單顯示的畫面
                    setDriverInfo(vehicleObj)
                }
            }
        }
    }

    private fun setJapanCallCarDriverInfo(vehicleObj: VehicleObj) {
        // The Japan card hides the action buttons as well as the other two cards.
        binding.clCarDataNormal.isVisible = false
        binding.clCarDataSubstituteDriver.isVisible = false
        binding.clJapanCallCarDriverInfo.isVisible = true
        binding.rideCarActionView.isVisible = false
        // If the status is TASK_START_IN, the transform hides tvJapanDriveTime itself and returns
        // an empty string.
        binding.tvJapanDriveTime.text = transformCarStatusTypeAndDisplayUi(
            binding.tvJapanDriveTime,
            vehicleObj.currentCarStatusType,
            vehicleObj.arrivalMinutes
        )
        // Without take-car info the code falls back to the BLACK code, so the black-car title is
        // shown.
        val carTypeCode =
            vehicleObj.meitetsucomTakeCarInfo?.carTypeCode ?:
                CarTypeCode.BLACK.value

        // The photo loads only when a URL is present; otherwise the image view keeps whatever it
        // showed before.
        vehicleObj.carTypeIconUrl?.let { carTypeIconUrl ->
            ImageLoadUtil.loadWithDiskCache(
                context,
                binding.ivJapanCarPhoto,
                carTypeIconUrl
            )
        }

        when {
            // The prefix match is case-sensitive. A code that starts with neither value leaves
            // tvJapanCarModel with its previous text.
            carTypeCode.startsWith(
                CarTypeCode.BLACK.value,
                ignoreCase = false
            ) -> {
                binding.tvJapanCarModel.text =
                    context?.getString(R.string.japan_order_car_take_car_title_black_car) ?: ""
            }

            carTypeCode.startsWith(
                CarTypeCode.YELLOW.value,
                ignoreCase = false
            ) -> {
                binding.tvJapanCarModel.text =
                    context?.getString(R.string.japan_order_car_take_car_title_yellow_car) ?: ""
            }

            else -> {}
        }

        // A null car number leaves the previous number on screen.
        vehicleObj.meitetsucomTakeCarInfo?.carNumber?.let { carNumber ->
            binding.tvJapanCarNumber.text = carNumber

        }
    }

    private fun setDriverInfo(vehicleObj: VehicleObj) = binding.apply {
        // Only the normal card is shown here; the substitute and Japan cards are hidden and the
        // action buttons shown again.
        clCarDataNormal.isVisible = true
        clCarDataSubstituteDriver.isVisible = false
        clJapanCallCarDriverInfo.isVisible = false
        rideCarActionView.isVisible = true
        // Passes the default avatar drawable for both of its drawable arguments.
        ImageLoadUtil.resetCircleIcon(
            context,
            vehicleObj.driverInfo?.portraitData,
            ivDriverPhoto,
            R.drawable.ic_default_avatar,
            R.drawable.ic_default_avatar
        )
        // Each image loads only when its URL is non-null, with a fallback drawable supplied per
        // view.
        vehicleObj.carTypeIconUrl?.let { carTypeIconUrl ->
            ImageLoadUtil.loadWithDiskCache(
                context,
                ivCarPhoto,
                carTypeIconUrl,
                R.drawable.ic_car_00_taxi
            )
        }
        vehicleObj.specialServiceTypeIconUrl?.let { specialServiceTypeIconUrl ->
            ImageLoadUtil.loadWithDiskCache(
                context,
                ivCarTypeIcon,
                specialServiceTypeIconUrl,
                R.drawable.car_eco
            )
        }

        // An empty or null union name only hides the view; this method never makes it visible
        // again.
        if (vehicleObj.unionNa.isNullOrEmpty()) binding.tvTaskListMotorcadeName.isVisible = false
        binding.tvTaskListMotorcadeName.text = vehicleObj.unionNa
        binding.tvTaskListDriveTime.text = transformCarStatusTypeAndDisplayUi(
            binding.tvTaskListDriveTime,
            vehicleObj.currentCarStatusType,
            vehicleObj.arrivalMinutes
        )
        binding.tvTaskListCarNumber.text = vehicleObj.driverInfo?.carLicNum

        binding.tvTaskListCarModel.text =
            "${vehicleObj.currentCarType} (${vehicleObj.driverInfo?.carColor})"

        tvTaskListCarType.text = vehicleObj.driverInfo?.extensionInfo?.series
        // This overwrites the series set just above. With brand "A", series "B" and 4 doors the
        // text becomes "A B 4 門".
        tvTaskListCarType.text =
            "${
            vehicleObj.driverInfo?.extensionInfo?.brand
            } ${
            vehicleObj.driverInfo?.extensionInfo?.series
            } ${
            vehicleObj.driverInfo?.carDoors
            } 門"
    }

    /**
     * Fills the designated-driver card: photo, name, rating, status badge and car number.
     */
    private fun setDesignatedDriverInfo(vehicleObj: VehicleObj) = binding.apply {
        clCarDataNormal.isVisible = false
        clCarDataSubstituteDriver.isVisible = true
        clJapanCallCarDriverInfo.isVisible = false
        rideCarActionView.isVisible = true
        ImageLoadUtil.resetCircleIcon(
            context,
            vehicleObj.driverInfo?.portraitData,
            ivDriverPhotoSubstituteDriver,
            R.drawable.ic_default_avatar,
            R.drawable.ic_default_avatar
        )
        tvDriverNameSubstituteDriver.text = vehicleObj.driverInfo?.name
        // The rating goes through a string template, so a numeric rate shows as its plain toString
        // form.
        tvDriverGradeSubstituteDriver.text = "${vehicleObj.driverInfo?.extensionInfo?.rate}"
        tvTaskListDriveTimeSubstituteDriver.text = transformCarStatusTypeAndDisplayUi(
            tvTaskListDriveTimeSubstituteDriver,
            vehicleObj.currentCarStatusType,
            vehicleObj.arrivalMinutes
        )
        // The string resource receives " :  " followed by carNo as its single format argument.
        tvTaskListDriverNumberSubstituteDriver.text =
            context.getString(R.string.get_car_no_taxi, " :  ${vehicleObj.driverInfo?.carNo}")
    }

    /**
     * 處理車輛狀態標籤顯示
     * */
    private fun transformCarStatusTypeAndDisplayUi(
        textView: TextView,
        currentCarStatusType: Int?,
        arrivalMinutes: Int?
    ): String {
        // Each known status sets the text colour and background of the given view and returns its
        // label. An unknown or null status returns "" and leaves the previous styling in place.
        // For example, DRIVER_ARRIVED_AFTER with arrivalMinutes 5 passes "5" to the arrive-after
        // string.
        val text: String = when (currentCarStatusType) {
            CarStatusType.DRIVER_ARRIVED_AFTER.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                textView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.background_orange100_corners_12
                )
                context.getString(R.string.driver_map_marker_label_arrive_after, "$arrivalMinutes")
            }

            // This hides the badge views of all three cards, not only the one passed in, and
            // shifts the margins of the normal and designated cards to close the gap. Nothing in
            // this class restores those margins or visibilities.
            CarStatusType.TASK_START_IN.value -> {
                // 不顯示狀態標籤
                setTvTaskWithoutStatusBadge()
                setDesignatedWithoutStatusBadge()
                binding.tvJapanDriveTime.isVisible = false
                ""
            }

            // 等候出車
            CarStatusType.DRIVER_COMING_SOON.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                textView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.background_orange100_corners_12
                )
                context.getString(R.string.driverMapMarker_label_willArrive)
            }

            // 司機已抵達
            CarStatusType.DRIVER_ARRIVED.value -> {
                // Only the arrived state uses white text on a solid orange background; the other
                // states use orange text on the light orange background, or gray for
                // DRIVER_WILL_CONTACT.
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                textView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.background_primary_orange_corners_12
                )
                context.getString(R.string.driverMapMarker_label_isArrived)
            }

            // 行駛中
            CarStatusType.DRIVER_IS_COMING.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                textView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.background_orange100_corners_12
                )
                context.getString(R.string.driverMapMarker_label_driving)
            }

            // 路況壅塞
            CarStatusType.TRAFFIC_CONGESTION.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
                textView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.background_orange100_corners_12
                )
                context.getString(R.string.driver_map_marker_label_traffic_congestion)
            }

            // The will-contact state uses gray text and background.
            CarStatusType.DRIVER_WILL_CONTACT.value -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.gray_500))
                textView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.background_gray150_corners_12
                )

                context.getString(R.string.driver_map_marker_label_driver_will_contact)
            }
            else -> ""
        }
        return text
    }

    /**
     * With the drive-time badge gone, the car number, car photo and driver photo on the normal
     * card are moved to new top margins.
     */
    private fun setTvTaskWithoutStatusBadge() {
        binding.tvTaskListDriveTime.isVisible = false
        binding.tvTaskListCarNumber.setMarginTop(12)
        binding.ivCarPhoto.setMarginTop(12)
        binding.ivDriverPhoto.setMarginTop(8)
    }

    /**
     * The same adjustment for the designated-driver card. The margins are set in the left, top,
     * right, bottom order that setMargins takes.
     */
    private fun setDesignatedWithoutStatusBadge() {
        binding.ivDriverPhotoSubstituteDriver.setMargins(
            13,
            11,
            0,
            9
        )
        binding.tvDriverNameSubstituteDriver.setMarginTop(13)
        binding.viewRideCarCertified.setMargins(
            13,
            0,
            12,
            9
        )
        // The car-number line gets a top margin of 64 to fill the place of the hidden drive-time
        // badge.
        binding.tvTaskListDriverNumberSubstituteDriver.setMarginTop(64)
        binding.tvTaskListDriveTimeSubstituteDriver.isVisible = false
    }
}
