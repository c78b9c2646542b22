/*
 * Runs the housekeeping booking screen: the user picks a service plan, a date, a time slot, then
 * fills in contact details and an address before moving to confirmation. The fragment serves as
 * the presenter's View, and both sides read and write the presenter's houseKeepingObj, which holds
 * the plan, date, time and contact fields. Sections appear in order: the calendar once dates
 * arrive in updateAvailableDateList, the time grid after onDateSelected and updateTimeList, and
 * the contact, address, note and terms sections after onItemClick. When the "CHOOSING" argument is
 * true, a housekeeper list comes first and dates are fetched for the housekeeper the user picks.
 */
package dbx.weltavan.v9.housekeeping.booking

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBookingHouseBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseBackClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseChosenDate
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseChosenTime
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseEditPlan
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseNextStep
import dbx.weltavan.v9.base.common.extension.showKeyboard
import dbx.weltavan.v9.base.extension.containsInt
import dbx.weltavan.v9.base.extension.containsOnlyInt
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.HCSolutionObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.calendar.OnDateSelectedListener
import dbx.weltavan.v9.base.widget.picker.TextPickerOptionType
import dbx.weltavan.v9.base.widget.picker.TextPickerOptionsFragment
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.car.extensions.backToHKHome
import dbx.weltavan.v9.housekeeping.booking.data.HouseKeeper
import dbx.weltavan.v9.housekeeping.booking.di.DaggerBookingHouseComponent
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.setCheckBoxButtonTint
import dbx.weltavan.v9.payment.views.setHintText
import javax.inject.Inject
import org.threeten.bp.LocalDate

/**
 * Receives calendar picks, time-slot taps and housekeeper picks through the implemented listener
 * interfaces, and presenter results through BookingHouseContract.View.
 */
class BookingHouseFragment : BaseV9Fragment(R.layout.fragment_booking_house), BookingHouseContract.View,
    ItemClickListener, OnDateSelectedListener, HouseKeeperSelected {

    companion object {
        const val HOUSE_BOOKING_DATA = "HOUSE_BOOKING_DATA"
        /**
         * Fragment-result key; the result bundle carries the chosen coupon under "coupon-data".
         */
        const val SELECT_COUPON_BOOKING_REQUEST = "SELECT_COUPON_BOOKING_REQUEST"
    }

    private val binding: FragmentBookingHouseBinding by viewBinding(FragmentBookingHouseBinding::bind)

    @Inject
    lateinit var presenter: BookingHousePresenter

    /**
     * Built lazily on first use in onViewCreated; the cast requires the host application to be a
     * WeltaVanApplication.
     */
    val component by lazy {
        DaggerBookingHouseComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    private lateinit var cleanTimeAdapter: CleanTimeAdapter
    private lateinit var houseKeeperAdapter: HouseKeeperAdapter

    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Fields outlive the view, so the last fetched time slots stay cached and setTimeSelector can
     * refill a re-created grid and restore the selected slot.
     */
    private val timeList = mutableListOf<String>()
    /**
     * Cached like timeList so that setCalendarView can restore the available dates on a re-created
     * view.
     */
    private val availableDateList = mutableListOf<LocalDate>()

    /**
     * null means the terms error has never been shown, true means it is showing, and false means
     * it was shown and later cleared by checking the box; the checkbox tint logic depends on these
     * three states.
     */
    private var isShowAppointmentNoteHint: Boolean? = null

    private var isHouseKeeperSelected = false
    private var houseKeeperLayoutManager: RecyclerView.LayoutManager? = null
    private var currentCouponObj: CouponObj? = null
    /**
     * Because this field survives view re-creation, a returning view shows every section at once
     * instead of requesting dates again.
     */
    private var isDataLoaded = false
    private var selectedHouseKeeper: HouseKeeper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to come before any presenter use, and setHouseKeepingObj has to come
        // before initView, because most of the setters read presenter.houseKeepingObj.
        component.inject(this)
        presenter.bindView(this)
        presenter.setHouseKeepingObj(arguments)
        presenter.onViewCreated()

        setListener()

        initView()
    }

    private fun setListener() {
        // The coupon is only kept here and is passed on to goToConfirmPage when Next is tapped.
        setFragmentResultListener(SELECT_COUPON_BOOKING_REQUEST) { _, bundle ->
            currentCouponObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                // API 33 and later use the typed overload; older versions fall back to a safe
                // cast, which yields null if the value is not a CouponObj.
                bundle.getSerializable("coupon-data", CouponObj::class.java)
            else
                bundle.getSerializable("coupon-data") as? CouponObj
        }
    }

    private fun setAppointmentClickListenerAndText() {
        binding.cbAppointment.text =
            "請注意！工程結束後過度髒亂的空間清掃不接單，平台保留主動取消訂單權利！同意此規則請打勾。"
        binding.cbAppointment.setOnClickListener {
            if (binding.cbAppointment.isChecked) {
                // Checking the box after a failed Next attempt hides the error and marks it as
                // cleared (false).
                if (binding.checkBoxErrorMsg.visibility == View.VISIBLE) {
                    binding.checkBoxErrorMsg.visibility = View.GONE
                    isShowAppointmentNoteHint = false
                }

                // A box that never showed the error keeps its default tint; green is applied only
                // after an error has been shown.
                if (isShowAppointmentNoteHint != null) {
                    binding.cbAppointment.setCheckBoxButtonTint(
                        R.color.primary_green,
                        R.color.black
                    )
                }
            } else {
                // Unchecking returns to the neutral tint only once the error has been cleared.
                if (isShowAppointmentNoteHint == false) {
                    binding.cbAppointment.setCheckBoxButtonTint(
                        R.color.mercury,
                        R.color.black
                    )
                }
            }
        }
    }

    private fun stopShimmer3() {
        binding.shimmerLayout3.visibility = View.GONE
        binding.shimmerLayout3.stopShimmerAnimation()
    }

    /**
     * Used when the view is re-created with data already loaded, so that every section is visible
     * and Next is enabled.
     */
    private fun setAllViewVisible() {
        binding.clTime.visibility = View.VISIBLE
        setClCalendarVisibility(View.VISIBLE)
        binding.clContact.visibility = View.VISIBLE
        binding.clAddress.visibility = View.VISIBLE
        binding.clNote.visibility = View.VISIBLE
        binding.clAppointment.visibility = View.VISIBLE
        binding.btnNext.isEnabled = true

        binding.scrollView.smoothScrollTo(0, binding.clService.top)
    }

    private fun setNote() {
        binding.etNote.setText(presenter.houseKeepingObj?.note)
        binding.etNote.setHintText(binding.tilNote, "若有備註再輸入即可，可留空", "備註")
    }

    private fun initView() {
        // A true "CHOOSING" argument switches the screen to the housekeeper flow.
        isHouseKeeperSelected = arguments?.getBoolean("CHOOSING") ?: false

        if (isDataLoaded) {
            setAllViewVisible()
        } else {
            // In the general flow, dates are requested right away and the housekeeper section
            // stays hidden.
            if (!isHouseKeeperSelected) {
                binding.clHouseKeeper.visibility = View.GONE

                startShimmer()
                presenter.getHCServiceAllDatesByCondition()

                isDataLoaded = true
            } else {
                // In the housekeeper flow, dates are requested later, from houseKeeperSelected.
                binding.clHouseKeeper.visibility = View.VISIBLE

                presenter.getCustomerTop5ServiceHK()
            }
        }

        setTitleBar()
        setTitleText()

        setAppointmentClickListenerAndText()

        // setTimeSelector must run within this sequence before any user action, because clearTime
        // and updateTimeList use the lateinit cleanTimeAdapter.
        setHouseKeeperSelector()

        setServiceSelector()

        setCalendarView()

        setTimeSelector()
        setContact()

        setAddress()

        setNextBtn()

        setNote()
    }

    private fun setHouseKeeperSelector() {
        // Passing the previously chosen name lets a re-created list highlight that housekeeper
        // again.
        houseKeeperAdapter = HouseKeeperAdapter(this, selectedHouseKeeper?.name)
        houseKeeperLayoutManager = LinearLayoutManager(context)
        binding.rvHouseKeeperSelector.layoutManager = houseKeeperLayoutManager
        binding.rvHouseKeeperSelector.adapter = houseKeeperAdapter
    }

    private fun setCalendarView() {
        binding.calendarView.calendarMonthAdapter.onDateSelectedListener = this

        if (availableDateList.isNotEmpty()) {
            binding.calendarView.setAvailableDates(availableDateList)
        }

        // The date is stored as LocalDate.toString text and parsed back here, which selects that
        // day and moves the calendar to its month.
        presenter.houseKeepingObj?.date?.let {
            binding.calendarView.setSelectedDate(LocalDate.parse(it))
            binding.calendarView.setCalendarTitle(LocalDate.parse(it))
        }
    }

    private fun setTitleText() {
        binding.titleServicePlan.tvTitle.text = "服務方案"
        binding.titleChoiceDate.tvTitle.text = "選擇日期"
        binding.titleChoiceTime.tvTitle.text = "選擇時段"
        binding.titleContact.tvTitle.text = "聯絡資訊"
        binding.titleAddress.tvTitle.text = "服務地址"
        binding.titleNote.tvTitle.text = "備註"
        binding.titleAppointment.tvTitle.text = "預約須知"
    }

    private fun startShimmer() {
        binding.shimmerLayout1.visibility = View.VISIBLE
        binding.shimmerLayout2.visibility = View.VISIBLE
        binding.shimmerLayout1.startShimmerAnimation()
        binding.shimmerLayout2.startShimmerAnimation()
    }

    private fun setTitleBar() {
        setTitleBarPadding()
        binding.titleBar.setLeftButton(R.drawable.housekeeping_left_green) {
            goBack()
        }
    }

    private fun goBack() {
        val selectedIndex = presenter.houseKeepingObj?.selectedPlanIndex

        // The home screen is told about the plan index only when one exists; the analytics event
        // and the pop run in either case.
        if (selectedIndex != null) backToHKHome(
            presenter.houseKeepingObj,
            selectedIndex
        )

        setMixpanelEventHouseBackClicked()
        popBack()
    }

    private fun setServiceSelector() {
        val pickerType = TextPickerOptionType.PICKER_PLAN
        val options = presenter.houseKeepingObj?.solutionStringList?.toTypedArray()
        val list = presenter.houseKeepingObj?.solutionList

        // Without a selected plan the picker is not wired up
        var selectIndex = presenter.houseKeepingObj?.selectedPlanIndex ?: return
        val selection = presenter.houseKeepingObj?.selectedSolution
        if (selection != null) {
            setPlanText(selection)
        }

        binding.servicePlanClickArea.setOnClickListener {
            val picker = TextPickerOptionsFragment.newInstance(
                pickerType.name,
                pickerType.title,
                options,
                selectIndex
            )

            // The result listener is registered again, under the picker type's name, just before
            // each picker is shown.
            activity?.supportFragmentManager?.let { it1 ->
                setFragmentResultListener(pickerType.name) { _, bundle ->
                    selectIndex = bundle.getInt(pickerType.name)

                    val selection = list?.get(selectIndex)
                    val selectedIndex = presenter.houseKeepingObj?.selectedPlanIndex
                    // Choosing the plan that is already selected keeps the date and time and only
                    // re-checks the Next button.
                    if (selectedIndex != null && selectedIndex == selectIndex) {
                        checkNextBtnEnable()
                        return@setFragmentResultListener
                    }

                    if (selection != null) {
                        setPlanText(selection)
                        // The amount reads "$-" until onItemClick asks for a price and
                        // updateHCSolutionPrice returns one.
                        binding.tvAmount.text = "$-"

                        setMixpanelEventHouseEditPlan(selection.subName)
                    }

                    // A new plan makes the chosen date and time invalid, so the sections below the
                    // calendar are hidden, dates are refetched and the slot is cleared.
                    presenter.houseKeepingObj?.selectedPlanIndex = selectIndex

                    onlyDisplayCalendar()
                    refreshCalendar()
                    clearTime()

                    // The date was just set to null, so this disables Next.
                    checkNextBtnEnable()
                }

                picker.show(it1, picker.tag)
            }
        }
    }

    /**
     * The calendar is left as it is here; refreshCalendar hides it separately until the new dates
     * arrive.
     */
    private fun onlyDisplayCalendar() {
        setClTimeVisibility(View.GONE)
        setClAddressVisibility(View.GONE)
        setClContactVisibility(View.GONE)
        setClNoteVisibility(View.GONE)
        setClAppointmentVisibility(View.GONE)
    }

    private fun setClAppointmentVisibility(visibility: Int) {
        binding.clAppointment.visibility = visibility
    }

    private fun setClNoteVisibility(visibility: Int) {
        binding.clNote.visibility = visibility
    }

    private fun setClContactVisibility(visibility: Int) {
        binding.clContact.visibility = visibility
    }

    private fun setClAddressVisibility(visibility: Int) {
        binding.clAddress.visibility = visibility
    }

    /**
     * Clears both the stored time and the grid's highlight so they stay in step.
     */
    private fun clearTime() {
        presenter.houseKeepingObj?.time = null
        cleanTimeAdapter.clearSelectedTime()
    }

    /**
     * For example, needHousekeeper 2 and needHours 3 display "2人，3小時"; the plan is also saved as
     * selectedSolution.
     */
    private fun setPlanText(selection: HCSolutionObj) {
        binding.textView8.text = selection.subName
        binding.tvServiceAndTime.text =
            "${selection.needHousekeeper}人，${selection.needHours}小時"
        presenter.houseKeepingObj?.selectedSolution = selection
    }

    /**
     * The calendar is hidden behind the shimmer until updateAvailableDateList stops it and shows
     * the calendar again.
     */
    private fun refreshCalendar() {
        presenter.houseKeepingObj?.date = null
        binding.calendarView.clearSelectedDate()

        startShimmer()
        setClCalendarVisibility(View.GONE)

        // In the housekeeper flow, dates come from the chosen housekeeper's schedule.
        val hkName = selectedHouseKeeper?.name
        // When no housekeeper has been picked yet, even the housekeeper flow falls back to the
        // general date list.
        if (isHouseKeeperSelected && hkName != null) presenter.getHKServiceDateTime(hkName)
        else presenter.getHCServiceAllDatesByCondition()
    }

    private fun setTitleBarPadding() {
        // Pads the title bar by the status bar height so its content is drawn below the status
        // bar.
        binding.titleBar.setPadding(0, ScreenUtil().getStatusBarHeight(resources), 0, 0)
    }

    private fun setNextBtn() {
        checkNextBtnEnable()

        binding.btnNext.setOnClickListener {
            // Next is enabled on date and time alone; the contact, address and terms checks run
            // only at click time.
            if (!isInfoCompleted()) {
                showErrorHint()
                return@setOnClickListener
            }

            // The typed fields are written back to the shared object before navigating, so a
            // return to this screen refills them through setContact and setAddress.
            presenter.houseKeepingObj?.apply {
                name = binding.etName.text.toString()
                phone = binding.etPhone.text.toString()
                email = binding.etEmail.text.toString()
                address = binding.etAddress.text.toString()
                note = binding.etNote.text.toString()
            }

            presenter.goToConfirmPage(presenter.houseKeepingObj, currentCouponObj)
            setMixpanelEventHouseNextStep(presenter.houseKeepingObj)
        }
    }

    /**
     * Uses the same checks as isInfoCompleted and sets an error text on every field that fails
     * one.
     */
    private fun showErrorHint() {
        if (binding.etName.text?.isEmpty() == true) {
            binding.tilName.error = "請輸入姓名"
        } else if (binding.etName.text.toString().containsInt()) {
            binding.tilName.error = "請輸入正確格式"
        }

        if (binding.etPhone.text?.isEmpty() == true) {
            binding.tilPhone.error = "請輸入電話"
        } else if (binding.etPhone.text?.toString()?.containsOnlyInt() == false) {
            binding.tilPhone.error = "請輸入數字"
        }

        if (binding.etEmail.text?.isEmpty() == true) {
            binding.tilEmail.error = "請輸入信箱"
        } else if (binding.etEmail.text?.toString()?.contains("@") == false) {
            binding.tilEmail.error = "請輸入正確的信箱格式"
        }

        if (binding.etAddress.text?.isEmpty() == true) {
            binding.tilAddress.error = "請輸入地址"
        } else if (binding.etAddress.text?.isBlank() == true) {
            binding.tilAddress.error = "請輸入地址"
        }

        if (!binding.cbAppointment.isChecked) {
            binding.checkBoxErrorMsg.visibility = View.VISIBLE
            binding.cbAppointment.setCheckBoxButtonTint(
                R.color.primary_red,
                R.color.black
            )

            isShowAppointmentNoteHint = true
        }
    }

    /**
     * For example, right after a date is picked, clearTime has set the time to null, so Next stays
     * disabled until a slot is tapped.
     */
    private fun checkNextBtnEnable() {
        binding.btnNext.isEnabled =
            presenter.houseKeepingObj?.time != null && presenter.houseKeepingObj?.date != null
    }

    /**
     * Returns true only when every check passes: a name with no digit according to containsInt, a
     * phone that passes containsOnlyInt, an email containing "@", a non-blank address and a
     * checked terms box.
     */
    private fun isInfoCompleted(): Boolean {
        val name = binding.etName.text
        val phone = binding.etPhone.text
        val email = binding.etEmail.text
        val address = binding.etAddress.text

        return !(name.isNullOrBlank()
                || name.toString().containsInt()
                || phone.isNullOrBlank()
                || !phone.toString().containsOnlyInt()
                || email.isNullOrBlank()
                || !email.toString().contains("@")
                || address.isNullOrBlank()
                || !binding.cbAppointment.isChecked)
    }

    private fun setContact() {
        // Values already stored in the shared object take priority, and the customer profile is
        // used only when the object holds null.
        val name = presenter.houseKeepingObj?.name ?: getUserName()
        val phone = presenter.houseKeepingObj?.phone ?: getUserPhone()
        val email = presenter.houseKeepingObj?.email ?: getUserEmail()
        binding.etName.setText(name)
        binding.etPhone.setText(phone)
        binding.etEmail.setText(email)

        // The empty-field error appears when focus leaves the field and is cleared whenever focus
        // returns.
        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            binding.tilName.error = if (!hasFocus && binding.etName.text?.isEmpty() == true) {
                "請輸入姓名"
            } else {
                null
            }
        }

        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            binding.tilPhone.error = if (!hasFocus && binding.etPhone.text?.isEmpty() == true) {
                "請輸入電話"
            } else {
                null
            }
        }

        binding.etEmail.setOnFocusChangeListener { _, hasFocus ->
            binding.tilEmail.error = if (!hasFocus && binding.etEmail.text?.isEmpty() == true) {
                "請輸入信箱"
            } else {
                null
            }
        }
    }

    private fun getUserEmail() = WeltaVanApplication.commonBean.customerInfo.email

    /**
     * The phone default comes from the account identifier, customerAccount.
     */
    private fun getUserPhone() = WeltaVanApplication.commonBean.customerInfo.customerAccount

    private fun getUserName() = WeltaVanApplication.commonBean.customerInfo.custName

    private fun setAddress() {
        // City and district come from the earlier selection carried in the shared object, and
        // setCityAndDistrictDisable greys them out.
        binding.etCity.setText(presenter.houseKeepingObj?.selectedCity?.cityName)
        binding.etDistrict.setText(presenter.houseKeepingObj?.selectedDistrict?.districtName)
        binding.etAddress.setText(presenter.houseKeepingObj?.address)

        setCityAndDistrictDisable()

        binding.etAddress.setOnFocusChangeListener { _, hasFocus ->
            binding.tilAddress.error =
                if (!hasFocus && binding.etAddress.text?.isEmpty() == true) {
                    "請輸入地址"
                } else {
                    null
                }
        }
    }

    private fun setCityAndDistrictDisable() {
        // Each colour change is skipped if the fragment has no context.
        context?.let {
            binding.etCity.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.gray_400
                )
            )
        }
        context?.let {
            binding.tilCity.setDefaultHintTextColor(
                ContextCompat.getColorStateList(
                    it,
                    R.color.gray_400
                )
            )
        }
        context?.let {
            binding.etDistrict.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.gray_400
                )
            )
        }
        context?.let {
            binding.tilDistrict.setDefaultHintTextColor(
                ContextCompat.getColorStateList(
                    it,
                    R.color.gray_400
                )
            )
        }
    }

    private fun setTimeSelector() {
        cleanTimeAdapter = CleanTimeAdapter(this)
        // A 4-column grid; vertical scrolling is turned off so the grid scrolls with the outer
        // scroll view rather than by itself.
        layoutManager = object : GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvTime.layoutManager = layoutManager
        binding.rvTime.adapter = cleanTimeAdapter

        if (timeList.isNotEmpty()) {
            cleanTimeAdapter.submitList(timeList)
            presenter.houseKeepingObj?.time?.let {
                // If the stored time is no longer in the list, indexOf returns -1 and that value
                // goes to resetSelectedTime.
                val index = timeList.indexOf(it)
                cleanTimeAdapter.resetSelectedTime(index)
            }
        }
    }

    /**
     * Placeholder shown over the time section while time slots are loading.
     */
    private fun startShimmer3() {
        binding.shimmerLayout3.visibility = View.VISIBLE
        binding.shimmerLayout3.startShimmerAnimation()
    }

    /**
     * Hides every section below the time grid; the grid itself becomes visible again in
     * updateTimeList.
     */
    private fun showCalendarAndTime() {
        setClAddressVisibility(View.GONE)
        setClContactVisibility(View.GONE)
        setClNoteVisibility(View.GONE)
        setClAppointmentVisibility(View.GONE)
    }

    private fun setClCalendarVisibility(visibility: Int) {
        binding.clCalendar.visibility = visibility
    }

    private fun setClTimeVisibility(visibility: Int) {
        binding.clTime.visibility = visibility
    }

    private fun stopShimmer() {
        binding.shimmerLayout1.visibility = View.GONE
        binding.shimmerLayout1.stopShimmerAnimation()

        binding.shimmerLayout2.visibility = View.GONE
        binding.shimmerLayout2.stopShimmerAnimation()
    }

    /**
     * Back presses go through goBack, just like the title bar button.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check guards the case where the view is destroyed before injection ran in
        // onViewCreated.
        if (::presenter.isInitialized) presenter.onDestroyView()
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onItemClick(time: String) {
        // Picking a slot sets the time, requests the price for it and reveals the remaining
        // sections.
        presenter.houseKeepingObj?.time = time

        presenter.getHCSolutionPrice()

        checkNextBtnEnable()

        binding.clAddress.visibility = View.VISIBLE
        binding.clContact.visibility = View.VISIBLE
        binding.clNote.visibility = View.VISIBLE
        binding.clAppointment.visibility = View.VISIBLE

        scrollAndFocus()

        setMixpanelEventHouseChosenTime(presenter.houseKeepingObj)
    }

    /**
     * Focus goes to the email field if it is empty, otherwise to the address field if that is
     * empty, otherwise the view scrolls to the note; post waits for layout so that top holds the
     * newly shown section's position.
     */
    private fun scrollAndFocus() {
        if (!binding.etEmail.text.isNullOrEmpty()) {
            if (!binding.etAddress.text.isNullOrEmpty()) {
                binding.clNote.post {
                    binding.scrollView.smoothScrollTo(0, binding.clNote.top)
                }
            } else {
                binding.tilAddress.requestFocus()
                binding.clAddress.post {
                    binding.scrollView.smoothScrollTo(0, binding.clAddress.top)
                    showKeyboard()
                }
            }
        } else {
            binding.tilEmail.requestFocus()
            binding.clContact.post {
                binding.scrollView.smoothScrollTo(0, binding.clContact.top)
                showKeyboard()
            }
        }
    }

    override fun onDateSelected(date: LocalDate) {
        binding.calendarView.calendarMonthAdapter.setSelectedDate(date)

        presenter.houseKeepingObj?.date = date.toString()

        // Slots depend on the date, so any earlier time is cleared and the grid stays hidden
        // behind shimmer until updateTimeList.
        clearTime()

        setClTimeVisibility(View.GONE)
        startShimmer3()

        // The housekeeper flow asks for that housekeeper's slots for this date instead of the
        // general ones.
        if (!isHouseKeeperSelected) presenter.getTimeList(date)
        else presenter.getHKServiceTimeList(date)

        // The time has just been cleared, so this leaves Next disabled.
        checkNextBtnEnable()
        showCalendarAndTime()

        setMixpanelEventHouseChosenDate(presenter.houseKeepingObj)
    }

    override fun houseKeeperSelected(houseKeeper: HouseKeeper) {
        selectedHouseKeeper = houseKeeper

        // The pick is stored even without a name, but the name is saved and that housekeeper's
        // dates are fetched only when a name is present.
        houseKeeper.name?.let { hkName ->
            presenter.houseKeepingObj?.hKName = hkName
            presenter.getHKServiceDateTime(hkName)
        }
    }

    /**
     * Replaces the whole form and the bottom bar with the cannot-assign message, or swaps them
     * back.
     */
    override fun setCannotAssignViewVisibility(isShow: Boolean) {
        binding.llCannotAssignHouseKeeper.visibility =
            if (isShow) View.VISIBLE else View.GONE

        binding.scrollView.visibility = if (isShow) View.GONE else View.VISIBLE

        binding.bottomView.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    override fun updateHouseKeeperList(houseKeeperList: List<HouseKeeper>) {
        houseKeeperAdapter.submitList(houseKeeperList)
    }

    override fun showCannotBookMessage() {
        showV9Toast("很抱歉，您所選的地區目前無可預約的日期！")
        // Only the date shimmer stops, and the calendar stays hidden.
        stopShimmer()
    }

    override fun updateTimeList(availableTimeList: List<String>) {
        timeList.clear()
        timeList.addAll(availableTimeList)

        // timeList is cached first so that a re-created view can restore these slots.
        cleanTimeAdapter.submitList(availableTimeList)

        setClTimeVisibility(View.VISIBLE)

        stopShimmer3()

        // The scroll is posted so that it runs after clTime becomes visible and has a laid-out
        // top.
        binding.clTime.post {
            binding.scrollView.smoothScrollTo(0, binding.clTime.top)
        }
    }

    override fun updateAvailableDateList(dateList: List<LocalDate>) {
        // The dates are cached so that setCalendarView can reapply them when the view is
        // re-created.
        this.availableDateList.clear()
        this.availableDateList.addAll(dateList)

        binding.calendarView.setAvailableDates(dateList)

        stopShimmer()

        setClCalendarVisibility(View.VISIBLE)
    }

    override fun updateHCSolutionPrice(price: String?) {
        // For example, a price of "1200" displays as "$1200".
        binding.tvAmount.text = "$${price}"
    }
}
