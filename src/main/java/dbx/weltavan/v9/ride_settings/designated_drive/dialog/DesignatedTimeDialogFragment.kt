/*
 * Bottom sheet for picking a designated-driver booking time, either per trip (mile fragment, tab
 * 0) or by the hour (hour fragment, tab 1). Both child fragments are added once to the same
 * container and swapped with show/hide as the tabs change, and designatedType tracks the current
 * tab. The two interface methods republish the chosen time as a fragment result. They also add a
 * DESIGNATED_TIME_DIALOG_REQUEST result when the type differs from the one the dialog was opened
 * with, then dismiss it.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.material.tabs.TabLayout

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentDesignatedDialogBinding
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBookingDesignatedServiceTypeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHourDesignatedServiceClicked
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.ride_settings.booking.model.BookingTimeDriverModel

class DesignatedTimeDialogFragment : WeltaVanV9BottomSheetDialog(), SetHourTimeInterface,
    SetMileTimeInterface {

    companion object {
        /**
         * Result key and bundle key for the chosen service type; DESIGNATED_TYPE is also read from
         * the incoming arguments.
         */
        const val DESIGNATED_TIME_DIALOG_REQUEST = "DESIGNATED_TIME_DIALOG_REQUEST"
        const val DESIGNATED_TYPE = "DESIGNATED_TYPE"
        /**
         * Tags let findFragmentByTag recover the children after the fragment manager restores
         * them.
         */
        private const val MILE_FRAGMENT_TAG = "designated_mile_fragment"
        private const val HOUR_FRAGMENT_TAG = "designated_hour_fragment"
    }

    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentDesignatedDialogBinding
    private val binding get() = _binding

    /**
     * Tracks the selected tab: DesignatedDriver for tab 0 and DesignatedDriverForHour for tab 1.
     * It is overwritten from the arguments in setupChildFragment and compared against them again
     * on exit.
     */
    private var designatedType = OrderInfoSvcType.DesignatedDriver.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDesignatedDialogBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupTabLayout must run before setupChildFragment, which selects a tab by index and
        // would find no tab otherwise.
        setupTabLayout()
        setupViewPopupTitle()
        setupChildFragment()
    }

    private fun setupChildFragment() {

        // On API 33 and above the typed getSerializable overload is used; older versions use the
        // untyped call with a safe cast, so an object of another type becomes null.
        val requestBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "arg_booking_time_driver_model", BookingTimeDriverModel::class.java
            )
        } else {
            arguments?.getSerializable("arg_booking_time_driver_model") as? BookingTimeDriverModel
        }
        val designatedMileFragment =
            childFragmentManager.findFragmentByTag(MILE_FRAGMENT_TAG) as? DesignatedMileFragment
                ?: DesignatedMileFragment().apply {
                    // The mile fragment receives the dialog's whole argument bundle, while the
                    // hour fragment gets only the extracted model.
                    arguments = this@DesignatedTimeDialogFragment.arguments
                }
        val designatedHourFragment =
            childFragmentManager.findFragmentByTag(HOUR_FRAGMENT_TAG) as? DesignatedHourFragment
                ?: DesignatedHourFragment.newInstance(requestBundle)
        // A missing DESIGNATED_TYPE key reads as 0 through getInt; with no arguments at all the
        // default DesignatedDriver value stays.
        arguments?.let { bundle ->
            designatedType = bundle.getInt(DESIGNATED_TYPE)
        }
        // The fragment not matching the selected tab starts hidden
        val initialFragment = if (designatedType == OrderInfoSvcType.DesignatedDriver.value) {
            designatedHourFragment
        }else{
            designatedMileFragment
        }
        // Index 0 is the appointment tab and 1 the hourly tab, in the order setupTabLayout adds
        // them.
        val tabPosition = if (designatedType == OrderInfoSvcType.DesignatedDriver.value) {
            0
        }else{
            1
        }
        // The tab is selected before the listener is attached, so this does not log analytics or
        // run a transaction.
        binding.tabLayout.getTabAt(tabPosition)?.select()
        // Fragments restored by the manager are reused rather than added again. The one matching
        // the tab is shown, and the one not matching the tab is hidden.
        val initialTransaction = childFragmentManager.beginTransaction()
        if (!designatedMileFragment.isAdded) {
            initialTransaction.add(R.id.fragment_container_designated, designatedMileFragment, MILE_FRAGMENT_TAG)
        }
        if (!designatedHourFragment.isAdded) {
            initialTransaction.add(R.id.fragment_container_designated, designatedHourFragment, HOUR_FRAGMENT_TAG)
        }
        // For DesignatedDriver this shows the mile fragment and hides the hour fragment
        // (initialFragment); otherwise it does the reverse, matching the tab listener's mapping.
        initialTransaction
            .show(if (designatedType == OrderInfoSvcType.DesignatedDriver.value) designatedMileFragment else designatedHourFragment)
            .hide(initialFragment)
            .commitAllowingStateLoss()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val transaction = childFragmentManager.beginTransaction()
                setMixpanelEventForBookingDesignatedServiceTypeClicked(tab.position)
                // Each tab swap is a show/hide pair, so both children stay added and keep their
                // state; a position other than 0 or 1 commits an empty transaction.
                when (tab.position) {
                    0 -> {
                        designatedType = OrderInfoSvcType.DesignatedDriver.value
                        transaction.show(designatedMileFragment)
                        transaction.hide(designatedHourFragment)
                    }
                    1 -> {
                        designatedType = OrderInfoSvcType.DesignatedDriverForHour.value
                        transaction.show(designatedHourFragment)
                        transaction.hide(designatedMileFragment)
                    }
                }
                transaction.commitAllowingStateLoss()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // no-op
            }

            // Reselecting only logs; neither the visible fragment nor designatedType changes.
            override fun onTabReselected(tab: TabLayout.Tab) {
                setMixpanelEventForBookingDesignatedServiceTypeClicked(tab.position)
            }
        })
    }

    private fun setupViewPopupTitle() = with(binding){
        viewPopupTitle.setCloseListener {
            setAnalyticsEventForCloseClicked()
            // Closing here sends no fragment results.
            dismissAllowingStateLoss()
        }
    }
    private fun setupTabLayout() = with(binding.tabLayout){
        val appointmentTab = newTab().setText(getString(R.string.super_app_help_driver_btn_title_appointment))
        val hourlyTab = newTab().setText(getString(R.string.car_type_hourly_driver))
        addTab(appointmentTab)
        addTab(hourlyTab)
    }

    /**
     * Forwards the bundle unchanged under booking_time_request. Example: the dialog is opened with
     * DesignatedDriver and the user moves to tab 1, so designatedType becomes
     * DesignatedDriverForHour. That differs from the argument, so the type result is sent as well.
     */
    override fun setHourTime(bundle: Bundle) {
        setMixpanelEventForHourDesignatedServiceClicked()
        setFragmentResult("booking_time_request", bundle)
        if (arguments == null || designatedType != arguments?.getInt(DESIGNATED_TYPE) ) {
            setDesignatedType()
        }
        dismiss()
    }

    /**
     * Publishes the pickup string under REQUEST_PICKUP_TIME, then applies the same conditional
     * type result as setHourTime before dismissing.
     */
    override fun setMileTime(pickupTime: String) {
        setFragmentResult("REQUEST_PICKUP_TIME", bundleOf("BUNDLE_PICKUP_TIME" to pickupTime))
        if (arguments == null || designatedType != arguments?.getInt(DESIGNATED_TYPE) ) {
            setDesignatedType()
        }
        dismiss()
    }

    /**
     * Carries the current designatedType int under DESIGNATED_TYPE to the
     * DESIGNATED_TIME_DIALOG_REQUEST listener.
     */
    private fun setDesignatedType(){
        setFragmentResult(DESIGNATED_TIME_DIALOG_REQUEST, bundleOf(DESIGNATED_TYPE to designatedType))
    }
}
