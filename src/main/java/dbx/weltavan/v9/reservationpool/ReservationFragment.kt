/*
 * Shows the reservation result screen in a fragment that gets its input from a serialized
 * ReservationResultParams argument. newInstance packs the params into the arguments bundle.
 * onCreate logs an order-success view event, and onCreateView unpacks the params and returns a
 * ComposeView running ReservationScreen. Closing, back press and opening the schedule each call
 * backToHomePage, but opening the airport link does not.
 */
package dbx.weltavan.v9.reservationpool

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForAirportBookingPickupClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBookingCheckClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessViewed
import dbx.weltavan.v9.base.extension.backToHomePage
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.schedule.ScheduleActivity

class ReservationFragment : BaseV9Fragment() {

    companion object {

        private const val RESERVATION_RESULT_PARAMS = "RESERVATION_RESULT_PARAMS"

        /**
         * Use this factory rather than the constructor, because Android restores fragment
         * arguments on recreation but not constructor state.
         */
        fun newInstance(params: ReservationResultParams): ReservationFragment {
            val fragment = ReservationFragment()
            val bundle = Bundle()
            bundle.putSerializable(RESERVATION_RESULT_PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMixpanelEventForOrderSuccessViewed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On API 33 and later this uses the typed getSerializable, and below that a safe cast. The
        // result is null when arguments are absent or hold no ReservationResultParams.
        val params = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(RESERVATION_RESULT_PARAMS, ReservationResultParams::class.java)
            } else {
                getSerializable(RESERVATION_RESULT_PARAMS) as? ReservationResultParams
            }
        }

        // Missing params fall back to a non-airport screen with no destination id.
        val isToCTAAirport = params?.isToCTAAirport ?: false
        val destinationId = params?.destinationId

        return ComposeView(requireContext()).apply {
            setContent {
                // The shared config's airport website URL is passed as airportCode and the
                // destination id as airportName. goToSchedulePage logs an event, starts
                // ScheduleActivity, then returns home.
                ReservationScreen(
                    goToSchedulePage = {
                        setMixpanelEventForBookingCheckClicked()
                        ScheduleActivity.launch(context)
                        backToHomePage()
                    },
                    onClose = {
                        backToHomePage()
                    },
                    isAirport = isToCTAAirport,
                    airportCode = baseCommonBean.inAppWebUrls?.airPortOfficialWebsiteUrl,
                    airportName = destinationId,
                    onAirportUrl = { url ->
                        setAnalyticsEventForAirportBookingPickupClicked()
                        WebViewComposeActivity.launch(
                            context,
                            url,
                        )
                    }
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        backToHomePage()
        return false
    }
}
