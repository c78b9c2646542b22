/*
 * Shows the bound payment methods screen and forwards each user action to the injected
 * PaymentSettingPresenter, which drives the screen back through the PaymentSettingContract.View
 * callbacks. Setup must follow the lifecycle order. onCreate builds the Dagger component and binds
 * the presenter, onCreateView inflates the binding, and onViewCreated hands the launching intent's
 * extras to the presenter. The view callbacks toggle visibility of the list, the network-error
 * panel and the progress indicators, and rebuild the list adapter from the rows the presenter
 * supplies.
 */
package dbx.weltavan.v9.payment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.databinding.FragmentPaymentSettingBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForNamePayPaymentBind
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBindCard
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBoundPaymentViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentAddedClicked
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.settings.adapter.PaymentSettingAdapter
import dbx.weltavan.v9.payment.settings.di.DaggerPaymentSettingComponent
import dbx.weltavan.v9.payment.settings.di.PaymentSettingComponent
import dbx.weltavan.v9.payment.settings.di.PaymentSettingModule
import dbx.weltavan.v9.payment.settings.model.PaymentSettingUiModel
import javax.inject.Inject

class PaymentSettingFragment : BaseV9Fragment(),
    PaymentSettingContract.View {

    companion object {
        @JvmStatic
        fun newInstance(): PaymentSettingFragment {
            return PaymentSettingFragment()
        }
    }

    /**
     * Set in onCreateView and read by the view callbacks below, so calling them before the view is
     * inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPaymentSettingBinding

    @Inject
    lateinit var presenter: PaymentSettingPresenter

    /**
     * Built on first access, so it needs an attached activity whose application is a
     * WeltaVanApplication, or the cast throws; onCreate is the first reader.
     */
    private val component: PaymentSettingComponent by lazy {
        val application = requireActivity().application as WeltaVanApplication

        DaggerPaymentSettingComponent
            .builder()
            .appComponent(application.appComponent)
            .fragment(this)
            .plus(PaymentSettingModule())
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because presenter is lateinit and reading it before inject
        // throws.
        component.inject(this)
        presenter.bindView(this as BaseContract.View)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMixpanelEventForBoundPaymentViewed()
        presenter.onViewCreated(activity?.intent?.extras)
        // An empty message hides the error panel and shows the list, putting the screen back in
        // list mode.
        showErrorMsgUI("")
        // Removed after the presenter has read the extras, so a later onViewCreated in the same
        // activity no longer sees this flag.
        activity?.intent?.removeExtra("IS_ADD_PAYMENT_KEY")
    }

    override fun setToolBarListener() {
        binding.toolbar.apply {
            setCloseListener {
                presenter.closePage()
            }

            // Besides opening the add page, the right button records the bind click in GA,
            // Mixpanel and the Bebit tracker.
            setRightButtonClickListener {
                presenter.launchAddPaymentPage()
                logGAEventForNamePayPaymentBind()
                setMixpanelEventForPaymentAddedClicked()
                setBebitEventForBindCard()
            }
        }
    }

    override fun initPaymentRecyclerView(paymentSettingList: List<PaymentSettingUiModel>,
        boundPaymentObjList: List<NCPMObj>?) {
        // Each row click passes the clicked item together with the full bound list captured from
        // this call.
        val onItemClick: (NCPMObj) -> Unit = {
            presenter.launchDetailPage(it, boundPaymentObjList)
        }

        val onAddCreditClick: (String) -> Unit = {
            presenter.showGoToAddCreditPagePopUp(it)
        }
        // A new layout manager and adapter are created on every call, so each refresh replaces the
        // whole list rather than updating rows.
        binding.rvPayment.run {
            layoutManager = LinearLayoutManager(this@PaymentSettingFragment.context)
            adapter = PaymentSettingAdapter(
                paymentSettingList = paymentSettingList,
                paymentItemClickCallback = onItemClick,
                promotionClickCallback = onAddCreditClick
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroyView()
    }

    override fun showErrorMsgUI(errorMsg: String) {
        // For example, "" sets the error panel to GONE and the list to VISIBLE, while any
        // non-empty text shows the panel with that text and hides the list.
        val isShowError = errorMsg.isNotEmpty()
        binding.viewNetworkError.viewNetworkError.visibility = if (isShowError) View.VISIBLE else View.GONE

        binding.viewNetworkError.tvNetworkHint.text = errorMsg
        binding.rvPayment.visibility = if (isShowError) View.GONE else View.VISIBLE
    }

    override fun setLoadingView(isShow: Boolean) {
        binding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }
    override fun showLoadingDialog(isShow: Boolean) {
        // Returns early once the fragment has no context or is detached, so a late presenter
        // callback then does nothing.
        if (context == null || !isAdded) {
            return
        }

        if (isShow) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        val name = this.javaClass.simpleName
        // Logs a GA screen view with the fixed screen title and this class's simple name on every
        // resume, including returns from other pages.
        logGAScreenView("支付設定", name)
    }
}
