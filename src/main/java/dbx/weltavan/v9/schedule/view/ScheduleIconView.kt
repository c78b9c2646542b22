/*
 * An icon view built on WeltaVanV9IconView whose two overrides supply the base view's behaviour: a
 * click opens ScheduleActivity with this view's context, and the image is the schedule navigation
 * button drawable.
 */
package dbx.weltavan.v9.schedule.view

import android.content.Context
import android.util.AttributeSet

import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.WeltaVanV9IconView
import dbx.weltavan.v9.schedule.ScheduleActivity

/**
 *  app icon -> 預約乘車 View
 */
class ScheduleIconView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WeltaVanV9IconView(context, attrs, defStyleAttr) {

    override fun clickAction() {
        ScheduleActivity.launch(context)
    }

    override fun getImageDrawableId() = R.drawable.btn_nav_schedule
}
