/*
 * Extension that runs a callback when Enter is pressed in a text field, closing the keyboard
 * first.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.extension

import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import dbx.weltavan.v9.base.util.KeyboardUtils

fun TextInputEditText.setEnterKeyDownListener(onEnterClick: () -> Unit) {

    this.setOnKeyListener { _, keyCode, event ->
        if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
            (event.action == KeyEvent.ACTION_DOWN)
        ) {
            KeyboardUtils.forceCloseKeyboard(this)
            onEnterClick.invoke()
            // Only the key-down event runs the callback, so one press triggers it once; returning
            // true consumes that event.
            true
        } else {
            false
        }
    }
}
