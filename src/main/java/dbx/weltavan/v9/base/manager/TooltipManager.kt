/*
 * Builds tooltips for a view from a string resource and passes their close-action clicks to one
 * registered listener. setTooltip sends its options through showSuperAppTooltip to
 * Tooltip.onSuperAppTooltip and buildSuperAppToolTip, and keeps the result so hideTooltip can
 * close it later. The listener is looked up when the close action fires, so it can be registered
 * before or after setTooltip.
 */
package dbx.weltavan.v9.base.manager

import android.content.Context
import android.view.Gravity
import android.view.View
import dbx.weltavan.v9.base.widget.sTooltip.Position
import dbx.weltavan.v9.base.widget.sTooltip.Tooltip

class TooltipManager {

    /**
     * Its value goes to the tooltip builder as the frame integer, and FRAGMENT is the default.
     */
    enum class ToolTipShowType(val value: Int) {
        FRAGMENT(0),
        ACTIVITY(1)
    }

    private var tooltip: Tooltip? = null

    private var closeCallBackListener: CloseActionClickListener? = null

    /**
     * Closes and clears the stored tooltip, and does nothing when none is stored.
     */
    fun hideTooltip() {
        tooltip?.let {
            tooltip?.close()
            tooltip = null
        }
    }

    fun setTooltip(
        view: View,
        stringId: Int? = null,
        position: Position = Position.BOTTOM,
        duration: Long = 3000,
        frame: ToolTipShowType = ToolTipShowType.FRAGMENT,
        textGravity : Int = Gravity.START,
        wrapOrFillMaxWidth : Boolean = false
    ) {

        // A null stringId builds nothing and sets the stored reference to null.
        tooltip = stringId?.let {
            showSuperAppTooltip(
                context = view.context,
                view = view,
                stringId = it,
                position = position,
                duration = duration,
                frame = frame.value,
                textGravity = textGravity,
                wrapOrFillMaxWidth = wrapOrFillMaxWidth
            )
        }

    }


    private fun showSuperAppTooltip(
        context: Context,
        view: View,
        stringId: Int,
        position: Position,
        duration: Long,
        frame: Int = ToolTipShowType.FRAGMENT.value,
        textGravity : Int = Gravity.START,
        wrapOrFillMaxWidth : Boolean = false
    ): Tooltip {
        // The resource id is turned into text with the view's context before the tooltip is built.
        return Tooltip.onSuperAppTooltip(view, wrapOrFillMaxWidth = wrapOrFillMaxWidth).buildSuperAppToolTip(
            context,
            context.getString(stringId),
            defaultPosition = position,
            autoCloseDuration = duration,
            onCloseActionClick = { closeCallBackListener?.closeCallBack() },
            frame = frame,
            textGravity = textGravity
        )
    }

    fun setOnCloseCallBackClickListener(closeCallBack: CloseActionClickListener) {
        closeCallBackListener = closeCallBack
    }

    interface CloseActionClickListener {
        fun closeCallBack()
    }

}
