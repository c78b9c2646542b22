/*
 * Holds a tab's title with its normal and selected background drawables and text colors.
 */
package dbx.weltavan.v9.payment.views

import android.graphics.drawable.Drawable

data class TabInfo(
    val title: String,
    val backgroundDrawable: Drawable?,
    val textColorId: Int,
    val backgroundSelectDrawable: Drawable?,
    val textSelectColorId: Int
)
