/*
 * Renders one ongoing ride from a RideMultitaskOnTripModel into a RecyclerView row. bind reads the
 * model's VehicleObj and picks the status bar colour, the status text and a three-button action
 * set from the trip state. It then fills the driver, drop-off and passenger sections and applies
 * the model's expanded flag last. Button clicks pass the vehicle captured at bind time to an
 * ActionClickListener supplied through setActionClickListener. The expand arrow goes through
 * setItemViewStateClickListener, which switches visibility and then reports the requested state to
 * the caller. Every bind rewrites views that may still hold an earlier row's data.
 */
package dbx.weltavan.v9.ride_multitask.viewholder

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.rideCar.RideCarDriverView
import dbx.weltavan.v9.base.widget.rideCar.RideCarStatusView
import dbx.weltavan.v9.base.widget.rideCar.RideMultitaskActionEnable
import dbx.weltavan.v9.base.widget.rideCar.RideMultitaskActionIcon
import dbx.weltavan.v9.base.widget.rideCar.RideMultitaskActionText
import dbx.weltavan.v9.base.widget.rideCar.RideMultitaskActionView
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarHeaderModel
import dbx.weltavan.v9.base.widget.rideCar.model.setCarDoorsAndCarColor
import dbx.weltavan.v9.ride_multitask.listener.ActionClickListener
import dbx.weltavan.v9.ride_multitask.model.RideMultitaskOnTripModel
import java.util.Calendar
import java.util.TimeZone

class RideMultitaskOnTripViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Keys into vehicleObj.srvTypeExt for the passenger name and phone strings that
     * setPassengerInfo reads. Changing them changes which entries are shown and masked.
     */
    private val PASSENGER_NAME_KEY: Int = 8
    private val PASSENGER_PHONE_KEY: Int = 10

    /**
     * Read only inside click lambdas, when a click happens, so it may be set before or after bind.
     * While it is null, every action click does nothing.
     */
    private var actionListener: ActionClickListener? = null

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself. The
         * parent is passed only so the layout params are resolved against it.
         */
        fun create(parent: ViewGroup): RideMultitaskOnTripViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multitask_on_trip, parent, false)
            return RideMultitaskOnTripViewHolder(view)
        }
    }

    /**
     * The vehicle must be non-null: the safe calls at the top only delay the failure to the later
     * vehicle!!, which throws. Trip states other than waiting and in-progress skip the status and
     * action setup, so those views keep what the layout or an earlier bind left in them.
     */
    fun bind(rideMultitaskOnTripModel: RideMultitaskOnTripModel) {

        //1.get on trip vehicle item
        val vehicle = rideMultitaskOnTripModel.vehicle
        //2.get service type title & ride estimated time state
        val serviceTypeTitle =
            vehicle?.let { itemView.context.getString(OrderSrvType.getScheduleTripServiceTypeTitle(it)) }
        // Returns an elapsed-ride text for in-progress trips, and an arrival or ETA text
        // otherwise; see getRideEstimatedTimeState.
        val rideEstimatedTimeState: String? = vehicle?.let { getRideEstimatedTimeState(it) }
        //3.get vehicle trip state
        val traState = vehicle?.traState
        //4. vehicle state is waiting for the car.
        when (traState) {
            // Waiting for the car uses the orange status bar and the cancel / car location /
            // contact actions.
            TraStateType.WAITING_CAR.value -> {
                //4.1 set on trip state background color & text and id
                itemView.findViewById<ConstraintLayout>(R.id.cl_ride_status)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.secondary_orange6
                        )
                    )
                // The status line joins the service title, a fixed state label and the time text
                // from getRideEstimatedTimeState.
                itemView.findViewById<TextView>(R.id.tv_ride_status)
                    .text = "$serviceTypeTitle - 等車中 -  $rideEstimatedTimeState"
                //4.2 vehicle state is waiting for the car, set action function
                setActionView(
                    3,
                    RideMultitaskActionText(
                        actionText1 = itemView.context.getString(R.string.common_title_cancelToSearch),
                        actionText2 = itemView.context.getString(R.string.takeCar_btnTitle_carLocation),
                        actionText3 = itemView.context.getString(R.string.takeCar_btnTitle_contactDriver)
                    ),
                    RideMultitaskActionIcon(
                        actionIcon1 = R.drawable.ic_btn_cancel,
                        actionIcon2 = R.drawable.ic_btn_checkcar,
                        actionIcon3 = if (rideMultitaskOnTripModel.isEnableChatRoom) R.drawable.ic_driver_contact
                        else R.drawable.ic_btn_call,
                    ),
                    unReadIconVisible = rideMultitaskOnTripModel.hasUnChatReadMessage,
                )
                //4.3 set button listener
                setActionListener(
                    vehicleObj = vehicle!!,
                    isOnTrip = false,
                    rideMultitaskOnTripModel.isEnableChatRoom
                )
            }
            //5.vehicle state is On Trip
            TraStateType.TASK_IN_PROGRESS.value -> {
                //5.1check this order is designatedDriver with quota order and designatedDriver for hour order
                val isDesignatedDriverWithQuota = vehicle!!.preQuotaJob != null
                // The pay action (action 1) is disabled when the trip has a preQuotaJob or is
                // hourly designated-driver. For example, an hourly trip gets actionEnable1 =
                // !(false || true) = false. Actions 2 and 3 keep the defaults of
                // RideMultitaskActionEnable.
                val isDesignatedDriverForHour =
                    vehicle.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
                //5.2set background color & text and id
                itemView.findViewById<ConstraintLayout>(R.id.cl_ride_status)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.secondary_blue6
                        )
                    )
                // Same layout as the waiting branch, but with the blue bar and the in-progress
                // label. No unread flag is passed here, so the unread badge is switched off by
                // setActionView's default.
                itemView.findViewById<TextView>(R.id.tv_ride_status)
                    .text = "$serviceTypeTitle - 搭乘中 -  $rideEstimatedTimeState"
                //5.3 set action function
                /**
                 * disable if the job is designatedDriver with quota or designatedDriver for hour
                 */
                setActionView(
                    3,
                    RideMultitaskActionText(
                        actionText1 = itemView.context.getString(R.string.common_title_pay_now),
                        actionText2 = itemView.context.getString(R.string.takeCar_btnTitle_carLocation),
                        actionText3 = itemView.context.getString(R.string.common_title_feedback_problem)
                    ),
                    RideMultitaskActionIcon(
                        actionIcon1 = R.drawable.selector_ic_btn_pay,
                        actionIcon2 = R.drawable.ic_btn_checkcar,
                        actionIcon3 = R.drawable.ic_btn_report,
                    ),
                    RideMultitaskActionEnable(
                        actionEnable1 = !(isDesignatedDriverWithQuota || isDesignatedDriverForHour),

                        ),
                )
                //5.4set button listener
                setActionListener(
                    vehicleObj = vehicle,
                    isOnTrip = true,
                    false
                )
            }
        }

        //6.Set vehicle data to view
        /**
         * 6.1 driver info
         * 6.1.1 use vehicle data set driver view
         * details like : driver image, name, score , car type?,
         * car color & cars door number , car number , car plate number
         */
        setDriverInfo(vehicleObj = vehicle!!)

        /**
         * 6.2 location info
         * 6.2.1 check the drop-off address
         * 6.2.2 if there is no drop-off address set gone view
         * 6.2.3 if there is a drop-off address, set it visible and set location text
         */
        setLocationInfo(vehicleObj = vehicle)

        /**
         * 6.3 passenger info
         * 6.3.1 check if order type is <assist> <designated driver> <designated driver for hour>
         * 6.3.2 if so, get passenger name and phone number and set view
         * 6.3.3 otherwise hide passenger view
         */
        when (vehicle.srvType) {
            // Only the assist and the two designated-driver service types can show passenger
            // details. For every other type the passenger section is hidden outright.
            OrderSrvType.ASSIST.value -> {
                setPassengerInfo(vehicleObj = vehicle)
            }
            OrderSrvType.DESIGNATED_DRIVER.value -> {
                setPassengerInfo(vehicleObj = vehicle)
            }
            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                setPassengerInfo(vehicleObj = vehicle)
            }
            else -> {
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info).visibility =
                    View.GONE
            }
        }

        // Runs after all content is set, so a collapsed row hides the action and trip-info
        // sections whatever the branches above made visible.
        setViewState(isExpanded = rideMultitaskOnTripModel.isExpanded)
    }

    /**
     * Builds a fresh RideCarHeaderModel for each bind. Each driver field is copied only when its
     * whole chain is non-null, so missing data leaves the model's default in place rather than a
     * value from a previously bound row.
     */
    private fun setDriverInfo(vehicleObj: VehicleObj) {
        //1.get driver data to screen
        val rideCarHeaderModel = RideCarHeaderModel()

        //get driver name
        vehicleObj.driverInfo?.name?.let {
            rideCarHeaderModel.driverName = it
        }

        //get driver car number
        vehicleObj.driverInfo?.carNo?.let {
            rideCarHeaderModel.driverMemberNumber = it
        }

        //get driver score
        vehicleObj.driverInfo?.extensionInfo?.rate?.let {
            // The rate is converted with toString, so the text follows the number type's default
            // formatting.
            rideCarHeaderModel.driverScore = it.toString()
        }

        //get driver image
        vehicleObj.driverInfo?.portraitData?.let {
            rideCarHeaderModel.iconDriverUrl = it
        }

        //get car type icon
        if (vehicleObj.ordExInfo != null) {
            val carType = vehicleObj.ordExInfo.carType?.let {
                // The BabyTeam entry of specOrder is passed as isBabyService and defaults to false
                // when the map or the key is absent. The result selects the icon in the when
                // below.
                DiversifiedVehicleType.valueOf(
                    value = it.toInt(),
                    isBabyService = vehicleObj.specOrder?.get("BabyTeam") ?: false
                )
            }
            when (carType) {
                DiversifiedVehicleType.COMFORT -> {
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_01_wh
                }
                DiversifiedVehicleType.LUXURY -> {
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_02_bk
                }
                DiversifiedVehicleType.BUSINESS -> {
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_03_gy
                }
                DiversifiedVehicleType.BABY -> {
                    // BABY reuses the COMFORT icon.
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_01_wh
                }
                else -> {}
            }
        } else {
            rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_00_taxi
        }

        //get car number and set view
        when (vehicleObj.srvType) {
            // Both designated-driver types skip the plate number here and the car name and
            // door/colour data below, so those header fields stay at their model defaults.
            OrderSrvType.DESIGNATED_DRIVER.value -> {}
            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {}
            else -> {
                vehicleObj.driverInfo?.carLicNum?.let {
                    rideCarHeaderModel.driverCarNumber = it
                }
            }
        }

        //get car name and set view
        when (vehicleObj.srvType) {
            OrderSrvType.DESIGNATED_DRIVER.value -> {}
            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {}
            else -> {
                // A present brand resets the name to "" and appends the brand plus a space, and a
                // present series is appended after it. For example, brand "A" and series "B" give
                // "A B". With no brand, the series is appended to whatever value the model's name
                // already holds.
                vehicleObj.driverInfo?.extensionInfo?.brand?.let { it ->
                    rideCarHeaderModel.driverCarName = ""
                    rideCarHeaderModel.driverCarName += (it + " ")
                }

                vehicleObj.driverInfo?.extensionInfo?.series?.let { it ->
                    rideCarHeaderModel.driverCarName += it
                }
            }
        }

        //get car doors and car color and set view
        when (vehicleObj.srvType) {
            OrderSrvType.DESIGNATED_DRIVER.value -> {}
            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {}
            else -> {
                // Doors and colour are derived inside setCarDoorsAndCarColor from driverInfo. The
                // call is made even when driverInfo is null.
                rideCarHeaderModel.setCarDoorsAndCarColor(driverInfo = vehicleObj.driverInfo)
            }
        }

        itemView.findViewById<RideCarDriverView>(R.id.view_driver_info)
            .setDriverInfo(rideCarHeaderModel = rideCarHeaderModel)
    }

    /**
     * Registers the handlers again on every bind. Each lambda captures this bind's vehicleObj and
     * flags, so a recycled row reports the vehicle it currently shows. Action 1 means pay while on
     * the trip and cancel while waiting. Action 3 means report while on the trip and contact the
     * driver while waiting.
     */
    private fun setActionListener(
        vehicleObj: VehicleObj,
        isOnTrip: Boolean,
        isEnableChatRoom: Boolean
    ) {
        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setAction1Listener {
                if (isOnTrip) {
                    actionListener?.onImmediatePaymentClick(vehicleObj)
                } else {
                    actionListener?.onCancelClick(vehicleObj)
                }

            }

        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setAction2Listener {
                actionListener?.onVehicleLocationClick(vehicleObj)
            }

        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setAction3Listener {
                if (isOnTrip) {
                    actionListener?.onReportClick(vehicleObj)
                } else {
                    // isEnableChatRoom is the same flag that picked the chat or call icon in bind,
                    // so the handler matches the icon shown.
                    actionListener?.onCallToDriverClick(vehicleObj, isEnableChatRoom)
                }
            }

        // Action 4 gets a no-op handler: its clicks are never forwarded.
        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setAction4Listener {}

        // Tapping the whole driver header, not one of the action buttons, calls
        // onDriverLicenseClick.
        itemView.findViewById<RideCarDriverView>(R.id.view_driver_info)
            .setOnClickListener {
                actionListener?.onDriverLicenseClick(vehicleObj)
            }
    }

    /**
     * Only the drop-off address is shown. The "others" part of the parsed address must be non-null
     * when gisTo.address exists, or to!! throws.
     */
    private fun setLocationInfo(vehicleObj: VehicleObj) {
        if (vehicleObj.gisTo?.address != null) {
            val to = AddressResolutionUtil.addressResolution(vehicleObj.gisTo.address).others
            itemView.findViewById<RideCarStatusView>(R.id.view_location_info).visibility =
                View.VISIBLE
            itemView.findViewById<RideCarStatusView>(R.id.view_location_info)
                .setRideCarText1(
                    itemView.context.getString(R.string.common_title_dropOff)
                )
            itemView.findViewById<RideCarStatusView>(R.id.view_location_info)
                .setRideCarContent1(to!!)
        } else {
            itemView.findViewById<RideCarStatusView>(R.id.view_location_info).visibility =
                View.GONE
        }
    }

    /**
     * Starts by hiding the whole section and all four of its slots. Only a non-empty name or phone
     * then turns the section back on, so a row with neither stays hidden and a row with one fills
     * only that one slot.
     */
    private fun setPassengerInfo(vehicleObj: VehicleObj) {
        itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info).visibility =
            View.GONE
        itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info).setRideCarEditVisible(
            false
        )
        itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
            .setRideCarTextVisible(false)
        itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
            .setRideCarContentVisible(false)
        val srvTypeExt = vehicleObj.srvTypeExt
        val passengerNameString = srvTypeExt?.get(PASSENGER_NAME_KEY)
        val passengerPhoneString = srvTypeExt?.get(PASSENGER_PHONE_KEY)

        if (passengerNameString != null) {
            if (passengerNameString.isNotEmpty()) {
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info).visibility =
                    View.VISIBLE
                // Each letter, mark, digit or connector character that comes right after another
                // such character becomes "*", which keeps only the first character of each run.
                // For example, "Abc De" becomes "A** D*".
                val substitutionString =
                    passengerNameString.replace("(?<=[\\p{L}\\p{M}\\p{Nd}\\p{Pc}])[\\p{L}\\p{M}\\p{Nd}\\p{Pc}]".toRegex(), "*")
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
                    .setRideCarTextVisible(true)
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
                    .setRideCarText("乘客姓名")
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
                    .setRideCarContentVisible(true)
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
                    .setRideCarContent(substitutionString)
            }
        }
        if (passengerPhoneString != null) {
            if (passengerPhoneString.isNotEmpty()) {
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info).visibility =
                    View.VISIBLE
                // Masks every digit that has two digits just before it and two digits just after
                // it in the unchanged string. For example, "1234567" becomes "12***67". Strings of
                // four digits or fewer are left as they are.
                val substitutionString = passengerPhoneString.replace(
                    "(?<=\\d{2})\\d(?=\\d{2})".toRegex(),
                    "*"
                )
                // The phone uses the second text/content slots, so the name and the phone can be
                // shown together.
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
                    .setRideCarText1Visible(true)
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
                    .setRideCarText1("乘客電話")
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
                    .setRideCarContent1Visible(true)
                itemView.findViewById<RideCarStatusView>(R.id.view_passenger_info)
                    .setRideCarContent1(substitutionString)
            }
        }
    }

    private fun setCostView() {
        itemView.findViewById<View>(R.id.view_cost).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.ride_car_other_info_title)
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list_price, 0, 0, 0)
        itemView.findViewById<TextView>(R.id.ride_car_other_info_title)
            .text = "此趟車資 $ 100"
        itemView.findViewById<TextView>(R.id.ride_car_other_info_sub)
            .visibility = View.GONE
        itemView.findViewById<View>(R.id.ride_car_other_info_under_line)
            .visibility = View.GONE
    }

    private fun setViewState(isExpanded: Boolean) {
        // Collapses when isExpanded is false and shows the action view and trip info otherwise.
        if (!isExpanded) {
            // Collapsing hides both sections only when the action view is currently visible. If it
            // is already gone, cl_trip_info is left untouched. Unlike toChangeViewState, this does
            // not change the arrow icon.
            if (itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action).visibility == View.VISIBLE) {
                itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action).visibility =
                    View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_trip_info).visibility =
                    View.GONE
            }
        } else {
            itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action).visibility =
                View.VISIBLE
            itemView.findViewById<ConstraintLayout>(R.id.cl_trip_info).visibility =
                View.VISIBLE
        }
    }

    /**
     * isToExpand is fixed when the listener is registered, so every click applies that same state.
     * The caller must register again with the opposite value to toggle. The views change before
     * the callback runs.
     */
    fun setItemViewStateClickListener(isToExpand: Boolean, clickCallBack: ((Boolean) -> Unit)) {
        itemView.findViewById<ImageView>(R.id.iv_more_info_expand).setOnClickListener {
            toChangeViewState(isToExpand)
            clickCallBack.invoke(isToExpand)
        }
    }

    /**
     * Shows or hides the action view and trip info together and swaps the arrow image to match,
     * collapse when expanded and expand when collapsed.
     */
    private fun toChangeViewState(isToExpand: Boolean) {
        when (isToExpand) {
            true -> {
                itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action).visibility =
                    View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.cl_trip_info).visibility =
                    View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_more_info_expand)
                    .setImageResource(R.drawable.btn_dropdown_lined_collapse)
            }
            false -> {
                itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action).visibility =
                    View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.cl_trip_info).visibility =
                    View.GONE
                itemView.findViewById<ImageView>(R.id.iv_more_info_expand)
                    .setImageResource(R.drawable.btn_dropdown_lined_expand)
            }
        }
    }

    /**
     * The returned text goes straight into the status line built in bind.
     */
    private fun getRideEstimatedTimeState(vehicleObj: VehicleObj): String {
        if (vehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value) {

            val now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).time
            // onTime must match the ISO-like pattern, while etaTime below uses a slash-separated
            // pattern, so each field needs its own pattern.
            val onTime = TimeUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleObj.onTime)

            // show at least one minute
            val diffOnMinute = TimeUtil.compareDatesWithAbs(now, onTime)
            // A difference of 0 is shown as 1, and a difference of 7 stays 7.
            val onRideMinute = if (diffOnMinute < 1) 1 else diffOnMinute

            return itemView.context.getString(R.string.takeCar_nvTitle_drived) + " " + itemView.context.getString(
                R.string.takeCar_nvTitle_drivedMinutes, onRideMinute
            )
        } else {
            // A non-null pushCust returns the arrived label at once. The let block always returns,
            // so run executes only when pushCust is null.
            vehicleObj.pushCust?.let {
                return itemView.context.getString(R.string.driverMapMarker_label_isArrived)
            } ?: run {
                val minuteDiff = FloatArray(1)

                // The distance is computed only when the pickup and vehicle coordinates are all
                // known.
                if (vehicleObj.gisFrom?.lat != null && vehicleObj.gisFrom.lng != null &&
                    vehicleObj.lat != null && vehicleObj.lng != null
                ) {
                    Location.distanceBetween(
                        vehicleObj.gisFrom.lat!!, vehicleObj.gisFrom.lng!!,
                        vehicleObj.lat!!, vehicleObj.lng!!, minuteDiff
                    )
                }

                val etaTime = TimeUtil.parse(
                    "yyyy/MM/dd HH:mm:ss",
                    vehicleObj.dynamicExt?.etaTime
                )
                //equals for bookingCallCar
                var expectCallTime = if (vehicleObj.svcType.toString() == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value) {
                    TimeUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleObj.bookTime)
                } else {
                    etaTime
                }

                //1.3 Compare that is how many minutes between two time(ETA - now)
                val now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).time
                val calender = Calendar.getInstance()
                calender.time = now

                val compareTime = calender.time

                // The difference is signed here, unlike the absolute one used for in-progress
                // trips.
                val previousExpectTimeDiff = TimeUtil.compareDates(
                    compareTime,
                    expectCallTime
                )

                // Stays 1 unless the difference is at least 1. A difference of 0 or -3 therefore
                // shows 1, and 12 shows 12.
                var afterExpectTimeDiff = 1

                //1.4 show at least one minute
                return when {
                    previousExpectTimeDiff >= 1 -> {
                        afterExpectTimeDiff = previousExpectTimeDiff
                        "約${afterExpectTimeDiff}分鐘"
                    }
                    else -> {
                        "約${afterExpectTimeDiff}分鐘"
                    }
                }
            }
        }
    }

    /**
     * Call this once for each holder. Every click lambda reads the field when clicked, so
     * replacing the listener also redirects clicks from an earlier bind.
     */
    fun setActionClickListener(onClickListener: ActionClickListener) {
        this.actionListener = onClickListener
    }

    /**
     * Pushes the mode, texts, icons, enabled flags and unread badge to the action view in that
     * order. Callers that omit the enable or unread arguments get a default
     * RideMultitaskActionEnable and a hidden badge, which resets whatever an earlier bind set.
     */
    private fun setActionView(
        type: Int,
        rideMultitaskActionText: RideMultitaskActionText,
        rideMultitaskActionIcon: RideMultitaskActionIcon,
        rideMultitaskActionEnable: RideMultitaskActionEnable = RideMultitaskActionEnable(),
        unReadIconVisible: Boolean = false,
    ) {
        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setRideMultitaskActionMode(type)
        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setActionText(rideMultitaskActionText = rideMultitaskActionText)
        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setActionIcon(rideMultitaskActionIcon = rideMultitaskActionIcon)
        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setEnableAction(rideMultitaskActionEnable = rideMultitaskActionEnable)
        itemView.findViewById<RideMultitaskActionView>(R.id.view_ride_multitask_action)
            .setUnReadIcon(visible = unReadIconVisible)
    }
}
