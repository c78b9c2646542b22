package dbx.weltavan.v9.ride_settings.reservationpool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.v9.base.extension.backToHomePage
import dbx.weltavan.v9.base.extension.setBottomNavigationVisibility
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.payment.base.BaseV9Fragment

/**
 * Represents the fragment for displaying the reservation description screen.
 */

class ReservationDescriptionFragment : BaseV9Fragment() {

    companion object {
        const val CONTINUE_APPOINTMENT_FLOW = "CONTINUE_APPOINTMENT_FLOW"

        fun newInstance() = ReservationDescriptionFragment()
    }

    /**
     * Inflates the fragment's view using Compose.
     *
     * @param inflater The layout inflater used to inflate the view.
     * @param container The parent view that the fragment's UI should be attached to.
     * @param savedInstanceState The saved state of the fragment.
     * @return The root view of the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Next step saves the choice, then pops. popBackStack is asynchronous, so this
            // fragment is still attached when the bottom navigation is restored and
            // CONTINUE_APPOINTMENT_FLOW is set.
            ReservationDescriptionScreen(
                onClose = this@ReservationDescriptionFragment::onBackPressed,
                onNextStepClicked = { isNeedToShowNextTime ->
                    saveSelectResult(isNeedToShowNextTime)
                    activity?.supportFragmentManager?.popBackStack()
                    setBottomNavigationVisibility(View.VISIBLE)
                    setFragmentResult(CONTINUE_APPOINTMENT_FLOW, bundleOf())
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The bottom navigation stays hidden while shown, and only the next-step path restores it
     * here.
     */
    private fun initView() {
        setBottomNavigationVisibility(View.GONE)
    }

    /**
     * The flag from the screen is stored unchanged under RESERVATION_POOL_DESCRIPTION.
     */
    private fun saveSelectResult(isNeedToShowNextTime: Boolean) {
        PreferenceDataStoreManager.putValue(
            key = PreferenceDataStoreKey.RESERVATION_POOL_DESCRIPTION,
            value = isNeedToShowNextTime
        )
    }

    /**
     * Back returns to the home page instead of popping, saves no choice and sends no result.
     */
    override fun onBackPressed(): Boolean {
        backToHomePage()
        return false
    }
}
