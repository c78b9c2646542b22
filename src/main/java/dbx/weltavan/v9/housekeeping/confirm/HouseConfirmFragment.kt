/*
 * Shows the home-cleaning booking summary before payment and passes the pay action to the
 * presenter. onViewCreated binds the layout, builds the Dagger component and injects the
 * presenter. It then registers the coupon result listener and fills the screen from the fragment
 * arguments. The booking and the chosen coupon are held in two fields. The pay button reads both
 * at click time. Back navigation hands the coupon over under the booking request key before
 * popping. The attention button gets its click action only once setAttentionBtnContent is called.
 */
package dbx.weltavan.v9.housekeeping.confirm

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentHouseConfirmBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHousePaid
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventReservationExplained
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.car.extensions.backToSetting
import dbx.weltavan.v9.car.extensions.couponSelectedReserve
import dbx.weltavan.v9.housekeeping.confirm.di.DaggerHouseConfirmComponent
import dbx.weltavan.v9.housekeeping.confirm.di.HouseConfirmComponent
import dbx.weltavan.v9.housekeeping.confirm.util.HouseTimeUtil
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.housekeeping.dialog.AttentionDialogFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

class HouseConfirmFragment : BaseV9Fragment(R.layout.fragment_house_confirm), HouseConfirmContract.View {

    @Inject
    lateinit var presenter: HouseConfirmPresenter

    private lateinit var binding: FragmentHouseConfirmBinding
    private var houseBookingObj: HouseBookingObj? = null
    private var currentCouponObj: CouponObj? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is assigned first because initView and the listeners it sets all write to
        // its views.
        binding = FragmentHouseConfirmBinding.bind(view)

        // Injection must come before bindView; reading presenter before inject throws
        // UninitializedPropertyAccessException.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()

        setListener()
        initView()
    }

    /**
     * Built on first access and then cached. The fragment is bound into the graph. The application
     * must be a WeltaVanApplication, or the cast throws ClassCastException.
     */
    val component: HouseConfirmComponent by lazy {
        val appComponent = (requireActivity().application as WeltaVanApplication).appComponent

        DaggerHouseConfirmComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
    }

    private fun initView() {
        setTitleBarPadding()

        // From API 33 the typed getSerializable overload is used; older versions cast with as?. A
        // missing key or a value of another type therefore leaves houseBookingObj null, which
        // leaves the texts unset and makes the pay button do nothing.
        houseBookingObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "HOUSE_BOOKING_DATA",
                HouseBookingObj::class.java
            )
        } else {
            (arguments?.getSerializable("HOUSE_BOOKING_DATA") as? HouseBookingObj)
        }

        // The coupon is optional: null means no coupon is passed to goPayment or handed back on
        // navigation.
        currentCouponObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                HOUSE_KEEPING_CURRENT_COUPON,
                CouponObj::class.java
            )
        } else {
            (arguments?.getSerializable(HOUSE_KEEPING_CURRENT_COUPON) as? CouponObj)
        }


        setTitleText()
        houseBookingObj?.let { setText(it) }
        setPayBtn()

        presenter.getAppointmentNotes()

        // The back arrow and onBackPressed run the same steps: hand over the held coupon under the
        // booking request key, then goBack.
        binding.titleBar.setLeftButton(R.drawable.housekeeping_left_green) {
            couponSelectedReserve("SELECT_COUPON_BOOKING_REQUEST", currentCouponObj)
            goBack()
        }
    }

    private fun setListener() {
        // Each result under this key replaces the held coupon. A bundle with no CouponObj under
        // coupon-data sets it to null. Only the field changes; no text on screen is refreshed.
        setFragmentResultListener(SELECT_COUPON_CONFIRM_REQUEST) { _, bundle ->
            currentCouponObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("coupon-data", CouponObj::class.java)
            } else {
                (bundle.getSerializable("coupon-data") as? CouponObj)
            }
        }
    }

    private fun setTitleText() {
        binding.titleHouseService.tvTitle.text = "居家清潔服務"
        binding.titleOrderInfo.tvTitle.text = "訂單資訊"
    }

    /**
     * backToSetting runs only when booking data exists, but popBack always runs.
     */
    private fun goBack() {
        houseBookingObj?.let { backToSetting(it) }
        this.popBack()
    }

    override fun setAttentionBtnContent(content: String) {
        // Each call replaces the previous click listener. Every click creates a new dialog with
        // the latest content and logs the explanation event.
        binding.btnAttention.setOnClickListener {
            AttentionDialogFragment.newInstance(
                text = content
            ).show(parentFragmentManager, AttentionDialogFragment::class.java.name)

            setMixpanelEventReservationExplained()
        }
    }

    private fun setPayBtn() {
        // The coupon is read at click time, so a coupon that arrives later through the result
        // listener is the one sent to goPayment.
        binding.btnNext.setOnClickListener {
            houseBookingObj?.let {
                presenter.goPayment(it, currentCouponObj)
                setMixpanelEventHousePaid(it)
            }
        }
    }

    private fun setText(houseBookingObj: HouseBookingObj) {
        binding.apply {
            timeContent.text = HouseTimeUtil.getTimeContent(houseBookingObj)
            managerContent.text =
                getManagerContent(houseBookingObj.hKName, houseBookingObj.selectedSolution?.needHousekeeper)
            nameContent.text = houseBookingObj.name
            phoneContent.text = houseBookingObj.phone

            emailContent.text = houseBookingObj.email
            addressContent.text = getCompleteAddress(houseBookingObj)

            noteContent.text = houseBookingObj.note

            // A null or empty note hides both the note title and its text.
            val isShowWithNoteText = !houseBookingObj.note.isNullOrEmpty()
            setNoteColumnVisibility(isShowWithNoteText)
        }
    }

    private fun getCompleteAddress(houseBookingObj: HouseBookingObj): String {
        return houseBookingObj.selectedCity?.cityName + houseBookingObj.selectedDistrict?.districtName + houseBookingObj.address
    }

    private fun setNoteColumnVisibility(isShow: Boolean) {
        binding.noteTitle.isVisible = isShow
        binding.noteContent.isVisible = isShow
    }

    /**
     * Example: needHouseKeeper "2" with name "A" gives "2人（指定管家）/ A", while a null or blank name
     * gives "2人".
     */
    private fun getManagerContent(houseKeeperName: String?, needHouseKeeper: String?): String {
        return if (!houseKeeperName.isNullOrBlank() && houseKeeperName.isNotEmpty()) {
            "$needHouseKeeper" + "人（指定管家）/ $houseKeeperName"
        } else {
            "$needHouseKeeper" + "人"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // presenter is assigned only by inject in onViewCreated. The check avoids
        // UninitializedPropertyAccessException when the view is torn down before injection
        // happened.
        if (this::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onBackPressed(): Boolean {
        couponSelectedReserve("SELECT_COUPON_BOOKING_REQUEST", currentCouponObj)
        goBack()
        return false
    }

    private fun setTitleBarPadding() {
        // Top padding equal to the status bar height places the title bar's content below the
        // status bar.
        val statusBarHeight = ScreenUtil().getStatusBarHeight(resources)
        binding.titleBar.setPadding(0, statusBarHeight, 0, 0)
    }

    companion object {
        /**
         * Argument key for the optional coupon that initView reads.
         */
        const val HOUSE_KEEPING_CURRENT_COUPON = "HOUSE_KEEPING_CURRENT_COUPON"
        /**
         * Fragment result key; results under it replace the held coupon.
         */
        const val SELECT_COUPON_CONFIRM_REQUEST = "SELECT_COUPON_CONFIRM_REQUEST"
    }
}
