/*
 * Shows a bottom sheet that cannot be cancelled and whose Compose content reads the job id,
 * suggested fee, call car type and order object from the fragment arguments. It passes them once
 * to a view model obtained from Koin and renders NoTipTimeoutDialog. The two callbacks given to
 * newInstance are kept in fields rather than in the arguments. Each dialog outcome calls its
 * callback and then dismisses the sheet.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.notip

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import org.koin.androidx.compose.koinViewModel

class NoTipTimeoutDialogFragment : WeltaVanV9BottomSheetDialog() {

    private var onAddedFeeSuccess: ((Int) -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(context ?: inflater.context).apply {
            setContent {
                val viewModel = koinViewModel<NoTipTimeoutDialogViewModel>()
                val jobId = arguments?.getString(ARG_JOB_ID)
                // Bundle.getInt returns 0 when the key is absent, so a null suggestFeeValue
                // arrives here as 0, not null.
                val suggestedFeeValue = arguments?.getInt(ARG_SUGGESTED_FEE)
                val callCarTypeValue = arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable(ARG_CALL_CAR_TYPE, CallCarType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getSerializable(ARG_CALL_CAR_TYPE) as? CallCarType
                    }
                }
                val orderCompObjValue = arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable(ARG_ORDER_COMP_OBJ, OrderCompObj::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getSerializable(ARG_ORDER_COMP_OBJ) as? OrderCompObj
                    }
                }

                // Keying on Unit runs initData once when this content enters composition, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.initData(
                        jobId = jobId,
                        suggestedNormalFee = suggestedFeeValue,
                        callCarType = callCarTypeValue,
                        orderCompObj = orderCompObjValue
                    )
                }

                // Each handler calls the caller's callback before dismiss. With the sheet not
                // cancelable, these two paths are the intended ways out.
                NoTipTimeoutDialog(
                    model = viewModel,
                    onClose = {
                        onClose?.invoke()
                        dismiss()
                    },
                    onAddFeeSuccess = { fee ->
                        onAddedFeeSuccess?.invoke(fee)
                        dismiss()
                    }
                )
            }
        }
    }

    private fun setOnAddedFeeSuccessListener(listener: (Int) -> Unit) {
        onAddedFeeSuccess = listener
    }

    private fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    companion object {
        private const val ARG_JOB_ID = "arg_job_id"
        private const val ARG_SUGGESTED_FEE = "arg_suggested_fee"
        private const val ARG_CALL_CAR_TYPE = "arg_call_car_type"
        private const val ARG_ORDER_COMP_OBJ = "arg_order_comp_obj"

        fun newInstance(
            args: NoTipTimeoutDialogArgs,
            onAddedFeeSuccess: (Int) -> Unit,
            onClose: () -> Unit
        ): NoTipTimeoutDialogFragment {
            // The job id and fee are only put when non-null, while both serializable entries are
            // written even when null.
            val fragmentArgs = Bundle().apply {
                args.jobId?.let { putString(ARG_JOB_ID, it) }
                args.suggestFeeValue?.let { putInt(ARG_SUGGESTED_FEE, it) }
                putSerializable(ARG_CALL_CAR_TYPE, args.callCarType)
                putSerializable(ARG_ORDER_COMP_OBJ, args.orderCompObj)
            }

            return NoTipTimeoutDialogFragment().apply {
                arguments = fragmentArgs
                setOnAddedFeeSuccessListener(onAddedFeeSuccess)
                setOnCloseListener(onClose)
                // Disables dismissal by the back button or by a tap outside the sheet.
                isCancelable = false
            }
        }
    }
}
