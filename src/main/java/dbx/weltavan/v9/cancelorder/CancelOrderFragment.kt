/*
 * Shows a cancel-order page as a fragment laid over the activity content, with its UI drawn in
 * Compose, and reports the outcome back to the caller. launch registers a result listener on the
 * calling fragment, then adds this fragment with a CancelCallCarDialogUIModel in its arguments.
 * onCreate reads that model back, and onViewCreated resets the view model and loads the cancel
 * reasons. On confirm, the page either returns a fee-confirmed success straight away or calls
 * viewModel.cancelJob. Every outcome goes through setFragmentResult under one request key and is
 * then removed with popBackStack. The SCHEDULE_PAGE entrance selects the screen variant, the slide
 * animations and whether back press closes the page.
 */
package dbx.weltavan.v9.cancelorder

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelPopupViewed
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarEntrance
import dbx.weltavan.v9.base.model.enums.CancelDataSource
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.callcar.model.CancelReasons
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrder
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderViewModel
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelOrderFragment : BaseV9Fragment() {

    companion object {
        /**
         * The request key and result key here must be the same in launch's listener and in every
         * setFragmentResult call, or results are dropped.
         */
        private const val CALL_BACK_REQUEST = "call_back_request"
        private const val CALL_BACK_CANCEL_ORDER = "call_back_cancel_order"
        private const val ARG_PREVIOUS_CANCEL_ORDER_DATA = "arg_previous_cancel_order_data"

        /**
         * For the result to arrive, the caller fragment's own parentFragmentManager has to be the
         * same manager passed as parentFragmentManager, because the listener and the results both
         * live on that manager.
         */
        fun launch(fragment: Fragment,
                   parentFragmentManager: FragmentManager,
                   cancelCallCarDialogUIModel: CancelCallCarDialogUIModel,
                   callBack: (CancelOrder) -> Unit
        ) {
            // Registered before the transaction so a result set at any point while the page is
            // open has a listener. Registering again with the same key replaces the earlier
            // listener.
            fragment.setFragmentResultListener(CALL_BACK_REQUEST) { requestKey: String, bundle ->
                if (requestKey == CALL_BACK_REQUEST) {
                    // On API 33 and up the typed getSerializable is used; below that an unchecked
                    // lookup with as? turns a missing or foreign value into null.
                    val cancelOrder =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable(
                                CALL_BACK_CANCEL_ORDER,
                                CancelOrder::class.java
                            )
                        } else {
                            bundle.getSerializable(CALL_BACK_CANCEL_ORDER) as? CancelOrder
                        }
                    // A result without a CancelOrder payload is ignored silently and callBack is
                    // not invoked.
                    if (cancelOrder != null) {
                        callBack(cancelOrder)
                    }
                }
            }

            CancelOrderFragment().apply {
                arguments = Bundle().apply {
                    // The model travels in the arguments rather than a field, so a recreated
                    // fragment can still read it in onCreate.
                    putSerializable(ARG_PREVIOUS_CANCEL_ORDER_DATA, cancelCallCarDialogUIModel)
                }
            }.also { cancelOrderFragment ->
                val newFragment: FragmentTransaction = parentFragmentManager.beginTransaction()
                if (cancelCallCarDialogUIModel.carEntrance == CancelCallCarEntrance.SCHEDULE_PAGE) {
                    // The animations are, in order, enter, exit, popEnter and popExit. The page
                    // slides up when it opens and slides down when dismiss pops it, and the page
                    // underneath does not move.
                    newFragment.setCustomAnimations(
                        R.anim.slide_up,
                        R.anim.no_animation,
                        R.anim.no_animation,
                        R.anim.slide_down
                    )
                }
                newFragment.run {
                    // add, not replace, keeps the caller's views under this one, covering the
                    // whole android.R.id.content area.
                    add(android.R.id.content, cancelOrderFragment, "CancelOrderFragment")
                    // The back stack entry is what lets dismiss remove the page with popBackStack.
                    addToBackStack("CancelOrderFragment")
                    // Allows committing after state is saved, at the cost that the transaction may
                    // be lost if the activity is restored.
                    commitAllowingStateLoss()
                }
            }
        }
    }

    private val viewModel:CancelOrderViewModel by viewModel()
    /**
     * Null until onCreate reads the arguments. A null model falls back to the dialog variant, no
     * warning, the TGDS data source and no job id.
     */
    private var cancelCallCarDialogUIModel: CancelCallCarDialogUIModel? = null

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Makes the overlay take touches and focus so they do not fall through to the caller's
        // views beneath it.
        composeView.isClickable = true
        composeView.isFocusable = true
        // Computed once when the view is built; onCreate has already run, so the model is set by
        // now.
        val isFromSchedulePage = cancelCallCarDialogUIModel?.carEntrance == CancelCallCarEntrance.SCHEDULE_PAGE
        composeView.setContent {
            if (isFromSchedulePage) {
                CancelOrderScreen(
                    viewModel = viewModel,
                    showFeeSection = cancelCallCarDialogUIModel?.isShowCancelWarning?:false,
                    onConfirm = { cancelReason, cancelType, isTripStarted ->
                        when {
                            // Checked first: when it returns true, no cancel request is sent. The
                            // caller gets CancelOrderSuccess with isCancelFeeChargeConfirmed =
                            // true and must act on it.
                            viewModel.isCancelFeeChargeConfirmed(
                                cancelCallCarDialogUIModel,
                                cancelType,
                                isTripStarted,
                            ) -> {
                                dismiss()
                                setFragmentResult(
                                    CALL_BACK_REQUEST,
                                    bundleOf(CALL_BACK_CANCEL_ORDER to CancelOrder.CancelOrderSuccess(cancelReason, true))
                                )
                            }

                            // If there is no job id and the fee check is false, neither branch
                            // matches and the page stays open with nothing sent.
                            getJobId() != null -> {
                                // Success closes the page, returns isCancelFeeChargeConfirmed =
                                // false and logs the analytics event. Failure and error both take
                                // the error path.
                                viewModel.cancelJob(
                                    getJobId()!!,
                                    cancelCallCarDialogUIModel?.dataSource?:CancelDataSource.TGDS.value,
                                    cancelReason,
                                    onSuccess = {
                                        dismiss()
                                        setFragmentResult(
                                            requestKey = CALL_BACK_REQUEST,
                                            result = bundleOf(
                                                CALL_BACK_CANCEL_ORDER to CancelOrder.CancelOrderSuccess(
                                                    reasonString = cancelReason,
                                                    isCancelFeeChargeConfirmed = false
                                                )
                                            )
                                        )
                                        viewModel.setMixpanelEventForCancelOrderSuccess(
                                            cancelCallCarDialogUIModel,
                                            cancelReason,
                                            checkIsReservationJob()
                                        )
                                    },
                                    onFailure = {
                                        showErrorMsgFlow(it)
                                    },
                                    onError = {
                                        showErrorMsgFlow(it)
                                    },
                                )
                            }
                        }
                    },
                    onPlanDescriptionClick = {
                        launchAirportDescriptionWebView()
                    },
                    closeCallBack = {
                        dismiss()
                    }
                )
            } else {
                // Non-schedule entrances get this dialog variant. It has the same confirm logic
                // but no plan description link.
                CancelOrderDialog(
                    viewModel = viewModel,
                    showWarning = cancelCallCarDialogUIModel?.isShowCancelWarning?:false,
                    onConfirm = { cancelReason, cancelType, isTripStarted ->
                        when {
                            viewModel.isCancelFeeChargeConfirmed(
                                cancelCallCarDialogUIModel,
                                cancelType,
                                isTripStarted,
                            ) -> {
                                dismiss()
                                setFragmentResult(
                                    CALL_BACK_REQUEST,
                                    bundleOf(CALL_BACK_CANCEL_ORDER to CancelOrder.CancelOrderSuccess(cancelReason, true))
                                )
                            }

                            getJobId() != null -> {
                                viewModel.cancelJob(
                                    getJobId()!!,
                                    cancelCallCarDialogUIModel?.dataSource?:CancelDataSource.TGDS.value,
                                    cancelReason,
                                    onSuccess = {
                                        dismiss()
                                        setFragmentResult(
                                            requestKey = CALL_BACK_REQUEST,
                                            result = bundleOf(
                                                CALL_BACK_CANCEL_ORDER to CancelOrder.CancelOrderSuccess(
                                                    reasonString = cancelReason,
                                                    isCancelFeeChargeConfirmed = false
                                                )
                                            )
                                        )
                                        viewModel.setMixpanelEventForCancelOrderSuccess(
                                            cancelCallCarDialogUIModel,
                                            cancelReason,
                                            checkIsReservationJob()
                                        )
                                    },
                                    onFailure = {
                                        showErrorMsgFlow(it)
                                    },
                                    onError = {
                                        showErrorMsgFlow(it)
                                    },
                                )
                            }
                        }
                    },
                    closeCallBack = {
                        dismiss()
                    }
                )
            }
        }
        return composeView
    }

    private fun launchAirportDescriptionWebView() {
        // Quietly does nothing when the fragment is no longer attached.
        val context = context?:return
        // The airport help page URL is read from HelperPagePrefs and opened in a web view with a
        // fixed top bar.
        val helpPageUrl = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.AIRPORT)

        WebViewComposeActivity.launch(
            context,
            helpPageUrl,
            topBarType = WebViewComposeActivity.WebViewTopBarType.FIXED,
            title = getString(R.string.airport_taxi_description_topBar_title),
        )
    }

    /**
     * A missing model counts as not a reservation job.
     */
    private fun checkIsReservationJob() = cancelCallCarDialogUIModel?.isReservationJob == true


    private fun getJobId() = cancelCallCarDialogUIModel?.jobId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancelCallCarDialogUIModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Same API 33 split as in launch. A missing or wrong-typed argument leaves the model
            // null.
            arguments?.getSerializable(ARG_PREVIOUS_CANCEL_ORDER_DATA, CancelCallCarDialogUIModel::class.java)
        } else {
            arguments?.getSerializable(ARG_PREVIOUS_CANCEL_ORDER_DATA) as? CancelCallCarDialogUIModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the activity's back press to handleBackPress while this page is shown.
        this.overideActivityOnBackPress {
            handleBackPress()
        }
        // Clears any earlier UI state before the reasons for this job are requested.
        viewModel.resetUiState()
        viewModel.checkIsFromSystemX(cancelCallCarDialogUIModel?.dataSource)
        // jobId and dataSource may both be null here; the view model receives them as they are.
        getCancelReasons(getJobId(), cancelCallCarDialogUIModel?.dataSource)
        setMixpanelEventForOrderCancelPopupViewed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view model drop work or state tied to this view when the view goes away.
        viewModel.onDestroyView()
    }

    private fun getCancelReasons(jobId: String?, dataSource: Int?) {
        val context = context?:return
        // The built-in default reasons from CancelReasons are passed along with the job,
        // presumably as a base list; nothing is loaded when there is no context.
        viewModel.getCancelReasons(CancelReasons.getDefaultCancelReasons(context), jobId, dataSource)
    }

    private fun showErrorMsgFlow(errorMsg: String) {
        // The error message reaches the caller as CancelOrderError, and the page closes
        // afterwards.
        setFragmentResult(
            requestKey = CALL_BACK_REQUEST,
            result = bundleOf(
                CALL_BACK_CANCEL_ORDER to CancelOrder.CancelOrderError(errorMessage = errorMsg)
            )
        )
        dismiss()
    }

    private fun dismiss() {
        // Pops the top back stack entry, which is the one launch added as long as nothing has been
        // pushed above it.
        parentFragmentManager.popBackStack()
    }

    /**
     * Always reports the back press as handled. For a non-schedule entrance, back is therefore
     * swallowed and the page stays open.
     */
    override fun onBackPressed(): Boolean {
        handleBackPress()
        return true
    }

    // Back press only closes the page when opened from the schedule page.
    private fun handleBackPress() {
        if (cancelCallCarDialogUIModel?.carEntrance == CancelCallCarEntrance.SCHEDULE_PAGE) {
            dismiss()
        }
    }
}
