/*
 * Bottom-sheet dialog for editing a credit card name, prefilled from the name that newInstance
 * stores in the arguments bundle. The confirm button is enabled only while the field holds text,
 * and a TextWatcher rechecks this after each edit and refreshes an "NN/10" counter. On confirm,
 * the typed text goes to the callback set through setConfirmListener and the sheet dismisses. If
 * no callback was set, confirm only dismisses, and the close action in the title hides the
 * keyboard before dismissing.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import dbx.weltavan.databinding.FragmentEditCreditCardNameForBindSuccessDialogBinding
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.payment.views.setHintText

class EditCreditCardNameForBindSuccessDialogFragment : WeltaVanV9BottomSheetDialog() {
    private lateinit var binding: FragmentEditCreditCardNameForBindSuccessDialogBinding
    /**
     * Set only through setConfirmListener and called with the raw field text when confirm is
     * tapped.
     */
    private var changeCreditCardName: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditCreditCardNameForBindSuccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etEditCreditCardName.setHintText(
            binding.tilEditCreditCardName,
            "請填寫信用卡名稱",
            "信用卡名稱"
        )

        // A missing bundle, a missing key or a null name all become an empty string, which leaves
        // the confirm button disabled.
        val cardName = arguments?.getString(ARG_KEY_CREDIT_CARD_NAME) ?: ""
        if (cardName.isNotEmpty()) {
            binding.etEditCreditCardName.setText(cardName)
            binding.belowPrimaryButton.setButtonEnabled(true)
        } else {
            binding.belowPrimaryButton.setButtonEnabled(false)
        }

        binding.viewPopupTitle.setCloseListener {
            hideKeyboard()
            dismiss()
        }

        // The text is passed without trimming, so a name made only of spaces still counts as
        // non-empty here.
        binding.belowPrimaryButton.setButtonClickListener {
            changeCreditCardName?.invoke(binding.etEditCreditCardName.text.toString())
            dismiss()
        }

        binding.etEditCreditCardName
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Reads the EditText directly rather than the Editable argument, so it always
                    // reflects the field's current content.
                    val isInputEmpty = binding.etEditCreditCardName.text.toString().isEmpty()
                    if (isInputEmpty) {
                        binding.belowPrimaryButton.setButtonEnabled(false)
                    } else {
                        binding.belowPrimaryButton.setButtonEnabled(true)
                    }
                    binding.tilEditCreditCardName.setWordCount(showWordCount())
                }
            })

        // Seeds the counter once, because the watcher is attached after setText and so never ran
        // for the prefilled name.
        binding.tilEditCreditCardName.setWordCount(showWordCount())
        // Posted so the layout's width is measured before displayCountWord uses it.
        binding.tilEditCreditCardName.post {
            binding.tilEditCreditCardName.displayCountWord(binding.tilEditCreditCardName.width, binding.etEditCreditCardName)
        }
    }

    /**
     * Formats the field's character count as two digits out of ten, for example 3 characters gives
     * "03/10". Any count of 10 or more, such as 12, is shown as "10/10".
     */
    private fun showWordCount(): String {
        val wordCount = binding.etEditCreditCardName.length()
        return when (wordCount) {
            0 -> "00/10"
            in 1..9 -> "0$wordCount/10"
            10 -> "10/10"
            else -> "10/10"
        }
    }

    fun setConfirmListener(listener: (String) -> Unit) {
        changeCreditCardName = listener
    }

    companion object {
        /**
         * This key must match the one that onViewCreated reads back.
         */
        const val ARG_KEY_CREDIT_CARD_NAME = "ard_key_credit_card_name"
        fun newInstance(creditCardName: String?) = EditCreditCardNameForBindSuccessDialogFragment()
            .apply {
                arguments = bundleOf(ARG_KEY_CREDIT_CARD_NAME to creditCardName)
            }
    }
}
