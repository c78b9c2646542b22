/*
 * Shows a bottom sheet that confirms a scheduled trip, filling its rows from a VehicleObj and a
 * DriverInfoObj passed in the fragment arguments. onCreateView inflates the binding, then
 * onViewCreated runs initView to set the title and buttons, and setView to style the rows and fill
 * in the data. Which buttons appear, and which host action they trigger, depends on whether the
 * current call type is the airport taxi. Button taps go to the host through OnActionClickListener;
 * when no listener is set, taps only dismiss the sheet, and the airport pickup button does
 * nothing.
 */
package dbx.weltavan.v9.callcar.dialog

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentScheduleTripInfoDialogBinding
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForAirportBookingPickupClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportBookingSuccessNotice
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

class ScheduleTripInfoDialogFragment: WeltaVanV9BottomSheetDialog() {

    companion object {
        const val TAG = "ScheduleTripInfoDialogFragment"
        const val EXTRA_KEY_VEHICLE = "EXTRA_KEY_VEHICLE"
        const val EXTRA_KEY_DRIVER = "EXTRA_KEY_DRIVER"
    }

    /**
     * onBookingPickupClick returns a Boolean because the dialog closes itself only when the host
     * returns true; the other three actions always dismiss before calling the host.
     */
    interface OnActionClickListener{
        fun onBackToHomeClick()
        fun onOpenSchedulePageClick()
        fun onBackToAirportEntranceClick()
        fun onBookingPickupClick(): Boolean
    }
    /**
     * Assigned in onCreateView, so it must not be touched before the view exists, or the lateinit
     * access throws.
     */
    private lateinit var binding: FragmentScheduleTripInfoDialogBinding

    /**
     * Every click handler calls through a safe call, so a null listener turns the host actions
     * into no-ops.
     */
    internal var callback: OnActionClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduleTripInfoDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before setView, and both rely on the binding that onCreateView has
        // already inflated.
        initView()
        setView()
    }

    private fun initView() {
        binding.titleBar.setTitleText(getString(R.string.appointment_alertTitle_findADriver))
        // Any call type other than AIRPORT_TAXI, including unknown values, gets the general
        // layout.
        if (baseCommonBean.currentCallCarType == CallCarType.AIRPORT_TAXI.value) {
            setupAirportTaxiUI()
        } else {
            setupGeneralTaxiUI()
        }
    }

    /**
     * Closing the sheet and tapping the primary button both return home; the second button opens
     * the schedule page. In each handler the sheet is dismissed before the host is called.
     */
    private fun setupGeneralTaxiUI() {
        binding.titleBar.setCloseListener {
            dismiss()
            callback?.onBackToHomeClick()
        }
        binding.belowPrimaryButton.setBelowText(getString(R.string.alert_button_IKnow))
        binding.belowPrimaryButton.setSecondButtonText(getString(R.string.reservation_send_page_btn_title))
        binding.belowPrimaryButton.setButtonClickListener {
            dismiss()
            callback?.onBackToHomeClick()
        }
        binding.belowPrimaryButton.setSecondButtonClickListener {
            dismiss()
            callback?.onOpenSchedulePageClick()
        }
    }

    /**
     * The success-notice analytics event fires every time this view is set up. The second button
     * is hidden, leaving only the pickup booking button.
     */
    private fun setupAirportTaxiUI() {
        setMixpanelEventForAirportBookingSuccessNotice()
        binding.titleBar.setCloseListener {
            dismiss()
            callback?.onBackToAirportEntranceClick()
        }
        binding.belowPrimaryButton.setSecondButtonVisible(false)
        binding.belowPrimaryButton.setBelowText(getString(R.string.appointment_btn_title_book_airport_pickup_now))
        binding.belowPrimaryButton.setButtonClickListener {
            setAnalyticsEventForAirportBookingPickupClicked()
            // A false result, or no listener at all, keeps the sheet open, which lets the host
            // refuse the pickup booking.
            if (callback?.onBookingPickupClick()==true) {
                dismiss()
            }
        }
    }

    private fun setView(){
        initSuperAppAppearance()
        // From API 33 the typed getSerializable is used; older versions use the untyped call with
        // a safe cast, so a missing or wrongly typed extra yields null instead of throwing.
        val vehicleObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(EXTRA_KEY_VEHICLE, VehicleObj::class.java)
        }else {
            arguments?.getSerializable(EXTRA_KEY_VEHICLE) as? VehicleObj
        }
        val argumentDriver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(EXTRA_KEY_DRIVER, DriverInfoObj::class.java)
        }else {
            arguments?.getSerializable(EXTRA_KEY_DRIVER) as? DriverInfoObj
        }
        // 車輛內的司機資料優先
        val driver = vehicleObj?.driverInfo ?: argumentDriver
        // 服務類型
        vehicleObj?.let { binding.tvServiceType.text = context?.getString(OrderSrvType.getScheduleTripServiceTypeTitle(it)) }
        // 時間
        vehicleObj?.bookTime?.let { bookTime ->
            context?.let {
                // The time row is set only when bookTime is non-null. Hourly designated-driver
                // trips instead show the start and end time from hourlyDriverInfo, passing -1 for
                // any missing end. All other types format bookTime itself.
                binding.tvTime.text = if (OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value == vehicleObj.srvType) {
                    val startTime: Long = vehicleObj.hourlyDriverInfo?.startTime ?: -1L
                    val endTime: Long = vehicleObj.hourlyDriverInfo?.endTime ?: -1L
                    TimeUtil.getFullDateFormatStringForHourlyDriver(it, startTime, endTime)
                } else {
                    TimeUtil.getFullDateFormatString(it, bookTime)
                }
            }
        }
        // 上車地址
        vehicleObj?.gisFrom?.address?.let { binding.tvPickUpAddress.text = it }
        // 下車地址
        val dropOffAddress = vehicleObj?.gisTo?.address
        // Only a null address hides the drop-off row; an empty string still shows the row, blank.
        if (dropOffAddress != null) {
            binding.llDropOffAddress.visibility = View.VISIBLE
            binding.tvDropOffAddress.text = dropOffAddress
        } else {
            binding.llDropOffAddress.visibility = View.GONE
        }
        // Both designated-driver service types hide the plate and vehicle rows, since no vehicle
        // belongs to the order.
        if (vehicleObj?.srvType == OrderSrvType.DESIGNATED_DRIVER.value || vehicleObj?.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value) {
            // 車牌不顯示
            binding.llLicensePlateNumber.visibility = View.GONE
            // 車型不顯示
            binding.llVehicleType.visibility = View.GONE
        } else {
            // 車牌
            if(vehicleObj?.driverInfo?.carLicNum.isNullOrEmpty().not()) {
                // The plate comes only from the vehicle's own driverInfo, not the merged driver;
                // when it is empty, the text keeps whatever the layout set.
                binding.tvLicensePlateNumber.text = vehicleObj?.driverInfo?.carLicNum
            }
            // 車型
            // 品牌
            val brand = driver?.extensionInfo?.brand?.let { driver.extensionInfo?.brand }
            // 車款
            val series = driver?.extensionInfo?.series?.let { driver.extensionInfo?.series }
            // 車門
            val doors = driver?.carDoors
            // 顏色
            val color = driver?.carColor
            // For example, brand Toyota, series Wish, 5 doors and color 白 render as "Toyota Wish
            // (5 門白)".
            binding.tvVehicleType.text = "$brand $series (" + doors + " 門" + color + ")"
        }
        // 司機名字
        if (!driver?.name.isNullOrEmpty()) {
            binding.tvDriver.text = driver?.name
        } else{
            binding.llDriver.visibility = View.GONE
        }
        // 駕駛證號
        vehicleObj?.carNo?.let { binding.tvDriverNumber.text = it }
        // 費用
        val fee = if (vehicleObj?.ordExInfo != null) vehicleObj.ordExInfo?.fee else vehicleObj?.normalFee
        // The fee comes from ordExInfo whenever ordExInfo exists, even if its fee is null;
        // otherwise it comes from normalFee. The row is shown only for fee > 0 and is never hidden
        // here. The divider below checks only that fee is non-null.
        if (fee != null) {
            if(fee > 0){
                binding.tvFee.text = StringFormatUtil.getFareNumberStringWithMoney(fee)
                binding.llFee.visibility = View.VISIBLE
            }
        }
        // 比率
        val rate = vehicleObj?.ordExInfo?.rate?.toDouble()?.takeIf { it > 0.0 }
        // Only a positive rate is shown, formatted through credit_bound_format; zero, negative or
        // missing rates leave the row as the layout set it.
        if (rate != null) {
            binding.tvRate.text = getString(R.string.credit_bound_format, rate)
            binding.llRate.visibility = View.VISIBLE
        }
        // 分隔線
        binding.divider2.visibility = if (fee != null || rate != null) View.VISIBLE else View.GONE
    }

    /**
     * Runs before any data is filled in and applies fixed colors, backgrounds and sp sizes to each
     * row. It does nothing if the fragment has no context.
     */
    private fun initSuperAppAppearance(){
        context?.let {
            binding.tvScheduleInfo.setTextColor(ContextCompat.getColor(it, R.color.gray_700))
            binding.tvScheduleInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.llScheduleInfo.background = ContextCompat.getDrawable(it, R.drawable.bg_schedule_info_dialog_super_app)
            binding.tvServiceType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

            binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            setSuperAppTextStyle(binding.tvPickUpAddressTitle, binding.tvPickUpAddress)

            setSuperAppTextStyle(binding.tvDropOffAddressTitle, binding.tvDropOffAddress)

            binding.divider.setBackgroundColor(ContextCompat.getColor(it, R.color.gray_400))

            setSuperAppTextStyle(binding.tvLicensePlateNumberTitle, binding.tvLicensePlateNumber)
            setSuperAppTextStyle(binding.tvVehicleTypeTitle, binding.tvVehicleType)

            setSuperAppTextStyle(binding.tvDriverTitle, binding.tvDriver)
            setSuperAppTextStyle(binding.tvDriverNumberTitle, binding.tvDriverNumber)

            setSuperAppTextStyle(binding.tvRateTitle, binding.tvRate)
            setSuperAppTextStyle(binding.tvFeeTitle, binding.tvFee)
            binding.divider2.setBackgroundColor(ContextCompat.getColor(it, R.color.gray_400))
        }
    }

    /**
     * Pairs a 14sp gray_600 title with a 14sp black value, using each view's own context for color
     * lookup.
     */
    private fun setSuperAppTextStyle(title: TextView, content: TextView) {
        title.setTextColor(ContextCompat.getColor(title.context, R.color.gray_600))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        content.setTextColor(ContextCompat.getColor(content.context, R.color.black))
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * Another way to set the same listener as the internal callback field; a later call replaces
     * the earlier one.
     */
    fun setOnActionClickListener(callback: OnActionClickListener) {
        this.callback = callback
    }

}
