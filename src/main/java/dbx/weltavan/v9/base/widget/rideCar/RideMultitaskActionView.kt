/*
 * Custom FrameLayout with up to four tappable action TextViews separated by three dividers, each
 * looked up by id from the inflated layout on every call rather than cached. Callers configure it
 * through independent setters: a mode picks how many actions show, while text, left icons, enabled
 * state and click callbacks are set per slot from the RideMultitaskActionText,
 * RideMultitaskActionIcon and RideMultitaskActionEnable holders. The setters can run in any order,
 * but the view starts with everything hidden until a mode from 1 to 4 is set. A separate unread
 * marker is toggled on its own.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import dbx.weltavan.R

class RideMultitaskActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing true attaches the inflated tree to this FrameLayout, which is what lets the
        // findViewById calls below find the action and divider views.
        LayoutInflater.from(context).inflate(R.layout.item_ride_multitask_action, this, true)
        // Mode 0 falls into the else branch, so all four actions and their dividers start out
        // gone.
        setRideMultitaskActionMode(0)
    }

    /**
     * Each call replaces any earlier click listener on this slot; the callback receives no view or
     * slot index, so each slot needs its own lambda.
     */
    fun setAction1Listener(onClick: () -> Unit) {
        findViewById<TextView>(R.id.tv_action1).setOnClickListener {
            onClick()
        }
    }

    fun setAction2Listener(onClick: () -> Unit) {
        findViewById<TextView>(R.id.tv_action2).setOnClickListener {
            onClick()
        }
    }

    fun setAction3Listener(onClick: () -> Unit) {
        findViewById<TextView>(R.id.tv_action3).setOnClickListener {
            onClick()
        }
    }

    fun setAction4Listener(onClick: () -> Unit) {
        findViewById<TextView>(R.id.tv_action4).setOnClickListener {
            onClick()
        }
    }

    /**
     * Writes all four texts in one pass, including slots hidden by the current mode, so a later
     * mode change shows text that is already in place.
     */
    fun setActionText(rideMultitaskActionText: RideMultitaskActionText) {
        findViewById<TextView>(R.id.tv_action1).text = rideMultitaskActionText.actionText1
        findViewById<TextView>(R.id.tv_action2).text = rideMultitaskActionText.actionText2
        findViewById<TextView>(R.id.tv_action3).text = rideMultitaskActionText.actionText3
        findViewById<TextView>(R.id.tv_action4).text = rideMultitaskActionText.actionText4
    }

    /**
     * Only the left drawable is set and the other three sides are cleared; a null icon becomes 0,
     * which the platform treats as no drawable, so that slot loses its icon.
     */
    fun setActionIcon(rideMultitaskActionIcon: RideMultitaskActionIcon) {
        findViewById<TextView>(R.id.tv_action1).setCompoundDrawablesWithIntrinsicBounds(
            rideMultitaskActionIcon.actionIcon1 ?: 0, 0, 0, 0
        )
        findViewById<TextView>(R.id.tv_action2).setCompoundDrawablesWithIntrinsicBounds(
            rideMultitaskActionIcon.actionIcon2 ?: 0, 0, 0, 0
        )
        findViewById<TextView>(R.id.tv_action3).setCompoundDrawablesWithIntrinsicBounds(
            rideMultitaskActionIcon.actionIcon3 ?: 0, 0, 0, 0
        )
        findViewById<TextView>(R.id.tv_action4).setCompoundDrawablesWithIntrinsicBounds(
            rideMultitaskActionIcon.actionIcon4 ?: 0, 0, 0, 0
        )
    }

    // Shows the first [type] actions (1 to 4) with dividers between them; any other value hides all
    fun setRideMultitaskActionMode(type: Int) {

        // Divider N sits between actions N and N+1, so type minus one dividers show; for example 3
        // shows actions 1 to 3 and dividers 1 and 2, leaving divider 3 and action 4 gone.
        when (type) {

            1 -> {
                findViewById<TextView>(R.id.tv_action1).visibility = View.VISIBLE
                findViewById<View>(R.id.divider1).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action2).visibility = View.GONE
                findViewById<View>(R.id.divider2).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action3).visibility = View.GONE
                findViewById<View>(R.id.divider3).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action4).visibility = View.GONE
            }

            2 -> {
                findViewById<TextView>(R.id.tv_action1).visibility = View.VISIBLE
                findViewById<View>(R.id.divider1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_action2).visibility = View.VISIBLE
                findViewById<View>(R.id.divider2).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action3).visibility = View.GONE
                findViewById<View>(R.id.divider3).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action4).visibility = View.GONE
            }

            3 -> {
                findViewById<TextView>(R.id.tv_action1).visibility = View.VISIBLE
                findViewById<View>(R.id.divider1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_action2).visibility = View.VISIBLE
                findViewById<View>(R.id.divider2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_action3).visibility = View.VISIBLE
                findViewById<View>(R.id.divider3).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action4).visibility = View.GONE
            }

            4 -> {
                findViewById<TextView>(R.id.tv_action1).visibility = View.VISIBLE
                findViewById<View>(R.id.divider1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_action2).visibility = View.VISIBLE
                findViewById<View>(R.id.divider2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_action3).visibility = View.VISIBLE
                findViewById<View>(R.id.divider3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_action4).visibility = View.VISIBLE
            }

            else -> {
                findViewById<TextView>(R.id.tv_action1).visibility = View.GONE
                findViewById<View>(R.id.divider1).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action2).visibility = View.GONE
                findViewById<View>(R.id.divider2).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action3).visibility = View.GONE
                findViewById<View>(R.id.divider3).visibility = View.GONE
                findViewById<TextView>(R.id.tv_action4).visibility = View.GONE
            }
        }
    }

    fun setEnableAction(rideMultitaskActionEnable: RideMultitaskActionEnable) {

        // Comparing with true turns a null flag into disabled, the same as false; a disabled
        // TextView ignores taps, so its listener is not called.
        findViewById<TextView>(R.id.tv_action1).isEnabled =
            rideMultitaskActionEnable.actionEnable1 == true

        findViewById<TextView>(R.id.tv_action2).isEnabled =
            rideMultitaskActionEnable.actionEnable2 == true

        findViewById<TextView>(R.id.tv_action3).isEnabled =
            rideMultitaskActionEnable.actionEnable3 == true

        findViewById<TextView>(R.id.tv_action4).isEnabled =
            rideMultitaskActionEnable.actionEnable4 == true
    }

    fun setUnReadIcon(visible: Boolean) {
        // The safe call makes this a no-op when the layout has no view with this id.
        findViewById<View>(R.id.vUnreadTextActionThree)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
