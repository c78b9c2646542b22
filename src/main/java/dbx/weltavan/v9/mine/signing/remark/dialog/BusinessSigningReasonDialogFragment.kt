/*
 * Bottom-sheet dialog that lists note reasons in a Compose view and reports the picked reason to a
 * caller's callback. newInstance puts the list and the default reason into the arguments and
 * stores the callback in a field. onCreateView reads both arguments back, wires the close button
 * and hands them to the Compose content. Picking a non-null reason invokes the callback and then
 * dismisses, while the close button only dismisses.
 */
package dbx.weltavan.v9.mine.signing.remark.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import dbx.weltavan.databinding.FragmentBusinessSigningReasonDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.NoteReason
import dbx.weltavan.v9.payment.signing.bottomsheet.SigningReasonDialogContent

class BusinessSigningReasonDialogFragment: WeltaVanV9BottomSheetDialog() {

    /**
     * Set in onCreateView, so the setup helpers must not run before it.
     */
    private lateinit var binding: FragmentBusinessSigningReasonDialogBinding

    // 點選確認後需執行的方法
    private var onConfirm: ((String) -> Unit)? = null

    companion object {
        private const val ARG_REASON_LIST = "ARG_REASON_LIST"
        private const val ARG_DEFAULT_REASON = "ARG_DEFAULT_REASON"

        /**
         * A null list is stored as null. Otherwise it is copied into an ArrayList because
         * putSerializable needs a Serializable value. Unlike the list and the default reason, the
         * callback is kept in a field and not in the arguments bundle.
         */
        fun newInstance(
            reasonList: List<NoteReason>?,
            defaultReason: String?,
            onConfirm: (String) -> Unit
        ) = BusinessSigningReasonDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_REASON_LIST, reasonList?.let { ArrayList(it) })
                putString(ARG_DEFAULT_REASON, defaultReason)
            }
            setConfirmCallback(onConfirm)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBusinessSigningReasonDialogBinding.inflate(inflater)

        // 將 Serializable 轉成真正型別（ArrayList<NoteReason>）
        val reasonList: ArrayList<NoteReason>? =
            arguments?.let { bundle ->
                val raw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later the typed overload is used. Below that only the
                    // deprecated untyped call exists, and both branches are then narrowed by the
                    // safe cast below.
                    bundle.getSerializable(ARG_REASON_LIST, ArrayList::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(ARG_REASON_LIST)
                }

                // 安全轉型（遇非 NoteReason 的元素會被略過）
                (raw as? ArrayList<*>)?.filterIsInstance<NoteReason>()?.let { ArrayList(it) }
            }

        // The default reason is null when the argument is absent or was put as null.
        val defaultReason = arguments?.getString(ARG_DEFAULT_REASON)

        setOnCloseListener()
        setReasonListComposeView(reasonList = reasonList, defaultReason = defaultReason)
        return binding.root
    }

    // 設定 X 按鈕取消彈窗事件
    private fun setOnCloseListener() {
        // Closing this way never calls onConfirm.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The ArrayList read from the arguments is passed here as the MutableList, or null when the
     * argument is missing.
     */
    private fun setReasonListComposeView(reasonList: MutableList<NoteReason>?, defaultReason: String?) {
        binding.reasonView.setContent {
            // Keyed on the fragment, so the same confirm lambda survives recompositions. It reads
            // onConfirm when it is invoked, so a callback set later is still used.
            val handleConfirm = remember(this) {
                { reason: String ->
                    onConfirm?.invoke(reason)
                    dismiss()
                }
            }

            // Null reasons from a click are dropped. For example, a click on "A" invokes onConfirm
            // with "A" and then dismisses, while a null click changes nothing.
            SigningReasonDialogContent(
                reasonList = reasonList,
                defaultReason = defaultReason,
                onReasonClick = { reason -> reason?.let(handleConfirm) }
            )
        }
    }

    /**
     * Public so a caller can replace or clear the callback after creation; null makes confirm only
     * dismiss.
     */
    fun setConfirmCallback(onConfirm: ((String) -> Unit)?) {
        this.onConfirm = onConfirm
    }
}
