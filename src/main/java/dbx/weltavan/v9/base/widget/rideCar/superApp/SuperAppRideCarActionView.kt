/*
 * A FrameLayout that shows a row of up to three tappable action buttons, each a container holding
 * an icon and a label, with two dividers between them. Callers set each button's click callback.
 * They then pass a RideCarActionText, which sets the labels, whether each button is enabled and
 * how many buttons are shown. A RideCarActionIcon swaps the icons on its own. The layout starts
 * with two buttons from init, and every setActionText call applies the visibility again from
 * actionTextAmount. A separate unread badge on the first action is switched on and off by itself.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppRideCarActionBinding

class SuperAppRideCarActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding =
        ItemSuperAppRideCarActionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Gives a usable layout before any setActionText call: the first two buttons and the
        // divider between them are shown, and the third is hidden.
        resetRideCarActionMode(2)
    }

    fun setActionOneOnClickListener(onClick: () -> Unit) {
        // The listener sits on the container, not the label, so once setButtonEnabledStyle
        // disables the container, taps on it no longer reach onClick.
        binding.llActionOne.setOnClickListener { onClick.invoke() }
    }

    fun setActionTwoOnClickListener(onClick: () -> Unit) {
        binding.llActionTwo.setOnClickListener { onClick.invoke() }
    }

    fun setActionThreeOnClickListener(onClick: () -> Unit) {
        binding.llActionThree.setOnClickListener { onClick.invoke() }
    }

    fun setActionText(rideCarActionText: RideCarActionText) {
        binding.textActionOne.text = rideCarActionText.actionOneText
        binding.textActionTwo.text = rideCarActionText.actionTwoText
        binding.textActionThree.text = rideCarActionText.actionThreeText
        setButtonEnabledStyle(
            binding.llActionOne,
            binding.textActionOne,
            rideCarActionText.actionOneIsEnable
        )
        setButtonEnabledStyle(
            binding.llActionTwo,
            binding.textActionTwo,
            rideCarActionText.actionTwoIsEnable
        )
        setButtonEnabledStyle(
            binding.llActionThree,
            binding.textActionThree,
            rideCarActionText.actionThreeIsEnable
        )
        resetRideCarActionMode(rideCarActionText.actionTextAmount)
    }

    /**
     * 設定按鈕權限及樣式
     * */
    private fun setButtonEnabledStyle(
        actionButton: LinearLayoutCompat, textView: TextView, isEnabled: Boolean,
    ) {
        // A disabled container stops its click callback from running, and its label turns gray_400
        // instead of black to show this.
        actionButton.isEnabled = isEnabled
        textView.setTextColor(
            ContextCompat.getColor(
                context, if (isEnabled) R.color.black else R.color.gray_400
            )
        )
    }

    fun setActionIcon(rideCarActionIcon: RideCarActionIcon) {
        // A null icon leaves the image already in that slot unchanged.
        rideCarActionIcon.actionOneIcon?.let { binding.ivActionOne.setImageResource(it) }
        rideCarActionIcon.actionTwoIcon?.let { binding.ivActionTwo.setImageResource(it) }
        rideCarActionIcon.actionThreeIcon?.let { binding.ivActionThree.setImageResource(it) }
    }

    /**
     * 依動作數量顯示按鈕及分隔線，預設為兩個動作
     * */
    private fun resetRideCarActionMode(textAmount: Int) {
        // An amount other than 1, 2 or 3 matches no branch and keeps the previous visibility, so 0
        // or 4 changes nothing.
        when (textAmount) {
            1 -> {
                binding.llActionOne.visibility = View.VISIBLE
                binding.divider1.visibility = View.GONE
                binding.llActionTwo.visibility = View.GONE
                binding.divider2.visibility = View.GONE
                binding.llActionThree.visibility = View.GONE
            }
            2 -> {
                binding.llActionOne.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                binding.llActionTwo.visibility = View.VISIBLE
                binding.divider2.visibility = View.GONE
                binding.llActionThree.visibility = View.GONE
            }
            3 -> {
                binding.llActionOne.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                binding.llActionTwo.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                binding.llActionThree.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 顯示聊天室未讀紅點
     * */
    fun setChatRoomReadBadgeVisible(isUnReadMessages: Boolean = false) {
        // Calling this with no argument hides the badge, because the default is false.
        binding.viewUnreadTextActionOne.visibility =
            if (isUnReadMessages) View.VISIBLE else View.GONE
    }
}
