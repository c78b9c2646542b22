/*
 * Shows a bottom-sheet dialog where the user types a memo for the driver, prefilled from the
 * remark passed in through `newInstance`. The primary button posts the typed text as a fragment
 * result under `MEMO_REQUEST`/`MEMO_KEY`, then hides the keyboard and dismisses. The close control
 * only hides the keyboard and dismisses, so no result is posted. `setConfirmListener` listens on
 * the same request key, which lets the caller receive the posted text.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentMemoForDriverDialogBinding
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.payment.views.setHintText

class MemoForDriverDialogFragment : WeltaVanV9BottomSheetDialog() {

    companion object {
        const val ARG_KEY_PREVIOUS_REMARK = "arg_key_previous_remark"

        /**
         * A null memo is stored as a null argument, so nothing is prefilled.
         */
        fun newInstance(memo: String?) = MemoForDriverDialogFragment().apply {
            arguments = bundleOf(ARG_KEY_PREVIOUS_REMARK to memo)
        }

        const val MEMO_KEY = "memo_key"
        const val MEMO_REQUEST = "memo_request"
    }

    private lateinit var binding: FragmentMemoForDriverDialogBinding

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentMemoForDriverDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogToAdjustResize(dialog, binding.root)
        binding.etRemark.setHintText(
            binding.tilRemark,
            getString(R.string.super_app_help_driver_placeholder_input_memo),
            getString(R.string.common_title_requirement),
            getString(R.string.super_app_help_driver_placeholder_input_memo))

        arguments?.getString(ARG_KEY_PREVIOUS_REMARK)?.let {
            // An empty previous remark is skipped, which leaves the field blank so its hint still
            // shows.
            if (it.isNotEmpty()) {
                binding.etRemark.setText(it)
            }
        }

        binding.viewPopupTitle.setCloseListener {
            activity?.hideKeyboard(binding.root)
            dismiss()
        }

        binding.belowPrimaryButton.setButtonClickListener {
            // The text is posted even when empty, and the result is sent before dismissing so the
            // listener gets it.
            setFragmentResult(MEMO_REQUEST, bundleOf(MEMO_KEY to binding.etRemark.text.toString()))
            activity?.hideKeyboard(binding.root)
            dismiss()
        }
    }

    fun setConfirmListener(listener: (String) -> Unit) {
        // This registers on the parent fragment manager, like `setFragmentResult`, so the fragment
        // must already be attached to one. A missing value reaches the listener as "".
        setFragmentResultListener(MEMO_REQUEST) { _, bundle ->
            listener(bundle.getString(MEMO_KEY).orEmpty())
        }
    }
}
