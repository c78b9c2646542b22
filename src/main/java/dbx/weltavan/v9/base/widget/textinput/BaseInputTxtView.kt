/*
 * Wraps a titled text field, built from ViewBaseInputTxtLayoutBinding, whose etRemark edit text
 * holds the text and whose tilRemark layout can show a character counter. Callers set it up in
 * order. setShowDisplayCountWordPadding sets maxCharNum and turns the counter on.
 * setInputEditTextfilters then builds the input filters from that limit.
 * setupTextInputEditTextChangePrefix attaches the watcher that keeps etRemark.currentTxt, the
 * counter and the outside listener in step on every edit. setDefaultTxt and setIniTxt reset or
 * refresh the counter without typing.
 */
package dbx.weltavan.v9.base.widget.textinput

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewBaseInputTxtLayoutBinding
import dbx.weltavan.v9.base.util.getTxtHeight
import dbx.weltavan.v9.base.util.getTxtWidth
import dbx.weltavan.v9.payment.views.setDefaultFocusHintText
import dbx.weltavan.v9.payment.views.setFocusHintModifyText

class BaseInputTxtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Gates setWordCount. It stays false until setShowDisplayCountWordPadding runs, so counts are
     * computed before then but not shown.
     */
    var isShowCountWord = false
    /**
     * Zero until setShowDisplayCountWordPadding sets it; it decides both the counter's digit width
     * and the cap of the length filter.
     */
    var maxCharNum = 0
    /**
     * Zero-padded empty counter, e.g. maxCharNum 200 gives "000/200"; setDefaultTxt shows it on
     * reset.
     */
    var defaultMaxStr = ""

    /**
     * Kept so setDefaultTxt can restore the same hint after clearing the field.
     */
    var hintText = ""

    /**
     * Gets currentTxt after each edit once the watcher is installed; while null, no one is
     * notified.
     */
    var edSigningManualReasonAfterTextChangeListener: ((String) -> Unit)? = null

    lateinit var binding: ViewBaseInputTxtLayoutBinding

    init {
        // Index 0 of the PaymentSettingCompanyItemView styleable is read as the title; when the
        // attribute is absent it is null and the title stays empty.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PaymentSettingCompanyItemView)
        initLayout(context, ta.getString(0))
        ta.recycle()
    }

    private fun initLayout(context: Context, payTitle: String?) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewBaseInputTxtLayoutBinding.inflate(layoutInflater, this, true)
        binding.tvPayTitle.text = payTitle
    }

    fun getEtRemark(): TextInputEditText = binding.etRemark

    fun getCurrentText(): String = binding.etRemark.currentTxt

    fun setTitleHidden() {
        binding.tvPayTitle.visibility = View.GONE
    }

    fun setFocusHintModifyText(
        hintText: String,
        topHintText: String,
        smallHintText: String,
        isShowEllipsis: Boolean = true,
        isInitShowEllipsis: Boolean = true) {
        this.hintText = hintText
        binding.etRemark.setFocusHintModifyText(context, binding.tilRemark, hintText, topHintText, smallHintText, binding.etRemark, isShowEllipsis, isInitShowEllipsis)
    }

    // gravity 為 CENTER 時字數顯示於輸入框右側，否則顯示於下方
    fun setShowDisplayCountWordPadding(gravity: Int, maxCharNum: Int) {
        this.maxCharNum = maxCharNum
        // Pads zero to the digit count of maxCharNum, e.g. 200 has 3 digits, so the format is %03d
        // and the result is 000.
        val maxStr = String.format("%0${maxCharNum.toString().length}d", 0)
        defaultMaxStr = "$maxStr/$maxCharNum"
        isShowCountWord = true
        // Posted so the padding is applied on a later pass of the UI thread, after inflation has
        // finished.
        binding.tilRemark.post {
            if (gravity == Gravity.CENTER) {
                // Reserves the width of defaultMaxStr at 16sp plus 20, which matches the counter's
                // 16sp text; BaseTextInputLayout keeps only the first display mode applied.
                binding.tilRemark.displayCenterCountWordPadding(getTxtWidth(context, defaultMaxStr, 16.0f).toInt() + 20, binding.etRemark)
            } else {
                binding.tilRemark.displayBottomCountWordPadding(getTxtHeight(context, 16.0f) + 40, binding.etRemark)
            }
        }
    }

    fun setInputEditTextfilters() {
        binding.etRemark.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ -> // override to filter string
                var result = StringBuilder()
                val startSize = source.length
                for (i in 0 until startSize) {
                    val currentChar = source[i]
                    if (Character.getType(currentChar) != Character.SURROGATE.toInt()
                        && Character.getType(currentChar) != Character.OTHER_SYMBOL.toInt()
                        && !Character.isSpaceChar(currentChar)) {
                        result.append(currentChar)
                    }
                }
                result
            },
            InputFilter.LengthFilter(maxCharNum)
        )


    }

    fun setupTextInputEditTextChangePrefix() = binding.etRemark.setupTextInputEditTextChangePrefix()

    fun setEditTextAfterTextChangeListener(listener: ((String) -> Unit)?) {
        this.edSigningManualReasonAfterTextChangeListener = listener
    }

    private fun TextInputEditText.setupTextInputEditTextChangePrefix() {
        this.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // While focused, the typed text is taken; otherwise originTxt is used, so a change
                // made without focus, such as a programmatic setText, reports the initial text.
                binding.etRemark.currentTxt =
                    if (binding.etRemark.isFocused) {
                        binding.etRemark.text.toString()
                    } else {
                        binding.etRemark.originTxt
                    }
                calTotalCount(binding.etRemark.currentTxt.toString())
                edSigningManualReasonAfterTextChangeListener?.invoke(binding.etRemark.currentTxt)
            }
        })

    }

    /**
     * Counts UTF-16 chars, which fits the filters because surrogates are removed; e.g. 7 chars
     * with maxCharNum 200 show 007/200.
     */
    private fun calTotalCount(txt: String) {
        val currentWordNum = txt.length
        val maxStr = String.format("%0${maxCharNum.toString().length}d", currentWordNum)
        setWordCount("$maxStr/$maxCharNum")
    }

    private fun setWordCount(countStr: String) {
        if (isShowCountWord) {
            binding.tilRemark.setWordCount(countStr)
        }
    }

    fun setDefaultTxt() {
        // Set directly instead of through setWordCount, so the counter updates even when
        // isShowCountWord is false.
        binding.tilRemark.setWordCount(defaultMaxStr)
        // Cleared before setText so the watcher, focused or not, reads an empty value and reports
        // an empty string.
        binding.etRemark.originTxt = ""
        binding.etRemark.currentTxt = ""
        binding.etRemark.setText("")
        binding.etRemark.setDefaultFocusHintText(binding.tilRemark, hintText, binding.etRemark)
    }

    fun setIniTxt() {
        // Recounts from currentTxt, e.g. after BaseTextInputEditText.setInitTxt has set it without
        // any text change.
        calTotalCount(binding.etRemark.currentTxt.toString())
    }

    fun setArea() {
        // isSingleLine is set last because assigning an inputType without a multi-line flag makes
        // the view single-line again.
        binding.etRemark.minLines = 5
        binding.etRemark.inputType = InputType.TYPE_CLASS_TEXT
        binding.etRemark.gravity = Gravity.TOP
        binding.etRemark.isSingleLine = false
    }
}
