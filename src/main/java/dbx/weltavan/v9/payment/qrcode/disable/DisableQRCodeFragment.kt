/*
 * Fragment for the disabled-QR-code screen. It builds its Dagger component, injects and binds the
 * presenter, then lets the presenter decide through initView whether the switch-account button
 * appears. Tapping the button runs through presenter and router to launch the company chooser with
 * resultLauncher. When the chooser returns, the presenter reloads the default company and
 * refreshes the business page. On view destruction the presenter is notified, so the router drops
 * its fragment reference.
 */
package dbx.weltavan.v9.payment.qrcode.disable

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentDisableQRCodeBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.qrcode.disable.di.DaggerDisableQRCodeComponent
import dbx.weltavan.v9.payment.qrcode.disable.di.DisableQRCodeComponent
import dbx.weltavan.v9.payment.qrcode.disable.di.DisableQRCodeModule

import javax.inject.Inject

class DisableQRCodeFragment :
    BaseV9Fragment(R.layout.fragment_disable_q_r_code), DisableQRCodeContract.View {

    @Inject
    lateinit var presenter: DisableQRCodePresenter

    private val binding by viewBinding<FragmentDisableQRCodeBinding>(FragmentDisableQRCodeBinding::bind)

    /**
     * Lazy, so it needs an attached activity on first use. With a null activity, the cast to
     * WeltaVanApplication throws.
     */
    val component: DisableQRCodeComponent by lazy {
        DaggerDisableQRCodeComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(DisableQRCodeModule())
            .build()
    }

    /**
     * Registered as a field initializer, which satisfies AndroidX's rule that registration happen
     * before the fragment is created. The callback ignores the result code and data, so a
     * cancelled chooser also triggers a refresh.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.updateDefaultCompanyData()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before any presenter access, because presenter is lateinit and reading it
        // earlier throws.
        component.inject(this)
        presenter.bindView(this)
        super.onViewCreated(view, savedInstanceState)
        // Runs after super and after injection, so the presenter's initView call can already use
        // binding.
        presenter.onViewCreated()
    }

    override fun initView(isShowSwitchAccountBtn: Boolean) {
        binding.btnSwitchAccount.setOnClickListener {
            presenter.clickAccountSwitchBtn()
        }
        setDisablePageView(isShowSwitchAccountBtn)
    }

    private fun setDisablePageView(isShowSwitchAccountBtn: Boolean) {
        // Example: with two accounts the view shows the multi-account text and the button; with
        // zero or one account it shows the app-payment text and hides the button.
        binding.tvDisablePayment.text = if (isShowSwitchAccountBtn) {
            getString(R.string.pay_company_pay_disable_multi_account)
        } else {
            getString(R.string.pay_company_pay_disable_app_payment)
        }
        binding.btnSwitchAccount.isVisible = isShowSwitchAccountBtn
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super so the presenter can release the router's fragment reference last.
        presenter.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(
        ): DisableQRCodeFragment =
            DisableQRCodeFragment()
    }
}
