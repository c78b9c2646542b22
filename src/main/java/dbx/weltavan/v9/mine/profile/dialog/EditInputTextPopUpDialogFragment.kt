/*
 * Shows a bottom-sheet dialog for editing one text value and hands the edited text back to a
 * calling fragment. showDialog registers a result listener on the caller, then shows an instance
 * whose arguments carry an EditInputTextPopUpText. When the view is created, the dialog fills in
 * the hint, title and text from those arguments, applies the length limit and watches edits. The
 * primary button validates by type, logs whether the value changed, posts the new text as a
 * fragment result only when it differs, and dismisses. Validation errors appear on the text layout
 * and are cleared once a later edit becomes valid.
 */
package dbx.weltavan.v9.mine.profile.dialog

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentEditInputTextPopUpDialogBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountUpdated
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.mine.favor.extensions.warnMessage
import dbx.weltavan.v9.mine.profile.model.EditInputTextPopUpText
import dbx.weltavan.v9.mine.profile.model.EditInputTextPopUpTextType

class EditInputTextPopUpDialogFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * Set in onCreateView; every use goes through safe calls, so code that runs without an
     * inflated view does nothing.
     */
    private var binding: FragmentEditInputTextPopUpDialogBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEditInputTextPopUpDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgContent()
        setClosePageClickListener()
    }

    private fun initArgContent() {
        // Uses the typed getSerializable on API 33 and later and a cast below it. With no usable
        // argument, the view keeps its layout defaults and no watcher is added.
        val editInputTextPopUpText = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(
                ARG_INPUT_INFO,
                EditInputTextPopUpText::class.java
            )
            else getSerializable(ARG_INPUT_INFO) as? EditInputTextPopUpText
        } as? EditInputTextPopUpText ?: return

        binding?.editInputContent?.hint = editInputTextPopUpText.inputHint
        binding?.viewPopupTitle?.setTitleText(editInputTextPopUpText.title)
        binding?.tvContent?.text = editInputTextPopUpText.hint

        val maxLength = editInputTextPopUpText.inputMaxLength
        val filterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        // -1 means the input length is not limited
        if (editInputTextPopUpText.inputMaxLength != -1) binding?.editInputContent?.filters = filterArray
        // The text is set before the watcher is attached, so filling in the initial value does not
        // run validation.
        binding?.editInputContent?.setText(editInputTextPopUpText.inoutText)
        binding?.editInputContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This only clears the error. An invalid edit leaves any current error as it is, and
            // new errors appear only on a button press.
            override fun afterTextChanged(s: Editable?) {
                if (handleValidFormat()) {
                    binding?.tlEditCardName?.error = null
                }
            }
        })
    }

    private fun setClosePageClickListener() {
        binding?.belowPrimaryButton?.setButtonClickListener {
            val editInputTextPopUpText = arguments?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(
                    ARG_INPUT_INFO,
                    EditInputTextPopUpText::class.java
                )
                else getSerializable(ARG_INPUT_INFO) as? EditInputTextPopUpText
            } as? EditInputTextPopUpText

            // Invalid input keeps the dialog open, and a message is set only when errorMsg is
            // present.
            if (handleValidFormat()) {
                val eventParam = if (editInputTextPopUpText?.type == EditInputTextPopUpTextType.EMAIL.ordinal) "電子信箱" else "姓名"
                // Unchanged text sends no result, so the caller's callback does not run. A null
                // inoutText never equals the field text, so a result is sent even for an empty
                // field.
                if (editInputTextPopUpText?.inoutText != binding?.editInputContent?.text.toString()) {
                    setMixpanelEventForAccountUpdated(eventParam, true)
                    setFragmentResult(EDIT_INPUT_REQUEST, bundleOf(EDIT_INPUT_KEY to binding?.editInputContent?.text.toString()))
                } else {
                    setMixpanelEventForAccountUpdated(eventParam, false)
                }
                dismissAllowingStateLoss()
            } else {
                editInputTextPopUpText?.errorMsg?.let { msg ->
                    val errorMsg = warnMessage(context, activity, msg, R.drawable.obstacle_rd)
                    binding?.tlEditCardName.takeIf { it != null }?.error = errorMsg
                }
            }
        }

        binding?.viewPopupTitle?.setCloseListener {
            dismissAllowingStateLoss()
        }
    }

    private fun handleValidFormat(): Boolean {
        val editInputTextPopUpText = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(
                ARG_INPUT_INFO,
                EditInputTextPopUpText::class.java
            )
            else getSerializable(ARG_INPUT_INFO) as? EditInputTextPopUpText
        } as? EditInputTextPopUpText ?: return false

        // type holds an enum ordinal, so it is matched against ordinals rather than enum values.
        return when (editInputTextPopUpText.type) {
            EditInputTextPopUpTextType.EMAIL.ordinal -> {
                StringFormatUtil.checkUserEmailFormat(
                    binding?.editInputContent?.text?.toString() ?: ""
                )
            }

            EditInputTextPopUpTextType.NONE.ordinal -> {
                // Fails on the first character that isEmoji flags, and only when disableEmoji is
                // set; an empty field passes.
                binding?.editInputContent?.text?.toString()?.forEach {
                    if (editInputTextPopUpText.disableEmoji && StringFormatUtil.isEmoji(it)) {
                        return false
                    }
                }
                true
            }

            else -> true
        }
    }

    companion object {
        /**
         * Private, so instances come only from showDialog, which registers the result listener
         * first.
         */
        private fun newInstance(info: EditInputTextPopUpText) = EditInputTextPopUpDialogFragment().also { f ->
            f.arguments = Bundle().apply { putSerializable(ARG_INPUT_INFO, info) }
        }

        private const val ARG_INPUT_INFO = "ARG_INPUT_INFO"

        private const val EDIT_INPUT_KEY = "EDIT_INPUT_KEY"
        private const val EDIT_INPUT_REQUEST = "EDIT_INPUT_REQUEST"
        fun showDialog(
            fragment: Fragment,
            info: EditInputTextPopUpText,
            changeCallBack: (String) -> Unit
        ) {
            // Registered before the dialog is shown, so the result posted on the button press
            // reaches this callback through the same parentFragmentManager the dialog is shown on.
            // Registering again with the same key replaces the earlier listener.
            fragment.setFragmentResultListener(EDIT_INPUT_REQUEST) { requestKey, bundle ->
                if (requestKey == EDIT_INPUT_REQUEST) {
                    bundle.getString(EDIT_INPUT_KEY)?.let {
                        // Empty results are dropped, so clearing the field never reaches
                        // changeCallBack.
                        if (it.isNotEmpty()) {
                            changeCallBack(it)
                        }
                    }
                }
            }
            val dialog = newInstance(info)
            dialog.show(
                fragment.parentFragmentManager,
                dialog.tag
            )

        }
    }
}
