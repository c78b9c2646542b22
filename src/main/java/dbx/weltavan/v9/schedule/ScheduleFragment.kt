/*
 * Hosts the schedule list in a ComposeView and turns the screen's callbacks into dialogs, page
 * transitions, phone dialing and web views. ScheduleListScreen reads the injected
 * ScheduleViewModel and calls the private handlers with a row index, and most handlers look that
 * row up in the current ScheduleUiState. The Dagger component is built lazily and injected in
 * onViewCreated. Every onResume reinitialises the view model and reloads the list.
 * updateReservationList lets other code trigger a reload, and finishPage sets the activity result
 * from the main_call_car_page argument.
 */
package dbx.weltavan.v9.schedule

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPayFailed
import dbx.weltavan.v9.base.compose.uimodel.ButtonPopupDialogUIModel
import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.base.dialog.ButtonBottomSheetFragment
import dbx.weltavan.v9.base.manager.CancelCallCarManager
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.AirportUtmUtil
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.supplement.SupplementActivity
import dbx.weltavan.v9.ride_settings.certified.SuperAppCertificationFragment
import dbx.weltavan.v9.schedule.di.DaggerScheduleComponent
import dbx.weltavan.v9.schedule.di.ScheduleComponent
import dbx.weltavan.v9.schedule.di.ScheduleModule
import dbx.weltavan.v9.schedule.mvvm.ScheduleReadType
import dbx.weltavan.v9.schedule.mvvm.ScheduleUiState
import dbx.weltavan.v9.schedule.mvvm.ScheduleViewModel
import dbx.weltavan.v9.schedule.view.ScheduleListScreen
import dbx.weltavan.v9.superappride.dialog.SuperAppDriverInfoDialogFragment
import java.net.URLEncoder
import org.koin.android.ext.android.inject

class ScheduleFragment : BaseV9Fragment() {

  /**
   * Built on first access, which is the inject call in onViewCreated; it needs an attached
   * activity whose application is a WeltaVanApplication, otherwise requireActivity or the cast
   * throws.
   */
  val component: ScheduleComponent by lazy {
    DaggerScheduleComponent.builder()
      .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
      .fragment(this)
      .plus(ScheduleModule())
      .build()
  }

  /**
   * Comes from Koin, separately from the Dagger component above.
   */
  private val viewModel: ScheduleViewModel by inject()

  /**
   * Read only by finishPage; set from the fragment arguments in onViewCreated.
   */
  private var isGoToMainCallCarPage = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent {
        // Handlers are passed as function references; the error callback also resets the view
        // model's loading state after showing the message.
        ScheduleListScreen(
          viewModel = viewModel,
          toCancel = ::toCancel,
          callPhone = ::callPhone,
          startDriverCertified = ::startDriverCertifiedFragment,
          titleBarCallBack = ::finishPage,
          launchSupplement = { jobId -> launchSupplementActivity(jobId, true) },
          showPaymentAlert = ::showPaymentFailView,
          errorMsgUi = { errorMsg: String ->
            showErrorMsg(errorMsg)
            viewModel.resetLoadingState()
          },
          startDriverInfo = ::startDriverInfoPage,
          onLaunchWebViewClick = ::launchAirportWebView,
        )
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    component.inject(this)

    // A missing bundle or missing key both leave the flag false.
    isGoToMainCallCarPage = arguments?.getBoolean("main_call_car_page", false) ?: false
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, including a return from the supplement or certification pages, so the
    // list is refetched each time; initViewModelData comes before the fetch.
    viewModel.apply {
      initViewModelData()
      getScheduleData(ScheduleReadType.ENTER_LIST_LOADING.value)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewModel.onDestroyView()
  }

  private fun toCancel(index: Int) {
    // This must run first because it fills cancelCallCarDialogUIModel; if the model stays null, no
    // cancel flow starts.
    viewModel.setCancelCallCarDialogUIModel(index)

    // A successful cancel reloads the list with the CANCEL read type, and a null job id is passed
    // on as an empty string.
    viewModel.cancelCallCarDialogUIModel?.let { cancelModel ->
      CancelCallCarManager.clickCancelCallCar(
        cancelCallCarDialogUIModel = cancelModel,
        fragment = this,
        parentFragmentManager = parentFragmentManager,
        cancelSuccess = { viewModel.getScheduleData(ScheduleReadType.CANCEL.value) },
        toCancelCallback = { job, checkBoxValue, cancelCode ->
          viewModel.toCancel(index, job.orEmpty(), checkBoxValue, cancelCode)
        },
        toShowErrorMsg = { errorMsg -> showErrorMsg(errorMsg) }
      )
    }
  }

  private fun callPhone(index: Int) {
    // The cast throws if the state is not a ScheduleUiState; any null in the chain leaves phone
    // null.
    val phone = (viewModel.uiState.value as ScheduleUiState)
      .scheduleData?.get(index)?.driverBody?.cellPhone

    // Dial with the #31# prefix first, then fall back to the plain number.
    try {
      val intent = Intent()
      intent.action = Intent.ACTION_DIAL
      // URLEncoder turns each '#' into %23 so it survives inside the tel URI, e.g. "#31#0912"
      // becomes "%2331%230912".
      intent.data = Uri.parse("tel:" + URLEncoder.encode("#31#$phone", "UTF-8"))
      startActivity(intent)
    } catch (e1: ActivityNotFoundException) {
      // Reached only on ActivityNotFoundException; if this plain dial also fails, a toast is shown
      // instead.
      try {
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
      } catch (e2: ActivityNotFoundException) {
        showV9Toast(getString(R.string.takeCar_label_makePhoneCallError))
      }
    }
  }

  private fun startDriverCertifiedFragment(index: Int) {
    val agentBadge = (viewModel.uiState.value as ScheduleUiState)
      .scheduleData?.get(index)?.driverBody?.agentBadge

    // Copies the badge list into an ArrayList for newInstance; a null list stays null.
    val agentBadgeData = agentBadge?.let { ArrayList(it) }
    val driverCertifiedFragment = SuperAppCertificationFragment.newInstance(agentBadgeData, false)
    // The certification page slides into the R.id.scheduleFragment container.
    commitPageWithSliding(
      layoutId = R.id.scheduleFragment,
      fragment = driverCertifiedFragment,
      className = SuperAppCertificationFragment::class.java.name,
    )
  }

  private fun showPaymentFailView(defaultDisplayJobId: String) {
    val uiModel = ButtonPopupDialogUIModel(
      title = getString(R.string.common_alert_title_pay_fail),
      content = getString(R.string.common_alert_content_fee_fail),
      primaryBtnTitle = getString(R.string.common_alert_button_check_payment)
    )

    // The primary button opens the supplement page with isBusinessSigning left false; the
    // pay-failed event is logged once the dialog is shown.
    ButtonBottomSheetFragment.showDialog(this, parentFragmentManager, uiModel, {
      launchSupplementActivity(defaultDisplayJobId)
    })

    setMixpanelEventForPayFailed()
  }

  private fun startDriverInfoPage(listIndex: Int) {
    val driverInfoObj = (viewModel.uiState.value as ScheduleUiState).driverInfoObj
    val carGroup = (viewModel.uiState.value as ScheduleUiState).scheduleData
      ?.get(listIndex)?.driverBody?.carGroup
    val serviceType =
      (viewModel.uiState.value as ScheduleUiState).scheduleData?.get(listIndex)?.serviceType?.toInt()
    // toInt throws NumberFormatException on a non-numeric service type; a null type gives a null
    // orderSrvType.
    val orderSrvType = serviceType?.let { OrderInfoSvcType.transformOrderSrvType(it) }
    // Uses childFragmentManager, while the bottom sheets in this class use parentFragmentManager.
    SuperAppDriverInfoDialogFragment.showDialog(
      childFragmentManager,
      driverInfoObj,
      carGroup,
      orderSrvType,
    )
  }

  private fun launchSupplementActivity(
    defaultDisplayJobId: String,
    isBusinessSigning: Boolean = false
  ) {
    // Does nothing when the fragment has no context.
    context?.let { c ->
      SupplementActivity.launch(c, defaultDisplayJobId, isBusinessSigning)
    }
  }

  private fun showErrorMsg(errorMsg: String?) {
    // A null message falls back to the generic error string.
    showHintDialog(errorMsg ?: getString(R.string.result_error_dedicated))
  }

  private fun finishPage() {
    // Without the flag, the activity finishes with no result set here.
    if (isGoToMainCallCarPage) {
      // Result code telling the caller to go to the main call-car page
      activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_CALL_CAR_HOME)
    }

    activity?.finish()
  }

  /**
   * Public entry for a reload with the AUTO_UPDATE read type.
   */
  fun updateReservationList() {
    viewModel.getScheduleData(ScheduleReadType.AUTO_UPDATE.value)
  }

  private fun launchAirportWebView(url: String) {
    context?.let {
      // The UTM suffix is appended by plain string concatenation, and no separator is added here.
      val urlLink = url + AirportUtmUtil.getDropOffLinkUtm()
      WebViewComposeActivity.launch(it, urlLink)
    }
  }
}
