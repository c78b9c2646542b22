/*
 * EditText extensions that toggle read-only input and suppress the text-selection action menu.
 */
package dbx.weltavan.v9.payment.views

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

/**
 * Focus is dropped while read-only. The default inputType of 0 is InputType.TYPE_NULL, so undoing
 * read-only needs an explicit type.
 */
fun EditText.setReadOnly(value: Boolean, inputType: Int = 0) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    this.inputType = inputType
}

fun EditText.hidePasteAction() {
    // onCreateActionMode returns false, so the selection menu with its cut, copy and paste items
    // never opens.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}
