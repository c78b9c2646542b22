/*
 * Hosts the payment screen, made of a two-tab bar and a container frame into which a credit-card
 * settings page, a QR scan page or a disabled-QR page is swapped. The fragment acts as a passive
 * view: tab taps, lifecycle events, activity results and hidden-state changes go to the injected
 * presenter, which calls back through the contract methods to load a child page or select a tab.
 * Injection happens in onViewCreated, so the presenter and dialog builder cannot be used before
 * that point. The child page loaded last is remembered so that new intents can be relayed to the
 * scan page.
 */
package dbx.weltavan.v9.payment.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPaymentMainBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForPaymentEnterpriseClicked
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.notification.extension.replaceFragment
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.creditcard.CreditCardSettingV9Fragment
import dbx.weltavan.v9.payment.main.di.DaggerPaymentMainComponent
import dbx.weltavan.v9.payment.main.di.PaymentMainComponent
import dbx.weltavan.v9.payment.main.di.PaymentMainModule
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRFragment
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeFragment
import dbx.weltavan.v9.payment.views.PaymentTabState
import dbx.weltavan.v9.payment.views.setMarginTop
import javax.inject.Inject

class PaymentMainFragment: BaseV9Fragment(), PaymentMainContract.View {

  private lateinit var binding: FragmentPaymentMainBinding

  @Inject lateinit var alertDialogBuilder: AlertDialogBuilder
  @Inject lateinit var presenter: PaymentMainPresenter

  private var currentFragment: Fragment? = null

  /**
   * Built lazily from the application's app component on first access, which needs the fragment to
   * be attached to its activity; onViewCreated is the first place it is touched.
   */
  private val component: PaymentMainComponent by lazy {
    (requireActivity().application as WeltaVanApplication)
      .appComponent
      .run {
        DaggerPaymentMainComponent.builder()
          .appComponent(this)
          .fragment(this@PaymentMainFragment)
          .plus(PaymentMainModule())
          .build()
      }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentPaymentMainBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Injection must come before binding the view and every other presenter call below, because
    // the presenter field is lateinit until then.
    component.inject(this)
    presenter.bindView(this)
    presenter.initPaymentViewType(arguments)
    initTabLayoutSetting()
    setGAResumeScreenViewInMainTab("screen_pay_scan", javaClass.simpleName)
    presenter.onViewCreated(arguments)
    setTabBarPadding()
  }

  private fun setTabBarPadding() {
    // Top margin is the status bar height plus 15 dp in pixels, keeping the tab bar below the
    // status bar; for example, a 72 px status bar and a 15 dp conversion of 45 px give 117 px.
    val statusbarHeight = ScreenUtil().getStatusBarHeight(resources)+ScreenUtil().dp2px(15f)
    binding.paymentTabLayout.setMarginTop(statusbarHeight)
  }

  /**
   * Only the QR scan page receives the intent. Any other child page, or no page loaded yet, makes
   * this a no-op.
   */
  fun onNewIntent(intent: Intent) {
    currentFragment?.run {
      if (currentFragment!! is WayPayScanQRFragment) {
        (currentFragment as WayPayScanQRFragment).onNewIntent(intent)
      }
    }
  }

  private fun initTabLayoutSetting() {
    // The left tab routes to the credit-card flow and the right tab to the business flow. The
    // analytics event is sent only for the right tab, after the presenter call.
    binding.paymentTabLayout.setOnSelectListener { paymentTabState ->
      when (paymentTabState) {
        PaymentTabState.LEFT_TAB -> {
          presenter.selectTabToCreditCard()
        }
        PaymentTabState.RIGHT_TAB -> {
          presenter.selectTabToBusiness()
          setAnalyticsEventForPaymentEnterpriseClicked()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    presenter.onResume()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.onDestroyView()
  }

  override fun loadCreditCardSettingPage(type: PaymentViewType) {
    val creditCardSettingFragment = CreditCardSettingV9Fragment.newInstance()
    // When the settings page reports a jump to card settings, the presenter's cached card count is
    // cleared.
    creditCardSettingFragment.setGoToSettingCreditCardListener { presenter.clearCreditCardCountCache() }
    replaceFragment(R.id.flPaymentContainer, creditCardSettingFragment)
    currentFragment = creditCardSettingFragment
    // The progress spinner stays visible until a child page has been placed.
    setLoadingView(false)
  }

  override fun loadScanQRPage(type: PaymentViewType, currentVehicleInfo: VehicleObj?) {
    val payQRCodeFragment = WayPayScanQRFragment.newInstance(type, currentVehicleInfo)
    // When the manual-pay page finishes, the scan page reports the resulting view type back to the
    // presenter.
    payQRCodeFragment.setManualPayPageFinishListener { paymentViewType -> presenter.handleManualPayPageIntentResult(paymentViewType) }
    replaceFragment(R.id.flPaymentContainer, payQRCodeFragment)
    currentFragment = payQRCodeFragment
    setLoadingView(false)
  }

  private fun setLoadingView(isShow: Boolean) { binding.progressLoading.visibility = if (isShow) View.VISIBLE else View.GONE }
  override fun selectCreditCardTab() { binding.paymentTabLayout.selectTab(PaymentTabState.LEFT_TAB) }
  override fun selectBusinessSigningTab() { binding.paymentTabLayout.selectTab(PaymentTabState.RIGHT_TAB) }

  /**
   * The launcher is registered as a property initializer, because activity-result launchers must
   * be registered before the fragment is created. Every result is forwarded to the presenter.
   */
  var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { presenter.onActivityResult(it) }

  override fun loadDisableBusinessQRCodePage() {
    val qrCodeNoCredentialsFragment = DisableQRCodeFragment.newInstance()
    // Unlike the other two loaders, this one commits through the child fragment manager with
    // commitAllowingStateLoss, so the replace can still run after state has been saved.
    childFragmentManager.beginTransaction().replace(R.id.flPaymentContainer, qrCodeNoCredentialsFragment).commitAllowingStateLoss()
    currentFragment = qrCodeNoCredentialsFragment
    setLoadingView(false)
  }

  override fun showErrorMsgUI(errorMsg: String) {
    // If the fragment is detached, the method returns without showing a dialog.
    val context = context ?: return
    alertDialogBuilder.showOneButtonPopupDialog(
      context, parentFragmentManager, content = errorMsg
    )
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    setFragmentHiddenStatus(hidden)
  }

  // 將 hidden 狀態傳給容器內的掃碼頁面，並透過 presenter.onHiddenChanged(hidden) 動態調整顯示資訊
  private fun setFragmentHiddenStatus(isHidden: Boolean) {
    if (isAdded) {
      // An empty container returns early, so the presenter is not told about the hidden change
      // either.
      val instantPaymentV9Fragment: Fragment = childFragmentManager.findFragmentById(R.id.flPaymentContainer) ?: return
      if (instantPaymentV9Fragment is WayPayScanQRFragment) {
        instantPaymentV9Fragment.onHiddenChanged(isHidden)
      }
      presenter.onHiddenChanged(isHidden)
    }
  }

  /**
   * Asks the presenter for the business flow from outside; it does not select the tab itself.
   */
  fun updateBusinessPage() {
    presenter.selectTabToBusiness()
  }

  companion object {
    @JvmStatic fun newInstance() = PaymentMainFragment()
    @JvmStatic fun newInstance(payType: PaymentViewType, currentVehicleInfo: VehicleObj? = null): PaymentMainFragment {
      val fragment = PaymentMainFragment()
      val bundle = Bundle()
      // The view type is stored under "payType", and the vehicle under "vehicleObj" only when
      // non-null, so that key is absent otherwise. Both reach the presenter through arguments.
      bundle.putSerializable("payType", payType)
      currentVehicleInfo?.run { bundle.putSerializable("vehicleObj", this) } // nullable
      fragment.arguments = bundle
      return fragment
    }
  }

}
