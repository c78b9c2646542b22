/*
 * Bundles a click action with a layout orientation that defaults to horizontal and a default
 * background drawable.
 */
package dbx.weltavan.v9.base.wrapper.dialog

import android.widget.LinearLayout
import dbx.weltavan.R

data class RetryDialogSecondButton(
    val onClick: () -> Unit,
    val orientation: Int = LinearLayout.HORIZONTAL,
    val confirmButtonBackgroundRes: Int = R.drawable.btn_primary,
)
