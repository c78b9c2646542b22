/*
 * Renders a list of scheduled trips as RecyclerView rows, turning each VehicleObj into status text
 * and colour, a time, addresses, rate and fare, a car icon and driver details. The adapter hands
 * each row's object to ViewHolder.bind together with two lambdas that forward to the listener, so
 * the holder never sees the listener itself. bind first works out the service type, then fills the
 * layout from top to bottom. Later steps can override visibility set by earlier ones, so the order
 * of the blocks matters. Cancel and contact taps are reported through ScheduleOnClickListener with
 * the row's VehicleObj.
 */
package dbx.weltavan.v9.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemScheduleBinding
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.util.TimeUtil

/**
 * Rows are indexed straight into the vehicles list, so the list must not change between
 * getItemCount and onBindViewHolder unless the adapter is notified.
 */
class ScheduleAdapter(private val vehicles: List<VehicleObj>, private val listener: ScheduleOnClickListener) : RecyclerView.Adapter<ScheduleAdapter.ViewHolder>() {

    /**
     * Both callbacks take a nullable VehicleObj, but this adapter always passes the non-null
     * object of the tapped row.
     */
    interface ScheduleOnClickListener {
        fun onCancelClick(vehicleObj: VehicleObj?)
        fun onContactDriverClick(vehicleObj: VehicleObj?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The parent's context is stored with the holder and later used for the type title, the
        // rate text and the fare formatting.
        return ViewHolder(parent.context, binding)
    }

    override fun getItemCount() = vehicles.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The lambdas capture obj from this position, so a tap reports the object that was bound,
        // not whatever is at that index later.
        val obj = vehicles[position]
        holder.bind(obj, onCancelClick = {
            listener.onCancelClick(obj)
        }, onContactDriverClick = {
            listener.onContactDriverClick(obj)
        })
    }

    /**
     * A holder is reused across rows. Views that bind sets on every pass (action row, drop-off,
     * rate and fee containers, driver blocks) are reset by each call.
     */
    class ViewHolder(private val context: Context, private val binding: ItemScheduleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            vehicle: VehicleObj,
            onCancelClick: (VehicleObj) -> Unit,
            onContactDriverClick: (VehicleObj) -> Unit
        ) {
            // Defaults to TAXI when srvType is null. Otherwise the code string is mapped through
            // OrderSrvType.Companion.valueOf.
            var type = OrderSrvType.TAXI
            vehicle.srvType?.let { srvCodeString ->
                type = OrderSrvType.Companion.valueOf(srvCodeString)
            }
            // The title is picked from the whole vehicle, not from the local type computed above.
            binding.tvScheduleType.text = context.getString(OrderSrvType.getScheduleTripServiceTypeTitle(vehicle))

            // The action row starts hidden, so only the SEARCHING_CAR and WAITING_CAR branches
            // below make it visible.
            binding.clScheduleAction.visibility = View.GONE

            vehicle.let {

                if (it.traState != null) {
                    // traState is matched against the raw value of each TraStateType. A state not
                    // listed here changes neither the status text nor its colour.
                    when (it.traState) {
                        // Searching uses a hard-coded label rather than a string resource, in
                        // orange.
                        TraStateType.SEARCHING_CAR.value -> {
                            binding.tvScheduleStatus.text = "預約中"
                            binding.tvScheduleStatus.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.secondary_orange
                                )
                            )

                            binding.clScheduleAction.visibility = View.VISIBLE
                        }
                        TraStateType.WAITING_CAR.value -> {
                            binding.tvScheduleStatus.text =
                                itemView.context.getString(R.string.takeCar_label_successAppointment)
                            binding.tvScheduleStatus.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.secondary_green
                                )
                            )

                            binding.clScheduleAction.visibility = View.VISIBLE
                        }
                        // An in-progress task shows the same label and colour as a confirmed
                        // booking, but without cancel or contact actions.
                        TraStateType.TASK_IN_PROGRESS.value -> {
                            binding.tvScheduleStatus.text =
                                itemView.context.getString(R.string.takeCar_label_successAppointment)
                            binding.tvScheduleStatus.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.secondary_green
                                )
                            )

                            binding.clScheduleAction.visibility = View.GONE
                        }
                        // Passenger and driver cancellations, driver timeouts and a passenger
                        // report of not boarding all show the cancelled label in grey.
                        TraStateType.TASK_CANCEL.value,
                        TraStateType.DRIVER_TASK_CANCEL.value,
                        TraStateType.DRIVER_TIMEOUT_CANCEL.value,
                        TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> {
                            binding.tvScheduleStatus.text =
                                itemView.context.getString(R.string.takeCar_label_cancelAppointment)
                            binding.tvScheduleStatus.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.grayscale_2
                                )
                            )

                            binding.clScheduleAction.visibility = View.GONE
                        }
                    }
                }

                // An hourly designated driver shows a start-to-end range from hourlyDriverInfo,
                // with -1L passed for a missing bound. Every other type shows bookTime alone.
                if (type == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR) {
                    if (it.hourlyDriverInfo != null) {
                        // 預約時間(起始時間)、陪同外出時數(結束時間)
                        binding.tvScheduleTime.text =
                            TimeUtil.getFullDateFormatStringForHourlyDriver(
                                itemView.context,
                                it.hourlyDriverInfo.startTime ?: -1L,
                                it.hourlyDriverInfo.endTime ?: -1L
                            )
                    }
                } else {
                    if (it.bookTime != null) {
                        binding.tvScheduleTime.text =
                            TimeUtil.getFullDateFormatString(
                                itemView.context,
                                it.bookTime
                            )
                    }
                }
                // A missing pickup address falls back to a fixed placeholder literal.
                if (it.gisFrom?.address != null) {
                    binding.tvSchedulePickUpAddress.text = it.gisFrom.address
                } else {
                    binding.tvSchedulePickUpAddress.text = "無"
                }

                // The drop-off title and address are shown or hidden together, so a trip without a
                // destination leaves no empty label.
                if (it.gisTo?.address != null) {
                    binding.tvScheduleDropOffTitle.visibility = View.VISIBLE
                    binding.tvScheduleDropOffAddress.visibility = View.VISIBLE
                    binding.tvScheduleDropOffAddress.text = it.gisTo.address
                } else {
                    binding.tvScheduleDropOffTitle.visibility = View.GONE
                    binding.tvScheduleDropOffAddress.visibility = View.GONE
                }

                // These flags drive the three visibilities set after the fare step. For example, a
                // rate of 0 and a fare of 150 give rateView GONE, feeView VISIBLE and clRateAndFee
                // VISIBLE.
                var hasRate: Boolean = false
                var hasFare: Boolean = false

                it.ordExInfo?.let { ordExInfoObj ->
                    ordExInfoObj.rate?.toDouble()?.let { rate ->
                        if (rate > 0) {
                            hasRate = true
                            binding.rate.text =
                                context.getString(R.string.appointment_title_rate_format, rate)
                        } else {
                            hasRate = false
                        }
                    }
                }
                // When ordExInfo exists, its fee is used even if null, and normalFee is not
                // consulted. normalFee is used only when ordExInfo is absent.
                val fare: Int? =
                    if (it.ordExInfo != null) it.ordExInfo.fee else it.normalFee
                // Inside this block, it is the fare, not the vehicle. A fare of 0 or less leaves
                // hasFare false.
                fare?.takeIf { it > 0 }?.let {
                    hasFare = true
                    binding.fee.text = StringFormatUtil.getFareNumberStringWithMoney(it)
                }

                binding.rateView.visibility = if (hasRate) View.VISIBLE else View.GONE
                binding.feeView.visibility = if (hasFare) View.VISIBLE else View.GONE
                // This container visibility can still be overridden to GONE further down for
                // designated-driver types.
                binding.clRateAndFee.visibility =
                    if (hasRate || hasFare) View.VISIBLE else View.GONE

                // The icon is set only when ordExInfo.carType is present. An unrecognised carType
                // still sets this default drawable.
                var carDrawable = R.drawable.ic_car_01_wh

                // The portrait goes into the standard driver photo whenever it exists, even for
                // types that later switch to the simple driver layout.
                it.driverInfo?.portraitData?.let { s -> ImageLoadUtil.loadWithDiskCache(itemView.context,binding.civDriverProfilePhoto,s)}
                it.ordExInfo?.carType?.let { carType ->
                    when (carType) {
                        DiversifiedVehicleType.COMFORT.value -> {
                            carDrawable = R.drawable.ic_car_01_wh
                        }
                        DiversifiedVehicleType.LUXURY.value -> {
                            carDrawable = R.drawable.ic_car_02_bk
                        }
                        DiversifiedVehicleType.BUSINESS.value -> {
                            carDrawable = R.drawable.ic_car_03_sv
                        }
                    }
                    binding.ivVehicleIcon.setImageResource(carDrawable)
                }

                // With no driver, both driver blocks are hidden. With a driver, the detailed block
                // is shown first and the simple one hidden, and the type check below may swap
                // them.
                if (it.driverInfo == null) {
                    binding.clScheduleDriverInfo.visibility = View.GONE
                    binding.layoutSimpleDriver.clSimpleDriverInfo.visibility = View.GONE
                } else {
                    binding.clScheduleDriverInfo.visibility = View.VISIBLE
                    binding.layoutSimpleDriver.clSimpleDriverInfo.visibility = View.GONE

                    if (!it.driverInfo.name.isNullOrEmpty()) {
                        binding.tvDriverName.text = it.driverInfo.name
                    }

                    if (it.driverInfo.extensionInfo?.rate != null) {
                        binding.tvDriverRating.visibility = View.VISIBLE
                        binding.tvDriverRating.text =
                            it.driverInfo.extensionInfo?.rate.toString()
                    } else {
                        binding.tvDriverRating.visibility = View.GONE
                    }

                    // Designated-driver types (per trip or hourly) hide rate and fee regardless of
                    // the flags above, and show the enlarged simple driver layout instead of the
                    // detailed one.
                    if (type == OrderSrvType.DESIGNATED_DRIVER || type == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR) {
                        binding.clRateAndFee.visibility = View.GONE

                        binding.clScheduleDriverInfo.visibility = View.GONE
                        binding.layoutSimpleDriver.clSimpleDriverInfo.visibility = View.VISIBLE

                        binding.tvScheduleCancel.text =
                            itemView.context.getString(R.string.common_title_cancel_help_drive)
                        if (it.driverInfo.portraitData != null) {
                            ImageLoadUtil.loadWithDiskCache(itemView.context,binding.layoutSimpleDriver.civDriverProfilePhotoBig,it.driverInfo.portraitData?:"")
                        }
                        if (!it.driverInfo.name.isNullOrEmpty()) {
                            // The name is formatted together with carNo from driverInfo through
                            // the driver_name_with_number string resource.
                            binding.layoutSimpleDriver.tvDriverNameBig.text =
                                itemView.context.getString(
                                    R.string.driver_name_with_number,
                                    it.driverInfo.name,
                                    it.driverInfo.carNo
                                )
                        }
                        if (it.driverInfo.extensionInfo?.rate != null) {
                            binding.layoutSimpleDriver.tvDriverRatingBig.visibility = View.VISIBLE
                            binding.layoutSimpleDriver.tvDriverRatingBig.text =
                                (it.driverInfo.extensionInfo?.rate).toString()
                        } else {
                            binding.layoutSimpleDriver.tvDriverRatingBig.visibility = View.GONE
                        }
                    } else {
                        // Other types get a different cancel label. The cancel label is set only
                        // when a driver is assigned.
                        binding.tvScheduleCancel.text =
                            itemView.context.getString(R.string.common_title_cancelToSearch)

                        if (!it.driverInfo.carLicNum.isNullOrEmpty()) {
                            binding.tvVehicleLpn.text = it.driverInfo.carLicNum
                        }

                        // Missing brand and series become empty strings so that they interpolate
                        // cleanly into the vehicle description below.
                        val brand =
                            if (!it.driverInfo.extensionInfo?.brand.isNullOrEmpty()) it.driverInfo.extensionInfo?.brand else ""
                        val series =
                            if (!it.driverInfo.extensionInfo?.series.isNullOrEmpty()) it.driverInfo.extensionInfo?.series else ""
                        val carDoors =
                            if (it.driverInfo.carDoors != null) it.driverInfo.carDoors else null
                        val carColor =
                            if (it.driverInfo.carColor != null) it.driverInfo.carColor else ""

                        // The description shows if any one of the four parts is present. For
                        // example, brand "A", series "B", no door count and colour "Red" give "A B
                        // (Red)". With a door count of 4, the count and a fixed unit literal go
                        // before the colour inside the parentheses.
                        if (!brand.isNullOrEmpty() || !series.isNullOrEmpty() || carDoors != null || !carColor.isNullOrEmpty()) {
                            binding.tvVehicleType.visibility = View.VISIBLE
                            if (carDoors == null) {
                                binding.tvVehicleType.text = "$brand $series ($carColor)"
                            } else {
                                binding.tvVehicleType.text =
                                    "$brand $series ($carDoors 門$carColor)"
                            }
                        } else {
                            binding.tvVehicleType.visibility = View.GONE
                        }
                    }

                }


                // This carNo comes from the vehicle itself, separately from the driverInfo carNo
                // used in the simple layout name.
                if (it.carNo != null) {
                    binding.tvDriverNo.text = it.carNo
                }

                // Listeners are replaced on every bind, so a recycled holder reports taps for its
                // current vehicle only.
                binding.tvScheduleCancel.setOnClickListener {
                    onCancelClick(vehicle)
                }
                binding.tvContactDriver.setOnClickListener {
                    onContactDriverClick(vehicle)
                }
            }
        }

    }
}
