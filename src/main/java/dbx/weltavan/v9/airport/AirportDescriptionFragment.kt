/*
 * Hosts a Compose airport description screen inside a fragment. newInstance stores an
 * entrance-page flag in the arguments bundle, and onCreateView reads it back to decide whether a
 * white status-bar-height spacer sits above AirportDescriptionScreen. The screen's back action
 * goes through onBackPressed, which pops the fragment with popBack.
 */
package dbx.weltavan.v9.airport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.util.CloudFirstStringUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment

/**
 * AirportDescriptionFragment displays detailed airport taxi service description information.
 *
 * Uses a single [ComposeView] for the entire UI. The top inset is taken from
 * [ScreenUtil.getStatusBarHeight].
 */
class AirportDescriptionFragment : BaseV9Fragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Missing arguments or a missing key both resolve to false, which gives a zero-height spacer.
    val isFromAirportEntrancePage =
      arguments?.getBoolean(ARG_IS_FROM_AIRPORT_ENTRANCE_PAGE, false) ?: false

    // Resolved once when the view is created, so recompositions reuse the same text.
    val serviceAreaText =
      CloudFirstStringUtil.getString(R.string.airport_taxi_manual_limit_taoyuan_airport_pickup_to_mainland)

    val view = ComposeView(requireContext()).apply {
      setContent {
        // Read again on each recomposition; the pixel value is converted with the current density,
        // so 72 px at density 3 becomes 24 dp.
        val statusBarHeightPx = ScreenUtil().getStatusBarHeight(resources)
        val statusBarHeightDp = with(LocalDensity.current) { statusBarHeightPx.toDp() }

        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          // Top inset for the status bar, only reserved when opened from the airport entrance page.
          Spacer(
            modifier = Modifier
              .fillMaxWidth()
              .height(if (isFromAirportEntrancePage) statusBarHeightDp else 0.dp)
              .background(Color.White)
          )

          // The back callback ignores onBackPressed's Boolean result and relies only on its
          // popBack side effect.
          AirportDescriptionScreen(
            serviceAreaText = serviceAreaText,
            onBack = { onBackPressed() }
          )
        }
      }
    }

    return view
  }

  override fun onBackPressed(): Boolean {
    popBack()
    // False is returned even though popBack has already run.
    return false
  }

  companion object {
    private const val ARG_IS_FROM_AIRPORT_ENTRANCE_PAGE =
      "ARG_IS_FROM_AIRPORT_ENTRANCE_PAGE"

    @JvmStatic
    fun newInstance(isFromAirportEntrancePage: Boolean = false): AirportDescriptionFragment {
      val fragment = AirportDescriptionFragment()
      val args = Bundle()
      // Storing the flag in arguments rather than a field lets it survive fragment recreation and
      // be read again in onCreateView.
      args.putBoolean(ARG_IS_FROM_AIRPORT_ENTRANCE_PAGE, isFromAirportEntrancePage)
      fragment.arguments = args
      return fragment
    }
  }
}
