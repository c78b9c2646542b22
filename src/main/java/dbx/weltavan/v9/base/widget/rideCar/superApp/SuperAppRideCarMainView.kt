/*
 * Builds the ride-in-progress panel: a FrameLayout that inflates one composite layout and forwards
 * most calls to its child widgets (title, driver actions, trip locations, passenger data, payment,
 * cancel button, banner pages and an ad compose view). Its only state of its own is
 * isDesignatedDriver, which setDriverInfo writes and setCancelCallCarBtnText reads. For that
 * reason setDriverInfo must run first, or the cancel button gets the non-designated wording. The
 * host must forward onResume and onPause to the banner pages. It also reports pixel and dp heights
 * that a bottom-sheet host can use for its peek and half-expanded states.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.n010.taiwantaxiads.AdListener
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewSuperAppRideCarBinding
import dbx.weltavan.v9.base.compose.components.AdLayoutType
import dbx.weltavan.v9.base.compose.components.TTAdBanner
import dbx.weltavan.v9.base.manager.ADServiceManager
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarLocationModel

class SuperAppRideCarMainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewSuperAppRideCarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts false and changes only in setDriverInfo. It is read only when the cancel button text
     * is built.
     */
    private var isDesignatedDriver = false

    fun setRideCarTitle(title: String?) {
        binding.rideCarTitleView.setRideCarTitle(title)
    }

    /**
     * Description - 設置徵召段秒數動畫是否要顯示
     *
     * @param visibility 是否要顯示
     */
    fun setRideCarCountDownTime(visibility: Int) {
        // The Int is passed unchanged to the title view.
        binding.rideCarTitleView.setRideCarCountDownTimeDisplay(visibility)
    }

    fun setAnnouncementBannerMessage(message: String) {
        binding.announcementBanner.text = message
    }

    fun setAnnouncementBannerVisibility(isVisible: Boolean) {
        binding.clAnnouncementBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setAnnouncementBannerOnClick(onClick: (() -> Unit)?) {
        // A listener is always installed. A null onClick makes the tap do nothing rather than
        // removing the listener.
        binding.announcementBannerMoreInfo.setOnClickListener { onClick?.invoke() }
    }

    private fun setMonkeyBranchingText(hint: String?) {
        binding.rideCarTitleView.setMonkeyBranchingText(hint)
    }

    /**
     * 取得叫車狀態下的倒數計時View
     */
    fun getTvCountDownTimerItemView(): TextView {
        return binding.rideCarTitleView.getTvCountDownTimerView()
    }

    fun setDriverInfo(vehicleObj: VehicleObj) {
        // True only for the two designated-driver service types, per trip or by the hour. Any
        // other srvType leaves it false.
        isDesignatedDriver = (vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER.value ||
            vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value)
        binding.rideCarDriverActionView.resetDriverInfo(vehicleObj)
        // The driver action view is made visible here, and no method of this class hides it again.
        binding.rideCarDriverActionView.visibility = View.VISIBLE
        // With no monkeyBranching object, a null hint is passed on to the title view.
        setMonkeyBranchingText(vehicleObj.monkeyBranching?.hint)
    }

    fun setDriverInfoOnClickListener(onClick: () -> Unit) {
        binding.rideCarDriverActionView.setDriverInfoOnClickListener(onClick)
    }

    fun setDriverCertifiedInfo(certificationList: MutableList<DriverInfoCertificationObj>?) {
        binding.rideCarDriverActionView.setDriverCertifiedInfo(certificationList)
    }

    fun setDriverCertifiedOnClickListener(onClick: () -> Unit) {
        binding.rideCarDriverActionView.setDriverCertifiedOnClickListener(onClick)
    }

    fun setActionText(rideCarActionText: RideCarActionText) {
        binding.rideCarDriverActionView.setActionText(rideCarActionText)
    }

    fun setActionIcon(rideCarActionIcon: RideCarActionIcon) {
        binding.rideCarDriverActionView.setActionIcon(rideCarActionIcon)
    }

    /**
     * 等待接駕階段按鈕
     * */
    fun setWaitCarAction(
        onActionOneClick: () -> Unit,
        onActionTwoClick: () -> Unit
    ) {
        binding.rideCarDriverActionView.setWaitCarAction(
            onActionOneClick,
            onActionTwoClick
        )
    }

    /**
     * 行程中確認資訊按鈕
     * */
    fun setOnCarAction(
        onActionOneClick: () -> Unit,
        onActionTwoClick: () -> Unit,
        onActionThreeClick: () -> Unit
    ) {
        binding.rideCarDriverActionView.setOnCarAction(
            onActionOneClick,
            onActionTwoClick,
            onActionThreeClick
        )
    }

    /**
     * 設定聊天室是否有未讀訊息
     */
    fun setChatRoomReadBadgeVisible(isUnReadMessages: Boolean = false) {
        binding.rideCarDriverActionView.setChatRoomReadBadgeVisible(isUnReadMessages)
    }

    fun setRideLocationList(locationList: List<RideCarLocationModel>, onChangeLocation: (Int) -> Unit) {
        // For an empty list, the service-hours row decides the result. If that row shows, only the
        // address part is hidden. Otherwise the whole trip section and its divider are hidden. A
        // later non-empty list does not make that section visible again;
        // setLocationViewVisibility(true) does.
        if (locationList.isEmpty()) {
            if (binding.rideCarTripLocationView.getServiceHoursVisibility()) {
                binding.rideCarTripLocationView.setLocationAddressVisibility(false)
            } else {
                setLocationViewVisibility(false)
            }
            return
        }
        binding.rideCarTripLocationView.resetLocations(locationList, onChangeLocation)
    }

    fun setServiceHour(serviceHour: String) {
        binding.rideCarTripLocationView.setServiceHour(serviceHour)
    }

    /*** 設定服務時段欄位是否要顯示 */
    fun setServiceHourVisibility(isVisible: Boolean) {
        binding.rideCarTripLocationView.setServiceHoursVisibility(isVisible)
    }

    fun setLocationViewVisibility(isVisible: Boolean) {
        // The divider and the trip location view are toggled together so that no orphan divider is
        // left.
        binding.dividerTripLocation.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.rideCarTripLocationView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** 設定位置資訊是否要顯示 */
    fun setLocationAddressVisibility(isVisible: Boolean) {
        binding.rideCarTripLocationView.setLocationAddressVisibility(isVisible)
    }

    fun setPassengerInfoVisibility(isVisible: Boolean) {
        binding.rideCarPassengerDataView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.dividerPassengerData.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPassengerInfo(passengerInfoModel: PassengerInfoModel) {
        binding.rideCarPassengerDataView.setPassengerInfo(passengerInfoModel)
    }

    fun setDrivingProtectionVisibility(isVisible: Boolean) {
        binding.clDrivingProtection.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPaymentName(paymentName: String?) {
        binding.rideCarPaymentDetailView.setPaymentName(paymentName)
    }

    fun setPaymentDetailInfo(paymentDetailInfo: PaymentDetailInfo, onChangePayment: () -> Unit) {
        binding.rideCarPaymentDetailView.setPaymentDetailInfo(paymentDetailInfo, onChangePayment)
    }

    fun setCancelCallCarBtnText() {
        // isDesignatedDriver is read at call time. For example, after setDriverInfo with srvType
        // DESIGNATED_DRIVER the button shows common_title_cancel_help_drive. With no prior
        // setDriverInfo it shows common_title_cancelToSearch.
        binding.rideCarCancelCallCarView.setCancelBtnText(
            context?.getString(
                if (isDesignatedDriver) R.string.common_title_cancel_help_drive
                else R.string.common_title_cancelToSearch
            )
        )
    }

    fun setCancelCallCarBtnClickListener(onClick: () -> Unit) {
        binding.rideCarCancelCallCarView.setCancelBtnOnClickListener(onClick)
    }

    fun setCancelCallCarBtnVisibility(isVisible: Boolean) {
        binding.rideCarCancelCallCarView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun onResume() {
        binding.viewBannerPages.onResume()
    }

    fun onPause() {
        binding.viewBannerPages.onPause()
    }

    fun setADBanner(adListener: AdListener) {
        // When ads are off, the compose view is hidden and no content is set, so adListener is
        // never called.
        if (!ADServiceManager.isAdsEnabled) {
            hideADBannerView()
            return
        }

        binding.adBannerComposeView.run {
            visibility = View.VISIBLE
            // setContent replaces any earlier composition, so calling setADBanner again rebuilds
            // the banner instead of adding a second one.
            setContent {
                // make admobs scrollable by nestedscroll
                val nestedScrollModifier = Modifier.nestedScroll(
                    connection = rememberNestedScrollInteropConnection()
                )

                // Clicks and load failures from the banner are forwarded to the given adListener.
                TTAdBanner(
                    modifier = nestedScrollModifier,
                    type = AdLayoutType.ADMOBS_DRIVING,
                    onEvent = { adListener.onAdClicked(it) },
                    onDismiss = { adListener.onAdLoaded() },
                    onError = { adListener.onAdFailedToLoad(it) }
                )
            }
        }
    }

    fun hideADBannerView() {
        binding.adBannerComposeView.visibility = View.GONE
    }

    fun getPeekHeight(): Int {
        // The divider's top edge is in pixels, relative to its direct parent. Before layout it
        // reads 0.
        return binding.dividerDriverAction.top
    }

    fun scrollToTop() {
        binding.nestedScrollView.smoothScrollTo(0, 0)
    }

    /*** 取得Peek height(bottom_sheet折疊高度) in dp */
    fun getPeekHeightDp(): Int {
        // Pixels are converted with ScreenUtil, and toInt truncates any fraction, so 300.7 becomes
        // 300.
        return ScreenUtil().convertPixelToDp(getPeekHeight().toFloat(), context).toInt()
    }

    /*** 取得半展開高度(bottom_sheet half expand高度) in dp */
    fun getHalfExpandedHeightDp(): Int {
        // If the parent is not a View or has no height yet, the view's own height is used instead.
        // For example, with a parent 2000 px tall and this view's top at 800, the result is 1200
        // px before conversion to dp.
        val parentHeight = (parent as? View)?.height ?: 0
        val height = if (parentHeight > 0) (parentHeight - this.top) else this.height
        return ScreenUtil().convertPixelToDp(height.toFloat(), context).toInt()
    }
}
