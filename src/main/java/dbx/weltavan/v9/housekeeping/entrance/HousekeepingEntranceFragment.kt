/*
 * Runs the housekeeping booking entrance screen, where the user picks a city, district and plan,
 * toggles advanced options and goes on to booking. onViewCreated builds the Dagger component,
 * injects the presenter, binds it, checks the deep-link arguments and asks for data once. The
 * presenter then calls back the View methods, which fill the pickers, option chips, image carousel
 * and buttons. Picker choices return as fragment results keyed by the picker type name. The three
 * selected indexes kept here preselect picker rows, and the plan index is sent with each booking
 * launch.
 */
package dbx.weltavan.v9.housekeeping.entrance

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentHousekeepingEntranceBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseEditPlan
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.enums.DeepLinkEnum
import dbx.weltavan.v9.base.model.enums.DeeplinkArgumentKey
import dbx.weltavan.v9.base.model.enums.DeeplinkPath
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.DropdownOptionsView
import dbx.weltavan.v9.base.widget.picker.TextPickerOptionType
import dbx.weltavan.v9.base.widget.picker.TextPickerOptionsFragment
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.housekeeping.entrance.adapter.CleanAreaAdapter
import dbx.weltavan.v9.housekeeping.entrance.adapter.HousekeepingAdvanceAdapter
import dbx.weltavan.v9.housekeeping.entrance.di.DaggerHousekeepingEntranceComponent
import dbx.weltavan.v9.housekeeping.entrance.di.HousekeepingEntranceComponent
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.onScrollStateChanged
import javax.inject.Inject

class HousekeepingEntranceFragment : BaseV9Fragment(R.layout.fragment_housekeeping_entrance), HousekeepingEntranceContract.View {

    /**
     * Assigned in onViewCreated, so any access before the first view is created throws.
     */
    private lateinit var binding: FragmentHousekeepingEntranceBinding

    @Inject
    lateinit var presenter: HousekeepingEntrancePresenter

    @Inject
    lateinit var alertPopupBuilder: AlertDialogBuilder

    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Indexes into the matching presenter.getOptionList lists, used to preselect the picker row;
     * the district index falls back to 0 whenever the city changes.
     */
    private var selectedCityIndex = 0
    private var selectedDistrictIndex = 0
    private var selectedPlanIndex = 0

    /**
     * Fragment fields outlive the view while the fragment sits on the back stack, so the five data
     * requests run only on the first view creation.
     */
    private var isDataLoaded = false

    /**
     * Built lazily from the application's appComponent; requireActivity means the first access
     * must happen while attached, which onViewCreated guarantees.
     */
    private val component: HousekeepingEntranceComponent by lazy {
        DaggerHousekeepingEntranceComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHousekeepingEntranceBinding.bind(view)

        // Injection must come first, and bindView must precede handleDeepLink because launchMine
        // goes through the bound presenter.
        component.inject(this)
        presenter.bindView(this)
        // Unlike the data requests, the deep-link check runs on every view creation, since
        // arguments persist.
        handleDeepLink(arguments)
        presenter.onViewCreated()
        initView()
        if (!isDataLoaded) {
            presenter.getSystemCityDistrict()
            presenter.getServicePlan()
            presenter.getOrderAdvOptions()
            presenter.getBillingInfo()
            presenter.getHomePageImages()
            isDataLoaded = true
        }
    }

    private fun setResultListener(type: TextPickerOptionType, dropdownOptionsView: DropdownOptionsView) {
        // Registering again under the same key replaces the earlier listener, so each click
        // re-arms exactly one handler per picker type.
        setFragmentResultListener(type.name) { _, bundle ->
            dropdownOptionsView.arrowView.setImageResource(R.drawable.checkbox_up_down_arrow)
            val listArray = presenter.getOptionList(type)
            // getInt returns 0 when the key is absent; the index is then used directly, so an
            // index outside listArray throws.
            val selectedIndex = bundle.getInt(type.name)
            val selectedResult = listArray[selectedIndex]
            presenter.savePickerSelectedResult(type, selectedIndex)
            dropdownOptionsView.selectionView.text = selectedResult
            when(type) {
                TextPickerOptionType.PICKER_CITY -> {
                    // Only a real city change resets the district, e.g. city 0 to 2 sets district
                    // 0 and shows the first district of city 2; first() throws if that list is
                    // empty.
                    if (selectedCityIndex != selectedIndex) {
                        selectedCityIndex = selectedIndex
                        selectedDistrictIndex = 0
                        presenter.updateAreaList(selectedCityIndex)
                        val subTypeList = presenter.getDistrictStringList()
                        setDropDownOptionViewText(binding.areaView, subTypeList.first())
                    }
                }
                TextPickerOptionType.PICKER_AREA -> {
                    selectedDistrictIndex = selectedIndex
                }
                TextPickerOptionType.PICKER_PLAN -> {
                    // The analytics event fires only when the plan actually changes, but the index
                    // is stored either way.
                    if (selectedPlanIndex != selectedIndex) {
                        setMixpanelEventHouseEditPlan(listArray[selectedIndex])
                    }
                    selectedPlanIndex = selectedIndex
                }
            }
        }
    }

    private fun initView() {
        // The bottom navigation is hidden here and restored by both back paths.
        if (activity is MainPageActivity) {
            (activity as MainPageActivity).setBottomNavigationVisibility(View.GONE)
        }
        setBackCLickListener()
        binding.info.setOnClickListener {
            presenter.launchMine()
        }
        setTitleBarPadding()
        setFixedTitlePadding()
        setScrollView()
        binding.advancedSettingsArrow.setOnCheckedChangeListener { _, isChecked ->
            binding.advancedSettingItems.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Negative buttons start hidden; their listeners pass true to launchBooking, the positive
        // ones false, each with the current plan index.
        binding.floatCtaView.ctaNegative.visibility = View.GONE
        binding.bottomCtaView.ctaNegative.visibility = View.GONE
        binding.floatCtaView.ctaNegative.setOnClickListener {
            presenter.launchBooking(true, selectedPlanIndex)
        }
        binding.floatCtaView.ctaPositive.setOnClickListener {
            presenter.launchBooking(false, selectedPlanIndex)
        }
        binding.bottomCtaView.ctaNegative.setOnClickListener {
            presenter.launchBooking(true, selectedPlanIndex)
        }
        binding.bottomCtaView.ctaPositive.setOnClickListener {
            presenter.launchBooking(false, selectedPlanIndex)
        }
    }

    private fun setBackCLickListener() {
        binding.back.setOnClickListener {
            setMoreServiceClickable()
            if (activity is MainPageActivity) {
                (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
            }
            popBack()
        }
    }

    private fun setFixedTitlePadding() {
        // Top padding equals the status bar height so the title clears the status bar.
        binding.fixedTitle.setPadding(0, ScreenUtil().getStatusBarHeight(resources), 0, 0)
    }

    private fun setTitleBarPadding() {
        binding.titleBar.setPadding(0, ScreenUtil().getStatusBarHeight(resources), 0, 0)
    }

    private fun setScrollView() {
        // When the callback reports scrolling is not blocked, the floating buttons are shown.
        binding.scrollView.onScrollStateChanged { isScrollBlocked ->
            if (!isScrollBlocked) {
                binding.floatCtaView.root.visibility = View.VISIBLE
            }
        }
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            binding.floatCtaView.root.visibility = if (scrollY < oldScrollY) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Fades the fixed title in over the first 300 pixels, e.g. scrollY 150 gives alpha
            // 0.5; beyond that it stays opaque.
            if (scrollY <= 300) {
                binding.fixedTitleView.alpha = scrollY / 300f
            } else {
                binding.fixedTitleView.alpha = 1f
            }

            // getLocalVisibleRect tells whether the entrance title is still at least partly on
            // screen; while it is, the dark back and default info icons are used, otherwise the
            // green variants.
            val scrollBoundsRect = Rect()
            binding.scrollView.getHitRect(scrollBoundsRect)
            binding.back.setImageResource(
                if (binding.housekeepingEntranceTitle.getLocalVisibleRect(scrollBoundsRect)) {
                    R.drawable.btn_nav_back_black
                } else {
                    R.drawable.housekeeping_left_green
                }
            )
            binding.info.setImageResource(
                if (binding.housekeepingEntranceTitle.getLocalVisibleRect(scrollBoundsRect)) {
                    R.drawable.housekeeping_info_icon
                } else {
                    R.drawable.housekeeping_info_icon_green
                }
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is injected only in onViewCreated, so this check avoids an
        // uninitialized-property error if the view is torn down first.
        if(this::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun setFragmentListener() {
        // Handles the booking screen's result: the typed getSerializable is used on API 33 and up,
        // a cast before that. A null result or plan clears the plan text and leaves the
        // presenter's plan as is; the index defaults to 0 when absent.
        setFragmentResultListener(BACK_FROM_BOOKING) { _, bundle ->
            val result: HouseBookingObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(FragmentConstants.CleanSetting.SETTING_DATA, HouseBookingObj::class.java)
            } else {
                bundle.getSerializable(FragmentConstants.CleanSetting.SETTING_DATA) as? HouseBookingObj
            }
            binding.planView.selectionView.text = result?.selectedSolution?.subName
            result?.selectedSolution?.let {
                presenter.setPlan(it)
            }
            selectedPlanIndex = bundle.getInt(SELECTED_PLAN_INDEX)
        }
    }

    override fun updateCounting(size: Int) {
        // INVISIBLE keeps the badge's space in the layout; the count text is updated even when
        // hidden.
        binding.advancedSettingsCountView.visibility = if (size > 0) View.VISIBLE else View.INVISIBLE
        binding.advancedSettingsCounts.text = size.toString()
    }

    override fun setServiceAvailable(available: Boolean) {
        // Shows either the option form or the empty state, never both.
        binding.housekeepingOptions.visibility = if (available) View.VISIBLE else View.GONE
        binding.housekeepingEmptyOptions.visibility = if (available) View.GONE else View.VISIBLE
    }

    override fun updateServiceAreaList() {
        setPicker(TextPickerOptionType.PICKER_CITY, binding.cityView)
        setPicker(TextPickerOptionType.PICKER_AREA, binding.areaView)
    }

    override fun updateSolutionList() {
        setPicker(TextPickerOptionType.PICKER_PLAN, binding.planView)
    }

    private fun setPicker(type: TextPickerOptionType, dropdownOptionsView: DropdownOptionsView) {
        // firstOrNull leaves the selection blank for an empty list instead of throwing.
        setDropDownOptionViewText(dropdownOptionsView, presenter.getOptionList(type).firstOrNull())
        // Any type other than city or area, i.e. the plan picker, gets a fixed hint.
        dropdownOptionsView.hintView.text = when(type) {
            TextPickerOptionType.PICKER_CITY -> getString(R.string.city)
            TextPickerOptionType.PICKER_AREA -> getString(R.string.area)
            else -> "選擇方案"
        }
        setDropDownOptionViewClickListener(type, dropdownOptionsView)
    }

    override fun setupAdvOptionRecycler(advOptions: List<String>) {
        // The adapter gets its own copy of the list, and each chip toggle forwards its title,
        // selected state and position to the presenter.
        val adapter = HousekeepingAdvanceAdapter(
            ArrayList(advOptions),
            { title, isSelected, position ->
                presenter.advancedChecked(title, isSelected, position)
            })

        // Items wrap inside the scroll view, so the layout manager itself never scrolls
        val layoutManager: FlexboxLayoutManager = object : FlexboxLayoutManager(activity) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.advancedSettingItems.layoutManager = layoutManager
        binding.advancedSettingItems.adapter = adapter
    }

    override fun setBillingInfoContent(text: String, url: String?) {
        // Each call replaces the listener, so the latest text and url are the ones used.
        binding.feeInfo.setOnClickListener {
            presenter.launchFeeInfo(text, url)
        }
    }

    private fun setDropDownOptionViewClickListener(type: TextPickerOptionType, dropdownOptionsView: DropdownOptionsView) {
        setDropdownOptionsView(type, dropdownOptionsView)
    }

    private fun setDropdownOptionsView(type: TextPickerOptionType, dropdownOptionsView: DropdownOptionsView) {
        dropdownOptionsView.setOnClickListener {
            // The result listener is armed before the picker opens so the pick returns to this
            // dropdown. The arrow flips up here and back in the result handler.
            setResultListener(type, dropdownOptionsView)
            val selectedIndex = when(type) {
                TextPickerOptionType.PICKER_CITY -> selectedCityIndex
                TextPickerOptionType.PICKER_AREA -> selectedDistrictIndex
                else -> selectedPlanIndex
            }
            // The picker opens at the stored index for its type, so reopening shows the current
            // choice.
            TextPickerOptionsFragment.newInstance(type.name, type.title, presenter.getOptionList(type).toTypedArray(), selectedIndex).apply {
                dropdownOptionsView.arrowView.setImageResource(R.drawable.btn_up_black)
                // The picker is shown only while an activity is attached.
                activity?.supportFragmentManager?.let { show(it, tag) }
            }
        }
    }

    override fun setDropDownOptionViewText(
        dropdownOptionsView: DropdownOptionsView,
        text: String?
    ) {
        dropdownOptionsView.selectionView.text = text
    }

    override fun showUpdateMessage() {
        // Shown only while attached. Confirm opens the app's store page via a market URI; cancel
        // calls this method again, so cancelling brings the dialog straight back.
        context?.let { ctx ->
            val content = getString(R.string.init_update)
            alertPopupBuilder.showOneButtonPopupDialog(
                context = ctx,
                fragmentManager = parentFragmentManager,
                content = content,
                confirmCallBack = {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dbx.weltavan")))
                },
                cancelCallBack = {
                    showUpdateMessage()
                }
            )
        }
    }

    override fun updateHomeImages(imageUrlList: List<String>?) {
        // A null or empty list leaves the carousel untouched.
        if (imageUrlList.isNullOrEmpty()) return

        val areaImageAdapter = CleanAreaAdapter(imageUrlList)
        val areaImageLayoutManager = LinearLayoutManager(context)
        areaImageLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        binding.rvCleanArea.adapter = areaImageAdapter
        binding.rvCleanArea.layoutManager = areaImageLayoutManager

        // Snaps so each swipe settles on a single image.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvCleanArea)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onBackPressed(): Boolean {
        // Mirrors the back button: marks more services clickable, restores the bottom navigation
        // and pops this screen.
        setMoreServiceClickable()
        if (activity is MainPageActivity) {
            (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
        }
        popBack()
        return false
    }

    private fun handleDeepLink(bundle: Bundle?) {
        // Only a path containing the life-member value from either enum triggers launchMine with
        // the whole bundle; anything else, including no path, is ignored.
        bundle?:return

        val deepLinkType = bundle.getString(DeeplinkArgumentKey.DEEPLINK_PATH.value)
        if(deepLinkType == null || (!deepLinkType.contains(DeeplinkPath.LIFE_MEMBER.value) && !deepLinkType.contains(DeepLinkEnum.LIFE_MEMBER.value))){
            return
        }

        presenter.launchMine(bundle)
    }

    override fun setNextStepBtnEnable(isEnabled: Boolean) {
        // Both positive buttons are enabled or disabled together so the floating and bottom copies
        // never disagree.
        binding.floatCtaView.ctaPositive.isEnabled = isEnabled
        binding.bottomCtaView.ctaPositive.isEnabled = isEnabled
    }

    companion object {
        const val Tag = "HousekeepingEntranceFragment"
        const val CHOOSING = "CHOOSING"
        /**
         * Key setFragmentListener reads the plan index from in the booking result.
         */
        const val SELECTED_PLAN_INDEX = "SELECTED_PLAN_INDEX"
        /**
         * Request key under which the booking screen's result is received.
         */
        const val BACK_FROM_BOOKING = "BACK_FROM_BOOKING"
        const val HOUSE_BOOKING_OBJ = "HOUSE_BOOKING_OBJ"

        @JvmStatic
        fun newInstance(): HousekeepingEntranceFragment {
            return HousekeepingEntranceFragment()
        }
    }
}
