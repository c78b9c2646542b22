/*
 * Shows the mover-service intro page, which logs a view event and renders rich text from a string
 * resource. The call button opens the dialer and logs analytics. Closing, by the title bar or by
 * back, logs a close event and returns to the first fragment on the stack. The bottom navigation
 * is hidden while the page is open. It is shown again only on that close path, which also makes
 * the call-car map's more-service entry clickable again.
 */
package dbx.weltavan.v9.ride_settings.mover

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentMoverInfoBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForIntroPageViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoverCallCsClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoverIntroClosed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoverIntroContinue
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.setStatusBarPadding
import dbx.weltavan.v9.quotation.extension.getCallCarMapFragment

class MoverInfoFragment : BaseV9Fragment(R.layout.fragment_mover_info) {
    companion object {
        const val CONTINUE_MOVER_FLOW = "CONTINUE_MOVER_FLOW"

        @JvmStatic
        fun newInstance() = MoverInfoFragment()
    }

    private val binding: FragmentMoverInfoBinding by viewBinding(FragmentMoverInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarView.setStatusBarPadding(activity)
        setMixpanelEventForIntroPageViewed()
        // The resource holds HTML markup, so it is parsed into styled text rather than shown as
        // raw tags.
        binding.tvContent.text = Html.fromHtml(getString(R.string.move_content_move_service_android), Html.FROM_HTML_MODE_LEGACY)
        binding.run {
            titleBarView.setCloseListener { onBackPressed() }
            belowPrimaryButton.setButtonClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:55688")))
                setMixpanelEventForMoverCallCsClicked()
                // The call button counts as declining to continue, so the continue event gets
                // false.
                setMixpanelEventForMoverIntroContinue(false)
            }
        }
        // Hidden for as long as the intro is on screen; backToHomePage is what makes it visible
        // again.
        setBottomNavigationVisibility(View.GONE)
    }

    override fun onBackPressed(): Boolean {
        setMixpanelEventForMoverIntroClosed(false)
        // The close event is logged before navigation so it is recorded while this fragment is
        // still attached.
        backToHomePage()
        return false
    }

    private fun continueMovingFlow() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun backToHomePage() {
        // The navigation bar is restored before the pop, so the home screen appears with it
        // already visible.
        setBottomNavigationVisibility(View.VISIBLE)
        popBackToHomeServiceFragment()
    }

    private fun popBackToHomeServiceFragment() {
        popBackToFirstFragment()
        // When no call-car map fragment is found, nothing is re-enabled.
        getCallCarMapFragment()?.let {
            it.setMoreServiceClickable()
        }
    }

    /**
     * The as? cast gives null when the host is not MainPageActivity, and the call is then skipped.
     */
    private fun setBottomNavigationVisibility(showBottomNavigation: Int) {
        (activity as? MainPageActivity)?.setBottomNavigationVisibility(showBottomNavigation)
    }
}
