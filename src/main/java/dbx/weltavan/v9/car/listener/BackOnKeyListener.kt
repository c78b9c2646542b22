/*
 * Turns the back key, on release, into either closing the keyboard and clearing window focus when
 * something is focused, or popping the activity's fragment back stack.
 */
package dbx.weltavan.v9.car.listener

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import dbx.weltavan.v9.base.common.extension.hideKeyboard

class BackOnKeyListener (private val fragment: Fragment) {

    init {
        // Nothing is attached if the fragment's view does not exist yet when this object is
        // constructed.
        fragment.view?.let {
            it.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (null != fragment.requireActivity().window.currentFocus) {
                        // 鍵盤關閉
                        fragment.hideKeyboard()
                        fragment.activity?.window?.decorView?.clearFocus()
                        // Returning false lets the back press keep propagating after the keyboard
                        // is closed.
                        return@setOnKeyListener false
                    }
                    else {
                        fragment.activity?.supportFragmentManager?.popBackStack()
                    }
                }
                true
            }
        }
    }

}
