/*
 * Shows a ride title and an optional hint line that hides when its text is null or empty. The
 * countdown TextView is exposed so a caller can drive its text, while
 * setRideCarCountDownTimeDisplay shows or hides it together with its remaining-wait label.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import dbx.weltavan.databinding.ItemSuperAppRideCarTitleBinding

class SuperAppRideCarTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemSuperAppRideCarTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRideCarTitle(title: String?) {
        binding.tvRideCarTitle.text = title
    }

    fun setMonkeyBranchingText(hint: String?) {
        binding.tvMonkeyBranchHint.visibility = if (hint.isNullOrEmpty()) GONE else VISIBLE
        binding.tvMonkeyBranchHint.text = hint
    }

    fun getTvCountDownTimerView(): TextView = binding.tvCountDownTimer

    /**
     * Takes a raw View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it to
     * both views, so they never differ.
     */
    fun setRideCarCountDownTimeDisplay(visibility: Int) {
        binding.tvCountDownTimer.visibility = visibility
        binding.tvRemainingWaiting.visibility = visibility
    }

}
