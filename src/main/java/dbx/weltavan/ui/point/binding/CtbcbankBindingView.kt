/*
 * Builds a card-binding form with four inputs: a birthday picked from a date dialog, a card number
 * split over three fields of 4, 2 and 4 digits, and a 4-character ID field. Text watchers on every
 * field move focus forward when a card segment fills, keep a "typed/10" counter and a clear icon
 * up to date, and recheck whether the form is complete. The result of that check goes to one
 * callback that the host sets, so it can turn its submit button on or off. While any card segment
 * has focus, a shared underline is thickened and recolored. The host reads the entered values
 * through getCtbcbankBindingViewData.
 */
package dbx.weltavan.ui.point.binding

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dbx.weltavan.R
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.views.htextview.DisplayUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * onFinishInflate runs only when this view is inflated from XML, and every child lookup below
 * depends on the layout it inflates.
 */
class CtbcbankBindingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives true only when every field passes checkEnableClickSubmitButtonStatus; while it is
     * unset, each check is computed and then dropped.
     */
    private var mEnableClickSubmitButtonListener: ((enable: Boolean) -> Unit)? = null

    /**
     * Holds the last picked birthday and starts at the current date, so reopening the dialog shows
     * the previous choice.
     */
    private val m_Calendar = Calendar.getInstance()

    fun setEnableClickSubmitButtonListener(enableClickSubmitButtonListener: (enable: Boolean) -> Unit) {
        mEnableClickSubmitButtonListener = enableClickSubmitButtonListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaches the layout to this frame, which lets findViewById on this view reach every
        // child.
        inflate(getContext(), R.layout.view_ctbcbank_binding, this)

        findViewById<View>(R.id.birthdayLayoutClickView).setOnClickListener {
            showDatePickerDialog()
        }
        // The card segments get watchers for auto-advance and counting, while the birthday and ID
        // fields only trigger a completeness recheck.
        setCardNumberInputFocus()

        setEditTextFocusListener(findViewById<EditText>(R.id.edNum1))
        setEditTextFocusListener(findViewById<EditText>(R.id.edNum2))
        setEditTextFocusListener(findViewById<EditText>(R.id.edNum3))
        setCardNumberClearText()
        setEditTextFocus(findViewById<TextInputEditText>(R.id.birthdayEditText))
        setEditTextFocus(findViewById<TextInputEditText>(R.id.IDNumberEditText))
    }

    private fun setCardNumberClearText() {
        // The clear icon reuses the end icon drawable of the ID field's layout and stays hidden
        // until a card segment has both text and focus.
        findViewById<ImageView>(R.id.ivClearCardNumber).setImageDrawable(
            findViewById<TextInputLayout>(R.id.IDNumberLayout).endIconDrawable
        )

        findViewById<ImageView>(R.id.ivClearCardNumber).visibility = GONE
        // Clearing each segment fires its watchers, which bring the counter to 0/10, hide this
        // icon and report the form as incomplete.
        findViewById<ImageView>(R.id.ivClearCardNumber).setOnClickListener {
            findViewById<EditText>(R.id.edNum1).text.clear()
            findViewById<EditText>(R.id.edNum2).text.clear()
            findViewById<EditText>(R.id.edNum3).text.clear()
        }
    }

    /**
     * totalSize defaults to 10, the sum of the segment lengths 4 + 2 + 4; for example "12", "" and
     * "" shows "2/10".
     */
    private fun updateCarNumberCount(currentSize: Int, totalSize: Int = 10) {
        findViewById<TextView>(R.id.tvCardNumberCount).text = "$currentSize/$totalSize"
        updateClearCardNumber(currentSize)
    }

    private fun updateClearCardNumber(currentSize: Int) {
        // 只要在輸入狀態, 才顯示X圖示
        findViewById<ImageView>(R.id.ivClearCardNumber).visibility = if (currentSize == 0) {
            GONE
        } else {
            if (findViewById<EditText>(R.id.edNum1).isFocused ||
                findViewById<EditText>(R.id.edNum2).isFocused ||
                findViewById<EditText>(R.id.edNum3).isFocused
            ) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    /**
     * Sums all three segments on every change, so the counter reflects text in any segment, not
     * just the one being edited.
     */
    private fun updateCardNumberEditTextInputCount() {
        val size = findViewById<EditText>(R.id.edNum1).text.length +
                findViewById<EditText>(R.id.edNum2).text.length +
                findViewById<EditText>(R.id.edNum3).text.length
        updateCarNumberCount(
            currentSize = size
        )
    }

    /**
     * Despite its name, this adds no focus behavior: after each edit of the birthday or ID text,
     * it only rechecks whether submit may be enabled.
     */
    private fun setEditTextFocus(editText: EditText) {
        editText.addTextChangedListener(
            onTextChanged = { _, _, _, _ ->
            },
            afterTextChanged = { s ->
                checkEnableClickSubmitButtonStatus()
            }
        )
    }

    private fun setCardNumberInputFocus() {

        // onTextChanged runs before afterTextChanged, so the focus move and the counter update
        // both happen before completeness is reported.
        findViewById<EditText>(R.id.edNum1).addTextChangedListener(
            beforeTextChanged = { _, _, _, _ ->
            },
            onTextChanged = { s, _, _, _ ->

                if (s != null && s.length >= 4) {
                    // Any change that leaves 4 or more characters, including an edit inside a full
                    // segment, moves focus to the 2-digit segment.
                    findViewById<EditText>(R.id.edNum2).requestFocus()
                }
                updateCardNumberEditTextInputCount()
            },
            afterTextChanged = { s ->
                checkEnableClickSubmitButtonStatus()
            }
        )
        findViewById<EditText>(R.id.edNum2).addTextChangedListener(
            beforeTextChanged = { _, _, _, _ ->
            },
            onTextChanged = { s, _, _, _ ->
                if (s != null && s.length >= 2) {
                    // The middle segment holds 2 digits, so focus moves on once its length reaches
                    // 2.
                    findViewById<EditText>(R.id.edNum3).requestFocus()
                }
                updateCardNumberEditTextInputCount()
            },
            afterTextChanged = { s ->
                checkEnableClickSubmitButtonStatus()
            }
        )
        findViewById<EditText>(R.id.edNum3).addTextChangedListener(
            beforeTextChanged = { _, _, _, _ ->
            },
            onTextChanged = { s, _, _, _ ->
                if (s != null && s.length >= 4) {
                    // The last segment hands focus to the ID field's layout instead of another
                    // card segment.
                    findViewById<TextInputLayout>(R.id.IDNumberLayout).requestFocus()
                }
                updateCardNumberEditTextInputCount()
            },
            afterTextChanged = { s ->
                checkEnableClickSubmitButtonStatus()
            }
        )
    }

    private fun setEditTextFocusListener(editText: EditText) {
        // One listener shape is shared by all three segments, so the underline behaves as if they
        // were a single field.
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {

                // A 2dp underline in the primary color marks the card row as active, and the clear
                // icon is re-evaluated because its visibility depends on focus as well as on text.
                findViewById<View>(R.id.cardLineView).layoutParams.height =
                    DisplayUtils.dp2px(2f)
                findViewById<View>(R.id.cardLineView).setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary
                    )
                )

                updateClearCardNumber(
                    findViewById<EditText>(R.id.edNum1).text.length +
                        findViewById<EditText>(R.id.edNum2).text.length +
                        findViewById<EditText>(R.id.edNum3).text.length
                )
            } else {

                // When a segment loses focus, the underline resets and the clear icon hides only
                // if no other segment holds focus at that moment.
                if (!findViewById<EditText>(R.id.edNum1).isFocused &&
                    !findViewById<EditText>(R.id.edNum2).isFocused &&
                    !findViewById<EditText>(R.id.edNum3).isFocused
                ) {
                    findViewById<View>(R.id.cardLineView).layoutParams.height =
                        DisplayUtils.dp2px(1f)
                    findViewById<View>(R.id.cardLineView).setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                    findViewById<ImageView>(R.id.ivClearCardNumber).visibility = GONE
                }
            }
        }
    }

    private fun showDatePickerDialog() {
        val y = m_Calendar.get(Calendar.YEAR)
        val m = m_Calendar.get(Calendar.MONTH)
        val d = m_Calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar and DatePickerDialog both number months from zero, so m passes through
        // unchanged.
        DatePickerDialog(this.context, datepicker, y, m, d).show()
    }

    /**
     * This listener is created along with the object, before onFinishInflate, so it is ready by
     * the time the birthday area can be clicked.
     */
    private val datepicker = DatePickerDialog.OnDateSetListener { picker, year, month, dayOfMonth ->
        m_Calendar.set(Calendar.YEAR, year)
        m_Calendar.set(Calendar.MONTH, month)
        m_Calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // For example, picking 7 May 1990 (month 4) gives "1990/05/07"; setText then fires the
        // birthday watcher, which rechecks completeness.
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
        findViewById<TextInputEditText>(R.id.birthdayEditText).setText(format.format(m_Calendar.time))

        // After a date is chosen, focus moves to the first card segment.
        findViewById<EditText>(R.id.edNum1).requestFocus()
    }

    /**
     * The form counts as complete only when the birthday is non-empty and the three segments and
     * the ID have exactly 4, 2, 4 and 4 characters; null text counts as incomplete.
     */
    private fun checkEnableClickSubmitButtonStatus() {
        val condition1 = findViewById<TextInputEditText>(R.id.birthdayEditText).text?.let {
            it.count() > 0
        } ?: false

        val condition2 = findViewById<EditText>(R.id.edNum1).text?.let {
            it.count() == 4
        } ?: false
        val condition3 = findViewById<EditText>(R.id.edNum2).text?.let {
            it.count() == 2
        } ?: false
        val condition4 = findViewById<EditText>(R.id.edNum3).text?.let {
            it.count() == 4
        } ?: false
        val condition5 = findViewById<TextInputEditText>(R.id.IDNumberEditText).text?.let {
            it.count() == 4
        } ?: false

        // This runs on every edit, so the host may receive the same value many times in a row.
        mEnableClickSubmitButtonListener?.invoke(
            condition1 &&
                    condition2 &&
                    condition3 &&
                    condition4 &&
                    condition5
        )
    }

    fun getCtbcbankBindingViewData(): CtbcbankBindingViewData {
        // Only the first six and last four digits are typed in, and six asterisks fill the middle;
        // for example "1234", "56" and "7890" give "123456******7890".
        val cardNumber = findViewById<EditText>(R.id.edNum1).text.toString() +
                findViewById<EditText>(R.id.edNum2).text.toString() +
                "******" +
                findViewById<EditText>(R.id.edNum3).text.toString()

        // The phone number comes from preferences under PreferencesKey.ACCOUNT, not from this
        // form, and the birthday is sent without slashes, so "1990/05/07" becomes "19900507".
        return CtbcbankBindingViewData(
            phoneNumber = PreferencesManager.getAccount(
                context,
                PreferencesKey.ACCOUNT,
                String::class.java
            ),
            birthday = findViewById<TextInputEditText>(R.id.birthdayEditText).text.toString().replace("/", ""),
            cardNumber = cardNumber,
            id = findViewById<TextInputEditText>(R.id.IDNumberEditText).text.toString()
        )
    }
}
