/*
 * Collects a masked bank card number, a birthday and a four-character ID entry, and tells a
 * registered listener whether all of them are complete. Text watchers on the three card segments
 * move focus forward when a segment fills, refresh the "n/10" counter and the clear button, and
 * re-run the completeness check after every edit. The birthday and ID fields only re-run the
 * check. Focus listeners thicken and darken the card underline while any card segment has focus.
 * The ctbcBankBindingViewData getter reads the fields on demand and adds a phone number decrypted
 * from stored preferences.
 */
package dbx.weltavan.v9.point.binding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewCtbcbankBindingBinding
import dbx.weltavan.v9.base.manager.KeyStoreHelper
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.DatePickerUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import org.koin.core.component.get

class CtbcBankBindingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true adds the layout to this view, so every binding child
     * exists before onFinishInflate wires the listeners.
     */
    private val binding: ViewCtbcbankBindingBinding = ViewCtbcbankBindingBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept as a field so that onDetachedFromWindow can dismiss a picker that is still open.
     */
    private val dialogUtil: DatePickerUtil = DatePickerUtil()
    /**
     * Stays null until a listener is set, so completeness checks that run before that are dropped.
     */
    private var mEnableClickSubmitButtonListener: ((Boolean) -> Unit)? = null

    fun setEnableClickSubmitButtonListener(enableClickSubmitButtonListener: (Boolean) -> Unit) {
        this.mEnableClickSubmitButtonListener = enableClickSubmitButtonListener
    }

    val ctbcBankBindingViewData: CtbcBankBindingViewData
        get() {
            // The segments are joined with six mask characters between the second and third, so
            // "1234", "56" and "7890" give "123456******7890".
            val cardNumber: String = "" + binding.edNum1.text + binding.edNum2.text + "******" + binding.edNum3.text
            // Slashes are removed, so a value such as 1990/01/31 becomes 19900131.
            val birthday = binding.birthdayEditText.text.toString().replace("/", "")
            // A null stored value is replaced with an empty string before decryption.
            val phone = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.ACCOUNT, PreferenceDataStoreType.LOCAL)
            // The stored account is encrypted and JSON-encoded
            val decryptedPhone = KeyStoreHelper(PreferenceDataStoreManager.get()).decrypt(phone ?: "")
            // If parsing throws or yields null, the phone number becomes an empty string and the
            // getter does not fail.
            val phoneNumber = try {
                Gson().fromJson(decryptedPhone, String::class.java) ?: ""
            } catch (e: Exception) {
                ""
            }
            return CtbcBankBindingViewData(
                phoneNumber = phoneNumber,
                birthday = birthday,
                cardNumber = cardNumber,
                id = binding.IDNumberEditText.text.toString()
            )
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.binding.birthdayLayoutClickView.setOnClickListener {
            this.showDatePickerDialog()
        }
        this.setCardNumberInputFocus()
        this.setEditTextFocusListener(binding.edNum1)
        this.setEditTextFocusListener(binding.edNum2)
        this.setEditTextFocusListener(binding.edNum3)
        this.setCardNumberClearText()
        this.setEditTextFocus(binding.birthdayEditText)
        this.setEditTextFocus(binding.IDNumberEditText)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.dialogUtil.dismissDialog()
    }

    private fun setCardNumberClearText() {
        binding.ivClearCardNumber.setImageDrawable(binding.IDNumberLayout.endIconDrawable)
        binding.ivClearCardNumber.visibility = View.GONE
        // Each clear fires that segment's watcher, which sets the counter back to 0/10 and hides
        // this button.
        binding.ivClearCardNumber.setOnClickListener {
            binding.edNum1.text.clear()
            binding.edNum2.text.clear()
            binding.edNum3.text.clear()
        }
    }

    /**
     * The default total of 10 matches the segment lengths required by the check, 4 + 2 + 4.
     */
    private fun updateCarNumberCount(currentSize: Int, totalSize: Int = 10) {
        binding.tvCardNumberCount.text = "${currentSize}/${totalSize}"
        updateClearCardNumber(currentSize)
    }

    private fun updateClearCardNumber(currentSize: Int) {
        // The button is shown only when there is card text and a card segment has focus; with 3
        // characters entered but focus on the ID field it stays hidden.
        binding.ivClearCardNumber.visibility = if(currentSize == 0){
            View.GONE
        }else if(binding.edNum1.isFocused || binding.edNum2.isFocused|| binding.edNum3.isFocused){
            View.VISIBLE
        }else {
            View.GONE
        }
    }

    private fun updateCardNumberEditTextInputCount(){
        updateCarNumberCount(binding.edNum1.text.length+binding.edNum2.text.length+binding.edNum3.text.length)
    }

    private fun setEditTextFocus(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkEnableClickSubmitButtonStatus()
            }
        })
    }

    private fun setCardNumberInputFocus() {
        binding.edNum1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every change, so any edit that leaves 4 or more characters moves
                // focus to the second segment.
                if (s !== null && s.length >= 4) {
                    binding.edNum2.requestFocus()
                }
                updateCardNumberEditTextInputCount()
            }

            override fun afterTextChanged(s: Editable?) {
                checkEnableClickSubmitButtonStatus()
            }
        })
        binding.edNum2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The middle segment holds 2 characters, so focus moves on as soon as the second
                // one is typed.
                if (s !== null && s.length >= 2) {
                    binding.edNum3.requestFocus()
                }
                updateCardNumberEditTextInputCount()
            }

            override fun afterTextChanged(s: Editable?) {
                checkEnableClickSubmitButtonStatus()
            }

        })
        binding.edNum3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s !== null && s.length >= 4) {
                    // The final segment hands focus to the ID layout rather than to its edit text.
                    binding.IDNumberLayout.requestFocus()

                }
                updateCardNumberEditTextInputCount()
            }

            override fun afterTextChanged(s: Editable?) {
                checkEnableClickSubmitButtonStatus()
            }
        })
    }

    private fun setEditTextFocusListener(editText: EditText) {
        // When a segment loses focus, the underline shrinks only if no other card segment holds
        // focus, so moving between segments keeps it thick.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cardLineView.layoutParams.height = ScreenUtil().dp2px(2f)
                binding.cardLineView.setBackgroundColor(ContextCompat.getColor(context, R.color.grayscale_3))
                updateClearCardNumber(binding.edNum1.text.length+binding.edNum2.text.length+binding.edNum3.text.length)
            } else {
                if (!binding.edNum1.isFocused && !binding.edNum2.isFocused && !binding.edNum3.isFocused) {
                    binding.cardLineView.layoutParams.height = ScreenUtil().dp2px(1f)
                    binding.cardLineView.setBackgroundColor(ContextCompat.getColor(context, R.color.grayscale_4))
                    binding.ivClearCardNumber.visibility = View.GONE
                }
            }
        }
    }

    private fun showDatePickerDialog() {
        // The view must be hosted in a FragmentActivity; any other context makes this cast throw.
        val activity = context as FragmentActivity
        dialogUtil.showDatePickerDialog(activity.supportFragmentManager) {
            // setText fires the birthday watcher, which re-runs the completeness check, and focus
            // then moves to the first card segment.
            binding.birthdayEditText.setText(it)
            binding.edNum1.requestFocus()
        }
    }

    private fun checkEnableClickSubmitButtonStatus() {
        // Each field needs an exact length: 4, 2 and 4 for the card segments and 4 for the ID. An
        // ID of 5 characters gives false, and a null text also gives false because null is not
        // equal to false.
        val enableClickSubmitButton = binding.birthdayEditText.text?.isEmpty() == false
                && binding.edNum1.text?.isEmpty() == false && binding.edNum1.text?.length ==4
                && binding.edNum2.text?.isEmpty() == false && binding.edNum2.text?.length==2
                && binding.edNum3.text?.isEmpty() == false && binding.edNum3.text?.length ==4
                && binding.IDNumberEditText.text?.isEmpty() == false && binding.IDNumberEditText.text?.length ==4
        this.mEnableClickSubmitButtonListener?.invoke(enableClickSubmitButton)
    }

}
