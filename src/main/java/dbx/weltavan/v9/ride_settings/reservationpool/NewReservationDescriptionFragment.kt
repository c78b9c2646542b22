/*
 * Shows the reservation description screen in Compose and tells the opener how it was left, using
 * fragment results, before removing itself from the back stack. newInstance stores a SourceType in
 * the arguments, and onCreateView reads it back into sourceType. Both the start-reservation
 * handler and the back handler branch on that value. Opening the screen hides the bottom
 * navigation, and only the HOME branches show it again; RIDE_SETTING callers get a result key
 * instead.
 */
package dbx.weltavan.v9.ride_settings.reservationpool

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.v9.base.extension.setBottomNavigationVisibility
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment

/**
 * Represents a new reservation description fragment.
 */
class NewReservationDescriptionFragment : BaseV9Fragment() {

    /**
     * Null when the arguments are missing or hold no SourceType; both exits then pop without
     * sending any result.
     */
    private var sourceType: SourceType? = null

    enum class SourceType {
        HOME,
        RIDE_SETTING
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val source = arguments?.let {
            // API 33 and later use the typed getSerializable; older levels use the untyped call
            // with a safe cast, so a value of the wrong type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(EXTRA_KEY_SOURCE_TYPE, SourceType::class.java)
            } else {
                it.getSerializable(EXTRA_KEY_SOURCE_TYPE) as? SourceType
            }
        }
        sourceType = source
        return ComposeView(requireContext()).apply {
            setContent {
                ReservationDescriptionScreen(
                    onBack = this@NewReservationDescriptionFragment::onBackPressed,
                    onStartReservation = this@NewReservationDescriptionFragment::handleNextStepClicked
                )
            }
        }
    }

    /**
     * Handles the click event when the user clicks on the "Next Step" button.
     */
    private fun handleNextStepClicked() {
        // HOME gets CONTINUE_APPOINTMENT_FLOW_FROM_HOME with the bottom navigation restored;
        // RIDE_SETTING gets CONTINUE_APPOINTMENT_FLOW_FROM_RIDE_SETTING.
        when (sourceType) {
            SourceType.HOME -> {
                setBottomNavigationVisibility(View.VISIBLE)
                setFragmentResult(CONTINUE_APPOINTMENT_FLOW_FROM_HOME, bundleOf())
            }

            SourceType.RIDE_SETTING -> {
                setFragmentResult(CONTINUE_APPOINTMENT_FLOW_FROM_RIDE_SETTING, bundleOf())
            }

            null -> {
                // no-op
            }
        }
        // Runs for every source, null included, after any result has been set.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onBackPressed(): Boolean {
        when (sourceType) {
            SourceType.HOME -> {
                setBottomNavigationVisibility(View.VISIBLE)
            }

            SourceType.RIDE_SETTING -> {
                setFragmentResult(BACK_TO_RIDE_SETTING, bundleOf())
            }

            null -> {
                // nothing to do
            }
        }
        popBack()
        return false
    }

    private fun initView() {
        // This stays hidden on RIDE_SETTING and null exits, because only the HOME branches set it
        // back to VISIBLE.
        setBottomNavigationVisibility(View.GONE)
    }

    /**
     * Holds the fragment result keys and a factory for creating instances of NewReservationDescriptionFragment.
     */
    companion object {

        const val EXTRA_KEY_SOURCE_TYPE = "EXTRA_KEY_SOURCE_TYPE"
        const val CONTINUE_APPOINTMENT_FLOW_FROM_HOME = "CONTINUE_APPOINTMENT_FLOW_FROM_HOME"
        const val CONTINUE_APPOINTMENT_FLOW_FROM_RIDE_SETTING = "CONTINUE_APPOINTMENT_FLOW_FROM_RIDE_SETTING"
        const val BACK_TO_RIDE_SETTING = "BACK_TO_RIDE_SETTING"

        /**
         * The source goes in the arguments bundle, so it is restored when the fragment is
         * recreated.
         */
        fun newInstance(sourceType: SourceType): NewReservationDescriptionFragment =
            NewReservationDescriptionFragment().apply {
                arguments = bundleOf(
                    EXTRA_KEY_SOURCE_TYPE to sourceType
                )
            }
    }
}
