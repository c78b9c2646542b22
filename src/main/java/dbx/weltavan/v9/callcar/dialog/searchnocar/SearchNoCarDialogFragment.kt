/*
 * Shows a non-cancelable bottom sheet whose Compose content is driven by a Koin-provided
 * SearchNoCarDialogViewModel. newInstance packs the fee, add-fee flag and service type into
 * arguments, and stores the two callbacks in fields through the private setters. onCreateView
 * reads the arguments back, starts the view model once, and gives SearchNoCarDialog wrappers that
 * run the stored callback and then dismiss the sheet.
 */
package dbx.weltavan.v9.callcar.dialog.searchnocar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import org.koin.androidx.compose.koinViewModel

class SearchNoCarDialogFragment : WeltaVanV9BottomSheetDialog() {
    private var onCancelCallCar: (() -> Unit)? = null
    private var onSearchAgain: ((String) -> Unit)? = null

    companion object {
        private const val ARG_CURRENT_FEE = "current_fee"
        private const val ARG_IS_ADD_FEE_ENABLE = "is_add_fee_enable"
        private const val ARG_JOB_SVC_TYPE = "job_svc_type"

        fun newInstance(
            currentFee: Int?,
            isAddFeeEnable: Boolean?,
            jobSvcType: Int?,
            onSearchAgain: ((String) -> Unit)?,
            onCancelCallCar: (() -> Unit)
        ): SearchNoCarDialogFragment {
            val args = Bundle().apply {
                // Null inputs are left out of the bundle, so their key is simply absent rather
                // than stored.
                currentFee?.let { putInt(ARG_CURRENT_FEE, it) }
                isAddFeeEnable?.let { putBoolean(ARG_IS_ADD_FEE_ENABLE, it) }
                jobSvcType?.let { putInt(ARG_JOB_SVC_TYPE, it) }
            }
            val fragment = SearchNoCarDialogFragment()
            fragment.arguments = args
            // Back presses and outside taps do not close the sheet, so the click wrappers in
            // onCreateView call dismiss() themselves.
            fragment.isCancelable = false

            fragment.setOnSearchAgainListener(onSearchAgain)
            fragment.setOnCancelCallCarListener(onCancelCallCar)

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(context ?: inflater.context).apply {
            setContent {
                val viewModel: SearchNoCarDialogViewModel = koinViewModel()

                // Bundle.getInt returns 0 for a missing key, so a null currentFee or jobSvcType
                // given to newInstance arrives here as 0. The value is null only when arguments
                // itself is null.
                val currentFee = arguments?.getInt(ARG_CURRENT_FEE)
                val isAddFeeEnable = arguments?.getBoolean(ARG_IS_ADD_FEE_ENABLE) ?: false
                val jobSvcType = arguments?.getInt(ARG_JOB_SVC_TYPE)

                // Keyed on Unit, so initData runs once when the content enters composition, not on
                // each recomposition.
                LaunchedEffect(Unit) {
                    viewModel.initData(currentFee, isAddFeeEnable, jobSvcType)
                }

                // The stored callback runs before dismiss(), and the tips string from the dialog
                // is passed through unchanged.
                val onSearchAgainClick: (String) -> Unit = { tips ->
                    onSearchAgain?.invoke(tips)
                    dismiss()
                }

                val onCancelCallCarClick = {
                    onCancelCallCar?.invoke()
                    dismiss()
                }

                SearchNoCarDialog(
                    onSearchAgain = onSearchAgainClick,
                    onCancelCallCar = onCancelCallCarClick,
                    model = viewModel
                )
            }
        }
    }

    private fun setOnSearchAgainListener(listener: ((String) -> Unit)?) {
        onSearchAgain = listener
    }

    private fun setOnCancelCallCarListener(listener: () -> Unit) {
        onCancelCallCar = listener
    }
}
