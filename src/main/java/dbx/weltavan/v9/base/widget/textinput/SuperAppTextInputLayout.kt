/*
 * Keeps the inner EditText's background in step with the error state. Enabling errors or setting
 * non-empty error text swaps in the error drawable, while disabling or clearing it restores the
 * normal one.
 */
package dbx.weltavan.v9.base.widget.textinput

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import dbx.weltavan.R

class SuperAppTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs) {

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        setEditTextBackgroundResource(enabled)
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // Null and empty text both count as no error, so setError("") restores the normal
        // background.
        setEditTextBackgroundResource(!errorText.isNullOrEmpty())
    }

    private fun setEditTextBackgroundResource(enabledError: Boolean) {
        if (enabledError) {
            editText?.setBackgroundResource(R.drawable.super_app_text_field_background_error)
        } else {
            editText?.setBackgroundResource(R.drawable.super_app_text_field_background)
        }
    }
}
