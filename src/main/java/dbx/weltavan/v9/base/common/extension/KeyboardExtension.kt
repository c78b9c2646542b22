/*
 * Extensions that show or hide the soft keyboard through InputMethodManager. The Activity and
 * Fragment forms choose the view: the focused view first, then the window's decor view or the
 * fragment's own view.
 */
package dbx.weltavan.v9.base.common.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the keyboard of the view that has the focus, or of the window. */
fun Activity.hideKeyboard() = hideKeyboard(currentFocus ?: window.decorView)

fun Fragment.hideKeyboard() {
    val activity = activity ?: return
    // Does nothing when the fragment is detached or has neither a focused view nor a view.
    activity.hideKeyboard(activity.currentFocus ?: view ?: return)
}

/** Shows the keyboard for the field that has the focus ([isShow] false hides it). */
fun Fragment.showKeyboard(isShow: Boolean = true) {
    val activity = activity ?: return
    val focused = activity.currentFocus ?: view ?: return
    if (isShow) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
    } else {
        activity.hideKeyboard(focused)
    }
}
