/*
 * Shows the add-fee bottom sheet as a Compose screen. newInstance packs an AddFeeDialogArgs into
 * the fragment's arguments and stores the two callbacks. onCreateView then unpacks those
 * arguments, hands them to AddFeeDialogViewModel.initData, and renders AddFeeDialog. Both outcomes
 * of the dialog, a successful fee change and a close, run the matching stored callback and then
 * dismiss the sheet. Because the sheet is non-cancelable, those two paths are how this code closes
 * it.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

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

class AddFeeDialogFragment: WeltaVanV9BottomSheetDialog() {
    /**
     * These callbacks live only in these fields and are not saved in arguments. A fragment
     * re-created by the system starts with them null, and the ?.invoke calls then do nothing.
     */
    private var onAddedFeeSuccess: ((newFeeValue: Int) -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Prefers the fragment's own context and falls back to the inflater's when the fragment
        // has none.
        val composeInflater = context ?: inflater.context
        return ComposeView(composeInflater).apply {
            setContent {
                val viewModel = koinViewModel<AddFeeDialogViewModel>()

                // 從 arguments 提取初始化資料
                val jobId = arguments?.getString(ARG_JOB_ID)
                // Bundle.getInt returns 0 for a missing key, so a fee that newInstance left out
                // reads back as 0, not null. These values are null only when arguments itself is
                // null.
                val currentFeeValue = arguments?.getInt(ARG_CURRENT_FEE_VALUE)
                val selectedFeeValue = arguments?.getInt(ARG_SELECTED_FEE_VALUE)
                val callCarType = arguments?.let {
                    // On API 33 and up this uses the typed getSerializable. Older versions use the
                    // deprecated form, where as? gives null if the stored value is not a
                    // CallCarType.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(ARG_CALL_CAR_TYPE, CallCarType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializable(ARG_CALL_CAR_TYPE) as? CallCarType
                    }
                }
                // Uses the same version split as callCarType, yielding null when the value is
                // missing or of another type.
                val orderCompObj = arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(ARG_ORDER_COMP_OBJ, OrderCompObj::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializable(ARG_ORDER_COMP_OBJ) as? OrderCompObj
                    }
                }

                // 初始化 ViewModel
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this runs once when the content enters composition rather
                    // than on every recomposition, so initData gets the arguments once per view.
                    viewModel.initData(
                        jobId = jobId,
                        currentFeeValue = currentFeeValue,
                        selectedFeeValue = selectedFeeValue,
                        callCarType = callCarType,
                        orderCompObj = orderCompObj
                    )
                }

                // Each lambda calls the caller's listener before dismiss(), so the new fee or the
                // close is reported before the sheet is dismissed.
                AddFeeDialog(
                    onAddFeeSuccess = { newFeeValue ->
                        onAddedFeeSuccess?.invoke(newFeeValue)
                        dismiss()
                    },
                    onClose = {
                        onClose?.invoke()
                        dismiss()
                    },
                    model = viewModel
                )
            }
        }
    }

    /**
     * Private, so only this class sets the listener; newInstance is its one caller.
     */
    private fun setOnAddedFeeSuccessListener(listener: ((newFeeValue: Int) -> Unit)?) {
        onAddedFeeSuccess = listener
    }

    private fun setOnCloseListener(listener: (() -> Unit)?) {
        onClose = listener
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes them, and onCreateView, which reads
         * them, so both must use the same constants.
         */
        private const val ARG_JOB_ID = "job_id"
        private const val ARG_CURRENT_FEE_VALUE = "current_fee_value"
        private const val ARG_SELECTED_FEE_VALUE = "selected_fee_value"
        private const val ARG_CALL_CAR_TYPE = "call_car_type"
        private const val ARG_ORDER_COMP_OBJ = "order_comp_obj"

        /**
         * 創建 AddFeeDialogFragment 實例
         *
         * @param args 加價對話框初始化資料
         * @param onAddedFeeSuccess 加價成功回調，參數為新的加價金額
         * @param onClose 關閉對話框回調
         * @return AddFeeDialogFragment 實例
         */
        fun newInstance(
            args: AddFeeDialogArgs,
            onAddedFeeSuccess: (newFeeValue: Int) -> Unit,
            onClose: () -> Unit
        ): AddFeeDialogFragment {
            val bundle = Bundle().apply {
                // A null jobId or fee is left out of the bundle entirely, while the two
                // serializable fields are stored even when null.
                args.jobId?.let { putString(ARG_JOB_ID, it) }
                args.currentFeeValue?.let { putInt(ARG_CURRENT_FEE_VALUE, it) }
                args.selectedFeeValue?.let { putInt(ARG_SELECTED_FEE_VALUE, it) }
                putSerializable(ARG_CALL_CAR_TYPE, args.callCarType)
                putSerializable(ARG_ORDER_COMP_OBJ, args.orderCompObj)
            }
            return AddFeeDialogFragment().apply {
                arguments = bundle
                setOnAddedFeeSuccessListener(onAddedFeeSuccess)
                setOnCloseListener(onClose)
                // Back presses and outside taps no longer dismiss the sheet, leaving that to the
                // success and close callbacks.
                isCancelable = false
            }
        }

    }
}
