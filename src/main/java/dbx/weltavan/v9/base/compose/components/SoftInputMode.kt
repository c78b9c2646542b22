/*
 * Sets the soft-input mode on the window of the Activity behind the given view, on every
 * composition; the view's context must be an Activity.
 */
package dbx.weltavan.v9.base.compose.components

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

@Composable
fun SoftInputMode(softInputMode: Int, view: View = LocalView.current) {
    val window = (view.context as Activity).window
    window?.setSoftInputMode(softInputMode)
}
