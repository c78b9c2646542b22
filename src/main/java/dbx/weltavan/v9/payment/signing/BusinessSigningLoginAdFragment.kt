/*
 * Introductory screen for business signing login. Closing it finishes the host activity. The
 * primary button swaps the login fragment into the businessLoginFragment container with a sliding
 * transition. The web link opens a contact form in an in-app web view and logs an analytics event.
 */
package dbx.weltavan.v9.payment.signing

import android.os.Bundle
import android.view.View
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBusinessSigningLoginAdBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForEnterpriseContactClicked
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithSliding
import dbx.weltavan.v9.payment.base.BaseV9Fragment

class BusinessSigningLoginAdFragment :
  BaseV9Fragment(R.layout.fragment_business_signing_login_ad) {
  private val binding: FragmentBusinessSigningLoginAdBinding by viewBinding(
    FragmentBusinessSigningLoginAdBinding::bind
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without an attached activity, the listeners would have nothing to finish or launch from, so
    // setup stops here.
    val activity = activity ?: return

    binding.titleBar.setCloseListener {
      activity.finish()
    }

    binding.paymentButtonPrimary.setOnClickListener {
      replaceCommitPageWithSliding(
        layoutId = R.id.businessLoginFragment,
        fragment = BusinessSigningLoginFragment.newInstance()
      )
    }

    binding.tvWebLink.setOnClickListener {
      WebViewV9Activity.launch(activity, URL)
      setMixpanelEventForEnterpriseContactClicked()
    }
  }

  companion object {
    @JvmStatic
    fun newInstance() = BusinessSigningLoginAdFragment()
    private const val URL = "https://events.example/form/contact/5058"
  }
}
