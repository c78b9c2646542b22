/*
 * Shows a non-cancelable bottom sheet that hosts the Compose cancel-order dialog, reads its UI
 * model from the arguments, and loads cancel reasons for that job. When the user submits a reason,
 * it either reports a fee-confirmed cancellation at once or calls viewModel.cancelJob and waits
 * for its callbacks. Every path that ends the dialog clears the activity-scoped view model's close
 * data before dismissing. A caller uses showDialog, which registers a fragment-result listener and
 * then shows the sheet; results reach the caller's callback as a CancelOrder under one shared
 * request key.
 */
package dbx.weltavan.v9.base.dialog.cancelorder

import android.content.Context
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
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelPopupViewed
import dbx.weltavan.v9.base.compose.components.CancelOrderDialog
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.dialog.cancelorder.di.CancelOrderBottomSheetComponent
import dbx.weltavan.v9.base.dialog.cancelorder.di.CancelOrderBottomSheetModule
import dbx.weltavan.v9.base.dialog.cancelorder.di.DaggerCancelOrderBottomSheetComponent
import dbx.weltavan.v9.base.mvvm.cancelorder.CancelOrder
import dbx.weltavan.v9.base.mvvm.cancelorder.CancelOrderBottomSheetViewModel
import dbx.weltavan.v9.base.mvvm.cancelorder.CancelOrderBottomSheetViewModuleFactory
import javax.inject.Inject

class CancelOrderBottomSheetFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * Filled by component.inject in onViewCreated, so it cannot be read before that call.
     */
    @Inject
    lateinit var cancelOrderBottomSheetViewModuleFactory: CancelOrderBottomSheetViewModuleFactory
    /**
     * Stays null until onViewCreated reads the arguments; every read goes through a safe call, so
     * a missing model gives false or null rather than a crash.
     */
    private var cancelCallCarDialogUIModel: CancelCallCarDialogUIModel? = null

    private lateinit var viewModel: CancelOrderBottomSheetViewModel

    /**
     * Built lazily on the first inject call; requireActivity makes this throw if the fragment is
     * not attached to an activity.
     */
    private val component: CancelOrderBottomSheetComponent by lazy {
        DaggerCancelOrderBottomSheetComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(CancelOrderBottomSheetModule())
            .build()
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The content lambda reads viewModel, which is assigned only in onViewCreated, so the
        // lambda depends on onViewCreated having run first.
        return ComposeView(requireContext()).apply {
            setContent {
                CancelOrderDialog(
                    viewModel,
                    cancelCallCarDialogUIModel?.isShowCancelWarning ?: false,
                    { reason: String, code: Int?, isNoJobId: Boolean? ->
                        if (viewModel.isCancelFeeChargeConfirmed(
                                cancelCallCarDialogUIModel,
                                code,
                                isNoJobId
                            )
                        ) {
                            setFragmentResult(
                                CALL_BACK_REQUEST,
                                bundleOf(
                                    CALL_BACK_CANCEL_ORDER to CancelOrder.CancelOrderSuccess(
                                        reason,
                                        true
                                    )
                                )
                            )
                            viewModel.clearCloseCancelDialogData()
                            dismissAllowingStateLoss()
                        } else {
                            // 一般取消程序
                            val cancelOrderReason = reason

                            // With no job id the lambda returns early, so nothing is sent and the
                            // sheet stays open.
                            val jobId = getJobId() ?: return@CancelOrderDialog

                            // Local functions are passed by reference to cancelJob, so they
                            // capture this submission's reason.
                            fun onSuccess() {
                                setFragmentResult(
                                    CALL_BACK_REQUEST,
                                    bundleOf(
                                        CALL_BACK_CANCEL_ORDER to CancelOrder.CancelOrderSuccess(
                                            cancelOrderReason,
                                            false
                                        )
                                    )
                                )

                                // isReservationJob is false both when the model is null and when
                                // its flag is not true.
                                viewModel.setMixpanelEventForCancelOrderSuccess(
                                    cancelCallCarDialogUIModel,
                                    cancelOrderReason,
                                    isReservationJob = checkIsReservationJob()
                                )
                                viewModel.clearCloseCancelDialogData()
                                dismissAllowingStateLoss()
                            }

                            fun onError(errorMsg: String) {
                                showErrorMsgFlow(errorMsg)
                            }

                            // onDone takes the same path as onError, so either callback ends in an
                            // error result and a dismissal.
                            fun onDone(errorMsg: String) {
                                showErrorMsgFlow(errorMsg)
                            }

                            viewModel.cancelJob(
                                jobId,
                                cancelOrderReason,
                                ::onSuccess,
                                ::onError,
                                ::onDone
                            )
                        }
                    },
                    {
                        // The close action dismisses without posting a result, so the caller's
                        // callback is not invoked.
                        viewModel.clearCloseCancelDialogData()
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    private fun checkIsReservationJob() = cancelCallCarDialogUIModel?.isReservationJob == true

    private fun getJobId() = cancelCallCarDialogUIModel?.jobId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps no longer close the sheet; only the paths that call
        // dismissAllowingStateLoss close it.
        isCancelable = false
        component.inject(this)
        activity?.let {
            // Scoped to the activity, so the view model outlives this sheet; this is why each exit
            // clears its close-dialog data. If activity is null, viewModel is never assigned.
            viewModel = ViewModelProvider(it, cancelOrderBottomSheetViewModuleFactory)[CancelOrderBottomSheetViewModel::class.java]
        }
        cancelCallCarDialogUIModel = arguments?.let {
            // On API 33 and later the typed getSerializable is used; on older versions the untyped
            // result is cast with as?, which yields null for a wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable(ARG_PREVIOUS_CANCEL_ORDER_DATA, CancelCallCarDialogUIModel::class.java)
            else
                it.getSerializable(ARG_PREVIOUS_CANCEL_ORDER_DATA) as? CancelCallCarDialogUIModel
        }
        // Called even when jobId is null; the view model receives the null as is.
        getCancelReasons(cancelCallCarDialogUIModel?.jobId)
        setMixpanelEventForOrderCancelPopupViewed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, and it needs viewModel to have been assigned in
        // onViewCreated.
        viewModel.onDestroyView()
    }

    /**
     * Returns null without fetching when the fragment has no context.
     */
    private fun getCancelReasons(jobId: String?) =
        context?.let {
            viewModel.getCancelReasons(it, jobId)
        }

    /**
     * 顯示錯誤訊息流程
     */
    private fun showErrorMsgFlow(errorMsg: String) {
        // Sent with the dialog's own fragment manager, so it reaches only listeners registered on
        // that same manager.
        setFragmentResult(
            CALL_BACK_REQUEST,
            bundleOf(
                CALL_BACK_CANCEL_ORDER to CancelOrder.CancelOrderError(
                    errorMessage = errorMsg
                )
            )
        )
        viewModel.clearCloseCancelDialogData()
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The keys are private, so only showDialog can register a listener that reads these
         * results.
         */
        private const val ARG_PREVIOUS_CANCEL_ORDER_DATA = "arg_previous_cancel_order_data"
        private const val CALL_BACK_REQUEST = "call_back_request"
        private const val CALL_BACK_CANCEL_ORDER = "call_back_cancel_order"
        /**
         * Private, so showDialog is the only way to create the sheet, which keeps listener
         * registration ahead of showing.
         */
        private fun newInstance(cancelCallCarDialogUIModel: CancelCallCarDialogUIModel) =
            CancelOrderBottomSheetFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(ARG_PREVIOUS_CANCEL_ORDER_DATA, cancelCallCarDialogUIModel)
                }
            }

        fun showDialog(
            fragment: Fragment,
            parentFragmentManager: FragmentManager,
            cancelCallCarDialogUIModel: CancelCallCarDialogUIModel,
            callBack: (CancelOrder) -> Unit
        ) {
            // Registered through the caller fragment's parent manager, so the
            // parentFragmentManager passed in must be that same manager for results to arrive.
            fragment.setFragmentResultListener(CALL_BACK_REQUEST) { requestKey, bundle ->
                if (requestKey == CALL_BACK_REQUEST) {
                    val cancelOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        bundle.getSerializable(CALL_BACK_CANCEL_ORDER, CancelOrder::class.java)
                    else
                        bundle.getSerializable(CALL_BACK_CANCEL_ORDER) as? CancelOrder
                    // A missing or wrongly typed entry gives null, and the callback is then
                    // skipped.
                    cancelOrder?.let {
                        callBack.invoke(it)
                    }
                }
            }
            // Shown only after the listener is in place, so an early result is not missed.
            newInstance(cancelCallCarDialogUIModel).apply {
                show(parentFragmentManager, tag)
            }
        }
    }
}
