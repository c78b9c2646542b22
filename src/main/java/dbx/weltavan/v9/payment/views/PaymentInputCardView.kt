/*
 * A payment input card with a car-number field, an amount field, a two-tab selector, a checkbox
 * and an error label for each field. onFinishInflate wires everything in order: it inflates the
 * binding and focus handlers, hooks the tab selector, hides both errors and adds the text
 * watchers. It then gives both fields their unfocused look, and last adds the watcher that keeps a
 * currency prefix in the amount field. Edits are forwarded to optional callbacks, and the
 * after-change callbacks receive the car number plus the amount without its prefix. Public setters
 * use the lateinit binding, so they must be called after inflation.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.AlignmentSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.google.android.material.textfield.TextInputEditText
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewPaymentInputCardLayoutBinding
import dbx.weltavan.v9.payment.base.type.PaymentViewType

class PaymentInputCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewPaymentInputCardLayoutBinding
    /**
     * Receives the raw onTextChanged arguments (text, start, before, count) from the car-number
     * field; null means nothing is forwarded.
     */
    var edSigningManualCarNoTextChangeListener: ((p0: CharSequence, p1: Int, p2: Int, p3: Int) -> Unit)? =
        null
    var edSigningManualAmountTextChangeListener: ((p0: CharSequence, p1: Int, p2: Int, p3: Int) -> Unit)? =
        null
    /**
     * Called after each car-number edit with the car number and the amount stripped of its prefix.
     */
    var edSigningManualCarNoAfterTextChangeListener: ((p0:String, p1:String) -> Unit)? =
        null
    var edSigningManualAmountAfterTextChangeListener: ((p0:String, p1: String) -> Unit)? =
        null
    /**
     * The dollar_sign string; edittextPrefix adds a space and is what the amount field actually
     * shows before the digits.
     */
    private val prefix = context.getString(R.string.dollar_sign)
    private val edittextPrefix = "$prefix "
    /**
     * Set only by setAllInputTextOnlyRead and only ever to true; while true, the focus listeners
     * skip all UI changes.
     */
    private var isOnlyRead = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        initLayout(this.context)
        setTabLayoutSelectListener()
        showSigningManualCarNoError(false)
        showSigningManualAmountError(false)
        initAddTextChangeListener()
        // hasFocus false gives the starting look: hint shown, small text when empty and the label
        // hidden.
        setupFocusChangeUI(
            binding.edSigningManualCarNo,
            binding.edSigningManualCarNo,
            false,
            binding.tvSigningManualCarNo,
            R.string.pay_input_driverIdPlaceholder
        )
        setupFocusChangeUI(
            binding.edSigningManualAmount,
            binding.edSigningManualAmount,
            false,
            binding.tvSigningManualAmount,
            R.string.pay_input_pricePlaceholder
        )

        setupTextInputEditTextChangePrefix(binding.edSigningManualAmount)

    }


    /**
     * Receives the type of the field that just gained focus; set only through
     * setOnEditTextHasFocusWithTitleListener.
     */
    private var onEditTextIsFocusListener: ((view: PaymentInputCardEditType) -> Unit)? = null

    private fun setOnEditTextHasFocusListener(onEditTextIsFocusListener: (view: PaymentInputCardEditType) -> Unit) {
        this.onEditTextIsFocusListener = onEditTextIsFocusListener
    }

    /**
     * Reports the focused field by the text of its label view instead of by its type.
     */
    fun setOnEditTextHasFocusWithTitleListener(onEditTextFocusListener: (view: String) -> Unit) {
        setOnEditTextHasFocusListener {
            when (it) {
                PaymentInputCardEditType.EDIT_CAR_NO -> {
                    onEditTextFocusListener(binding.tvSigningManualCarNo.text.toString())
                }
                PaymentInputCardEditType.EDIT_AMOUNT -> {
                    onEditTextFocusListener(binding.tvSigningManualAmount.text.toString())
                }
            }

        }
    }

    /**
     * Removes every occurrence of prefix plus space, e.g. prefix, space, 150 becomes 150; an empty
     * field gives an empty string.
     */
    fun getEdSigningManualAmountText(): String{

       return  binding.edSigningManualAmount.text.toString().replace(edittextPrefix, "")
    }

    private fun initAddTextChangeListener() {
        binding.edSigningManualCarNo.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    // The amount is read fresh from the other field, so the callback always sees
                    // the current pair.
                    edSigningManualCarNoAfterTextChangeListener?.invoke(binding.edSigningManualCarNo.text.toString(), getEdSigningManualAmountText())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    edSigningManualCarNoTextChangeListener?.invoke(s, start, before, count)
                }
            }
        )
        binding.edSigningManualAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {


                // Fires for every amount edit, including the rewrites the prefix watcher makes
                // with setText.
                edSigningManualAmountAfterTextChangeListener?.invoke(binding.edSigningManualCarNo.text.toString(), getEdSigningManualAmountText())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                edSigningManualAmountTextChangeListener?.invoke(s, start, before, count)
            }
        })

    }

    fun setEditTextTextChangeListener(
        edSigningManualCarNoTextChangeListener: ((p0: CharSequence, p1: Int, p2: Int, p3: Int) -> Unit)?,
        edSigningManualAmountTextChangeListener: ((p0: CharSequence, p1: Int, p2: Int, p3: Int) -> Unit)?
    ) {
        this.edSigningManualCarNoTextChangeListener = edSigningManualCarNoTextChangeListener
        this.edSigningManualAmountTextChangeListener = edSigningManualAmountTextChangeListener
    }

    fun setEditTextAfterTextChangeListener(
        edSigningManualCarNoAfterTextChangeListener: ((p0:String, p1: String) -> Unit)?,
        edSigningManualAmountAfterTextChangeListener: ((p0:String, p1: String) -> Unit)?
    ) {
        this.edSigningManualCarNoAfterTextChangeListener = edSigningManualCarNoAfterTextChangeListener
        this.edSigningManualAmountAfterTextChangeListener =
            edSigningManualAmountAfterTextChangeListener
    }

    fun setCheckboxListener(
        checkedListener: (isChecked: Boolean) -> Unit
    ) {


        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkedListener(isChecked)


        }


    }

    fun updateCheckBox(isChecked: Boolean) {
        binding.checkBox.isChecked = isChecked
    }

    private fun showSigningManualCarNoError(isShow: Boolean) {
        showSigningManualCarNoError(isShow, null)
    }

    /**
     * A null msg only toggles visibility and keeps the previous message text.
     */
    fun showSigningManualCarNoError(isShow: Boolean, msg: String?) {
        val visibility = if (isShow) VISIBLE else GONE
        binding.tvSigningManualCarNoError.visibility = visibility
        if (msg != null) binding.tvSigningManualCarNoError.text = msg
    }

    private fun showSigningManualAmountError(isShow: Boolean) {
        showSigningManualAmountError(isShow, null)
    }

    fun showSigningManualAmountError(isShow: Boolean, msg: String?) {
        val visibility = if (isShow) VISIBLE else GONE
        binding.tvSigningManualAmountError.visibility = visibility
        if (msg != null) binding.tvSigningManualAmountError.text = msg
    }

    private fun checkBoxButtonTint(@ColorRes colorId: Int, @ColorRes textColor: Int) {
        binding.checkBox.setCheckBoxButtonTint(colorId, textColor)
    }

    /**
     * Credit card payment selects the left tab and business signing the right one.
     */
    fun setSelectTab(state: PaymentViewType) {
        when (state) {
            PaymentViewType.CREDIT_CARD_PAY -> {
                binding.paymentTabLayout.selectTab(PaymentTabState.LEFT_TAB)
            }
            PaymentViewType.BUSINESS_SIGNING -> {
                binding.paymentTabLayout.selectTab(PaymentTabState.RIGHT_TAB)
            }
        }


    }

    fun setAllInputTextOnlyRead(carNo: String?, amount: String?) {
        // The flag is raised before the texts are set, so the focus listeners stop changing the
        // look from here on; a null value leaves that field as it is.
        isOnlyRead = true
        setInputTextCarNo(carNo)
        setInputTextAmount(amount)
        binding.edSigningManualCarNo.setReadOnly(true)
        binding.edSigningManualAmount.setReadOnly(true)


    }

    fun setInputTextCarNo(carNo: String?) {
        if (carNo != null) {
            // 27sp matches the size setupFocusChangeUI uses for a non-empty field, and the label
            // is shown because the field now has text.
            binding.edSigningManualCarNo.setText(carNo)
            binding.tvSigningManualCarNo.visibility = VISIBLE
            binding.edSigningManualCarNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f)
        }

    }


    fun setInputTextAmount(amount: String?) {
        if (amount != null) {
            // Setting the amount also runs the amount watchers; when the field was empty, the
            // prefix watcher puts the prefix and space in front of a value that lacks it.
            binding.edSigningManualAmount.setText(amount)
            binding.tvSigningManualAmount.visibility = VISIBLE
            binding.edSigningManualAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f)
        }

    }

    fun enablePaymentInputTexts(isEnable: Boolean) {
        if (isEnable) {
            binding.llInputLayout.visibility = VISIBLE
            binding.flDisablePayment.visibility = GONE
        } else {
            // INVISIBLE keeps the inputs' space in the layout while the disabled overlay is shown.
            binding.llInputLayout.visibility = INVISIBLE
            binding.flDisablePayment.visibility = VISIBLE
        }


    }

    private fun selectBindingPayStyle() {
        this.binding.clPaymentInputCard.setBackgroundResource(R.drawable.radius_manual_payment_box);
        checkBoxButtonTint(R.color.secondary_blue, R.color.black)

    }

    private fun selectBusinessSigningStyle() {
        this.binding.clPaymentInputCard.setBackgroundResource(R.drawable.radius_manual_payment_business_box);
        checkBoxButtonTint(R.color.white, R.color.white)
    }

    private var mSelectListener: ((PaymentTabState) -> Unit)? = null
    private fun setTabLayoutSelectListener() {

        // The external listener runs first, then the card background and checkbox tint switch: the
        // left tab gives the blue-tinted manual payment style, the right tab the white business
        // signing style.
        binding.paymentTabLayout.setOnSelectListener {
            mSelectListener?.invoke(it)
            when (it) {
                PaymentTabState.LEFT_TAB -> {
                    selectBindingPayStyle()

                }
                PaymentTabState.RIGHT_TAB -> {
                    selectBusinessSigningStyle()
                }
            }


        }
    }

    fun setSelectListener(selectListener: (PaymentTabState) -> Unit) {
        this.mSelectListener = selectListener

    }

    private fun initLayout(context: Context) {
        binding = ViewPaymentInputCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)


        setupTextInputEditAnimation(
            binding.edSigningManualCarNo,
            binding.tvSigningManualCarNo,
            R.string.pay_input_driverIdPlaceholder

        )

        setupTextInputEditAnimation(
            binding.edSigningManualAmount,
            binding.tvSigningManualAmount,
            R.string.pay_input_pricePlaceholder
        )
        // Car numbers are upper-cased and capped at 5 characters, e.g. typing ab1234 leaves AB123.
        binding.edSigningManualCarNo.filters = arrayOf<InputFilter>(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(5)
        )
    }

    private fun transferIdToEditType(id: Int): PaymentInputCardEditType {
        return when (id) {
            R.id.edSigningManualAmount -> {
                PaymentInputCardEditType.EDIT_AMOUNT
            }
            R.id.edSigningManualCarNo -> {
                PaymentInputCardEditType.EDIT_CAR_NO
            }
            else -> PaymentInputCardEditType.EDIT_CAR_NO
        }
    }

    private fun setupTextInputEditAnimation(
        editText: EditText,
        textHintView: TextView,
        hintStringId: Int
    ) {
        // On gaining focus the listener reports the field type and asks for the soft keyboard; on
        // both gaining and losing focus it updates size, hint and label.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (isOnlyRead) {
                return@setOnFocusChangeListener
            }
            if (hasFocus) {
                onEditTextIsFocusListener?.invoke(transferIdToEditType(editText.id))
                showSoftKeyboard(editText, v.context)
            }
            setupFocusChangeUI(editText, v, hasFocus, textHintView, hintStringId)
        }
    }

    private fun setupFocusChangeUI(
        editText: EditText,
        v: View,
        hasFocus: Boolean,
        textHintView: TextView,
        hintStringId: Int
    ) {
        // An empty field is 27sp when focused and 17sp otherwise, and a field with text is always
        // 27sp. The hint is cleared while focused, and the label stays visible unless the field is
        // unfocused and empty.
        val idTextSize = if (hasFocus) 27f else 17f
        if (editText.text == null || editText.text.length == 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, idTextSize)
        } else {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f)
        }

        val textHint: String? = v.context.getString(hintStringId)
        editText.setHint(if (hasFocus) "" else textHint)
        val textHintViewVisible =
            if ((!hasFocus && (editText.text == null || editText.text.length == 0))) GONE else VISIBLE
        textHintView.visibility = textHintViewVisible
    }

    /**
     * The safe call skips the keyboard request when the service lookup yields null.
     */
    private fun showSoftKeyboard(editText: EditText, context: Context) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    // Keeps the currency prefix in front of the entered amount.
    private fun setupTextInputEditTextChangePrefix(editText: TextInputEditText) {

        // beforeText holds the field text just before the current edit, and isSetSize records
        // whether the prefix span is applied; both live as long as the watcher. Every setText
        // inside this watcher re-enters it with the new text.
        editText.addTextChangedListener(object : TextWatcher {

            var beforeText = ""
            var isSetSize = false
            override fun afterTextChanged(s: Editable?) {
                // Shrinks to 80% and centres the first two characters, which are the prefix and
                // its space when the prefix is one character; this runs once until isSetSize is
                // reset.
                if (!isSetSize && s.toString().contains(edittextPrefix)) {

                    s?.setSpan(RelativeSizeSpan(0.8f), 0, 2, 0)
                    var span = AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
                    s?.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    isSetSize = true
                }
                // Deleting the space after the prefix leaves just the prefix, so prefix and space
                // are restored and the cursor goes to the end.
                if (s.toString() == prefix) {
                    editText.setText(edittextPrefix)
                    Selection.setSelection(editText.text, editText.text!!.length)
                    return
                }
                // The first character typed into an empty field gets the prefix and space put in
                // front, e.g. typing 5 gives prefix, space, 5.
                if (!s.toString().contains(prefix) && beforeText.isEmpty()) {
                    editText.setText(edittextPrefix + s)

                    if (!editText.text.isNullOrEmpty()) {
                        Selection.setSelection(editText.text, editText.text!!.length)
                    }
                    return
                }

                // Deleting the last digit clears the field completely and resets the span flag, so
                // the next digit starts over at the branch above.
                if (s.toString() == edittextPrefix && beforeText.length > edittextPrefix.length) {
                    editText.setText("")
                    isSetSize = false
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeText = s.toString()
                // When an edit is about to replace or remove one character at index 0 or 1, the
                // prefix or its space, and both are present, the current text is rewritten and the
                // cursor moved to the end.
                if (((start == 0 && count == 1) || (start == 1 && count == 1)) && s != null && s.contains
                        (edittextPrefix)
                ) {

                    isSetSize = false
                    editText.setText(s.toString())
                    Selection.setSelection(editText.text, editText.text!!.length)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A character typed at index 1, between prefix and space, is moved behind the
                // space: with prefix P, P 12 becoming P9 12 is rebuilt as P 912.
                if ((start == 1 && editText.text.toString().contains(prefix) && beforeText.length < editText.text?.length ?: 0)) {
                    isSetSize = false
                    avoidInsertPrefixSelectionText(s, 1, editText)
                }
                // A character typed before the prefix, which pushes the prefix to index 1, is
                // moved the same way: 9P 12 becomes P 912.
                if (start == 0 && editText.text.toString().indexOf(prefix) == 1 && beforeText.length < editText.text?.length ?: 0) {
                    isSetSize = false
                    avoidInsertPrefixSelectionText(s, 0, editText)
                }
            }

        })
    }

    /**
     * Splits at spaces, takes the stray character at the given position of the first piece, and
     * rebuilds the text as prefix, space, that character, then the second piece.
     */
    private fun avoidInsertPrefixSelectionText(input: CharSequence?, position : Int, editText: TextInputEditText) {
        val list = input.toString().split(" ")
        if (list.isEmpty()) {
            return
        }
        val c = list[0][position]
        editText.setText(edittextPrefix + c + list[1])
        Selection.setSelection(editText.text, editText.text!!.length)
    }
}
