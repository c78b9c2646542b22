package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import dbx.weltavan.R
import dbx.weltavan.util.SizeAwareTextView

class RideCarActionView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_ride_car_action, this, true)
        // Starts in two-slot mode to match the default actionTextAmount before any text is set.
        resetRideCarActionMode(textAmount = 2)
    }

    fun setActionOneListener(onClick: () -> Unit) {
        findViewById<SizeAwareTextView>(R.id.textActionOne).setOnClickListener { onClick.invoke() }
    }

    fun setActionTwoListener(onClick: () -> Unit) {
        findViewById<SizeAwareTextView>(R.id.textActionTwo).setOnClickListener { onClick.invoke() }
    }

    fun setActionThreeListener(onClick: () -> Unit) {
        findViewById<SizeAwareTextView>(R.id.textActionThree).setOnClickListener { onClick.invoke() }
    }

    fun setActionText(rideCarActionText: RideCarActionText) {
        findViewById<SizeAwareTextView>(R.id.textActionOne).text = rideCarActionText.actionOneText
        findViewById<SizeAwareTextView>(R.id.textActionTwo).text = rideCarActionText.actionTwoText
        findViewById<SizeAwareTextView>(R.id.textActionThree).text = rideCarActionText.actionThreeText

        findViewById<SizeAwareTextView>(R.id.textActionOne).setTextEnabledStyle(rideCarActionText.actionOneIsEnable)
        findViewById<SizeAwareTextView>(R.id.textActionTwo).setTextEnabledStyle(rideCarActionText.actionTwoIsEnable)
        findViewById<SizeAwareTextView>(R.id.textActionThree).setTextEnabledStyle(rideCarActionText.actionThreeIsEnable)

        // Visibility is applied last, so hidden slots still receive their text and enabled state.
        resetRideCarActionMode(rideCarActionText.actionTextAmount)
    }

    private fun TextView.setTextEnabledStyle(isEnabled: Boolean) {
        // A disabled slot also stops its click listener from firing on touch.
        this.isEnabled = isEnabled
    }


    fun setActionIcon(rideCarActionIcon: RideCarActionIcon) {
        rideCarActionIcon.apply {
            // Null icons are skipped, so each slot keeps whatever image it already had.
            actionOneIcon?.let { findViewById<ImageView>(R.id.iconActionOne).setImageResource(it) }
            actionTwoIcon?.let { findViewById<ImageView>(R.id.iconActionTwo).setImageResource(it) }
            actionThreeIcon?.let { findViewById<ImageView>(R.id.iconActionThree).setImageResource(it) }
        }
    }

    /**
     * Overwrites slot two's image, including one set by setActionIcon, so whichever call runs last
     * wins.
     */
    fun setEnableChatRoom(enableChatRoom: Boolean) {
        findViewById<ImageView>(R.id.iconActionTwo).setImageResource(
                if (enableChatRoom) R.drawable.ic_driver_contact else R.drawable.ic_btn_call)
    }

    fun setChatRoomReadBadgeVisible(isUnReadMessages: Boolean = false) {
        findViewById<View>(R.id.vUnreadTextActionTwo).visibility = if (isUnReadMessages) View.VISIBLE else View.GONE
    }

    /**
     * Only 1, 2 and 3 are handled; any other value leaves the current visibility unchanged.
     * Dividers are shown only between visible slots.
     */
    fun resetRideCarActionMode(textAmount: Int) {
        when (textAmount) {
            1 -> {
                findViewById<View>(R.id.dividerOne).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.actionTwo).visibility = View.GONE
                findViewById<View>(R.id.dividerTwo).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.actionThree).visibility = View.GONE
            }
            2 -> {
                findViewById<View>(R.id.dividerOne).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.actionTwo).visibility = View.VISIBLE
                findViewById<View>(R.id.dividerTwo).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.actionThree).visibility = View.GONE
            }
            3 -> {
                findViewById<View>(R.id.dividerOne).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.actionTwo).visibility = View.VISIBLE
                findViewById<View>(R.id.dividerTwo).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.actionThree).visibility = View.VISIBLE
            }
        }
    }
}
