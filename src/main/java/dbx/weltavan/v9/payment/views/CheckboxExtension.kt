/*
 * Extensions that tint checkbox and radio-button colors and set the discount checkbox labels from
 * string resources. Every color argument is a resource ID resolved against the view's own context,
 * not a packed color value.
 */
package dbx.weltavan.v9.payment.views

import android.widget.CheckBox
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat

import dbx.weltavan.R

fun CheckBox.setCheckBoxButtonTint(colorId: Int, textColor: Int) {
    setTextColor(ContextCompat.getColor(context, textColor))
    // getColorStateList also accepts a plain color resource, which yields a single-color list.
    CompoundButtonCompat.setButtonTintList(this, ContextCompat.getColorStateList(context, colorId))
}

fun CheckBox.setCheckBoxButtonTintWithText(colorId: Int, textColor: Int, text: String) {
    setCheckBoxButtonTint(colorId, textColor)
    setText(text)
}

/**
 * When checked, the button is secondary_blue; when unchecked, it is grayscale_2. The text is black
 * in both cases.
 */
fun CheckBox.setCheckboxCheckedSecondaryStyle(isChecked: Boolean) {
    setCheckBoxButtonTint(
        if (isChecked) R.color.secondary_blue else R.color.grayscale_2,
        R.color.black
    )
}

fun RadioButton.setCheckBoxButtonTint(colorId: Int, textColor: Int) {
    setTextColor(ContextCompat.getColor(context, textColor))
    CompoundButtonCompat.setButtonTintList(this, ContextCompat.getColorStateList(context, colorId))
}

/**
 * The ticket hint is appended after one space only when tickets are checked; false yields the
 * discount title alone.
 */
fun CheckBox.setAvailableDiscountCheckboxText(isCheckedTickets: Boolean) {
    text = StringBuilder()
        .apply {
            append(context.getString(R.string.common_title_discount))
            if (isCheckedTickets) {
                append(" ${context.getString(R.string.selected_ticket_hint)}")
            }
        }
        .toString()
}

fun CheckBox.setPaymentDiscountCheckboxText(isCheckedTickets: Boolean) {
    text = if (isCheckedTickets) {
        context.getString(R.string.pay_cell_couponUsing)
    } else {
        context.getString(R.string.common_title_discount)
    }
}
