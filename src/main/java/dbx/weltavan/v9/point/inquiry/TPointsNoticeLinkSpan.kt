/*
 * A clickable text span that runs the given callback when tapped and draws its text underlined in
 * the given link colour.
 */
package dbx.weltavan.v9.point.inquiry

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TPointsNoticeLinkSpan internal constructor(
    private val onNoticeClick: () -> Unit,
    private val linkColor: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onNoticeClick()
    }

    override fun updateDrawState(drawState: TextPaint) {
        // The base styling is applied first, so the colour and underline set after it take effect.
        super.updateDrawState(drawState)
        drawState.color = linkColor
        drawState.isUnderlineText = true
    }
}
