/*
 * Shows a Compose bottom sheet where the user picks a reason to cancel a call-car order, with the
 * cancel fee shown alongside. The companion's showCancelWithCallCarType packs the caller's values
 * into the argument Bundle, wires the callback lambdas into an ActionListener and shows the
 * dialog. onViewCreated then reads those arguments into the private fields, which the composed
 * CancelOrderDialogBody reads. Confirm and close each call the listener and then dismiss, so
 * onDismissed follows either of them.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelPopupViewed
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.util.toCloudFirstStringList
import dbx.weltavan.v9.callcar.model.CancelReasons
import dbx.weltavan.v9.cancelorder.CancelOrderDialogBody

class CallCarCancelDialogFragment : WeltaVanV9BottomSheetDialog() {

    private var vehicleObj: VehicleObj? = null

    private var cancelReasonList: List<String>? = null

    private var cancelFee: Int? = null

    private var isFeeRequire: Boolean? = null

    private var actionListener: ActionListener? = null

    /**
     * Holds the last reason the user tapped. It stays null until a pick is made, and it outlives
     * recomposition because it is a field rather than Compose state.
     */
    private var userSelectReason: String? = null

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    /**
     * Only onConfirmClicked must be implemented; the other two callbacks default to doing nothing.
     */
    interface ActionListener {
        fun onConfirmClicked(userSelectReason: String)
        fun onCloseClicked() {}
        fun onDismissed() {}
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(context ?: inflater.context).apply {
            setContent {
                // Seeds the Compose state from the field, using an empty string when nothing is
                // selected yet. Each tap updates both the state, to redraw the selection, and the
                // field, which onConfirm reads.
                val selectedReason = remember { mutableStateOf(userSelectReason.orEmpty()) }
                CancelOrderDialogBody(
                    options = cancelReasonList,
                    cancelFee = cancelFee,
                    feeRequired = isFeeRequire,
                    selectCancelReason = selectedReason.value,
                    showWarning = false,
                    onSelectCancelReason = {
                        userSelectReason = it
                        selectedReason.value = it
                    },
                    onConfirm = {
                        userSelectReason?.let { reason ->
                            actionListener?.onConfirmClicked(
                                reason
                            )
                        }
                        dismiss()
                    },
                    closeCallBack = {
                        actionListener?.onCloseClicked()
                        dismiss()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 取得傳入資料
        arguments?.apply {
            vehicleObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    "EXTRA_KEY_VEHICLE",
                    VehicleObj::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getSerializable("EXTRA_KEY_VEHICLE")
            } as? VehicleObj
        }
        // These fields are filled here, after onCreateView has already returned the ComposeView
        // whose content reads them.
        cancelReasonList = loadDifferentReasonList()
        cancelFee = loadCancelFee()
        isFeeRequire = loadIsFeeRequire()
        // Logs the analytics event each time the dialog's view is created.
        setMixpanelEventForOrderCancelPopupViewed()
    }

    private fun loadDifferentReasonList(): List<String> {
        return loadReasonList()
    }

    /**
     * Runs after confirm and close as well, since both call dismiss(), so the listener sees
     * onDismissed after those callbacks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionListener?.onDismissed()
    }

    /** 可編輯取消原因列表 */
    private fun loadReasonList(): List<String> {
        arguments?.run {
            getStringArrayList(CANCEL_REASONS)?.let { rawList ->
                rawList.toCloudFirstStringList()?.let { localizedList ->
                    if (localizedList.isNotEmpty()) return localizedList.toMutableList()
                }
            }
            return CancelReasons.getDefaultCancelReasons(context).toMutableList()
        }
        return CancelReasons.getDefaultCancelReasons(context).toMutableList()
    }

    /** 取消費用 */
    private fun loadCancelFee(): Int {
        // Bundle.getInt returns 0 when the key is absent, so a null params.cancelFee shows as a
        // fee of 0.
        arguments?.let {
            return it.getInt(CANCEL_FEE)
        }
        return 0
    }

    private fun loadIsFeeRequire(): Boolean {
        // Bundle.getBoolean returns false when the key is absent, matching the fallback when there
        // are no arguments.
        arguments?.let {
            return it.getBoolean(IS_FEE_REQUIRE)
        }
        return false
    }

    companion object {
        private const val ARG_CANCEL_TYPE = "ARG_CANCEL_TYPE"
        private const val CANCEL_REASONS = "CANCEL_REASONS"

        private const val CANCEL_FEE = "CANCEL_FEE"

        private const val IS_FEE_REQUIRE = "IsFeeRequired"

        /**
         * 顯示統一的取消訂單 Dialog。
         */
        fun showCancelWithCallCarType(
            fragment: Fragment,
            params: CallCarCancelDialogArgs,
            onConfirmClicked: (String) -> Unit,
            onClosed: () -> Unit = {},
            onDismissed: () -> Unit = {},
        ): CallCarCancelDialogFragment {
            val args = Bundle().apply {
                putSerializable(ARG_CANCEL_TYPE, params.callCarType)
                // An empty reason list is not stored, so for example params.cancelReasons = []
                // leads loadReasonList to the default reasons.
                params.cancelReasons?.takeIf { it.isNotEmpty() }?.let {
                    putStringArrayList(CANCEL_REASONS, ArrayList(it))
                }
                params.cancelFee?.let { putInt(CANCEL_FEE, it) }
                params.isFeeRequire?.let { putBoolean(IS_FEE_REQUIRE, it) }
            }

            val dialog = CallCarCancelDialogFragment().apply {
                // The back button and outside taps cannot dismiss the dialog, so only the confirm
                // and close actions end it.
                isCancelable = false
                arguments = args
                setActionListener(object : ActionListener {
                    override fun onConfirmClicked(userSelectReason: String) {
                        onConfirmClicked.invoke(userSelectReason)
                    }

                    override fun onCloseClicked() {
                        onClosed.invoke()
                    }

                    override fun onDismissed() {
                        onDismissed.invoke()
                    }
                })
            }
            // When the host fragment is not added, the dialog is returned without being shown. The
            // dialog's tag is still null at this point because it has not been added to any
            // manager yet.
            if (fragment.isAdded) {
                dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
            }
            return dialog
        }
    }
}
