/*
 * Base for icon buttons. Subclasses supply the background drawable and the click behaviour. In
 * onFinishInflate the base inflates its layout, applies the shadow style to the card, wires the
 * button to clickAction and sets the drawable from getImageDrawableId. The badge methods use the
 * binding, so they must be called only after inflation has finished.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dbx.weltavan.databinding.ViewWeltavanV9IconBinding
import dbx.weltavan.v9.payment.views.setButtonShadowStyle

abstract class WeltaVanV9IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewWeltavanV9IconBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding =
            ViewWeltavanV9IconBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )
        initLayout(context)
        initClickSetting()
        initIconStyle()
    }

    abstract fun clickAction()

    abstract fun getImageDrawableId(): Int

    private fun initIconStyle() {
        binding.imageButton.setBackgroundResource(getImageDrawableId())
    }

    private fun initClickSetting() {
        binding.imageButton.setOnClickListener {
            clickAction()
        }
    }

    private fun initLayout(context: Context) {
        binding.viewCard.setButtonShadowStyle()
    }

    /**
     * Both public badge methods delegate to setBadgeNumber and behave the same way.
     */
    fun updateBadgeIcon(number: Int) {
        setBadgeNumber(number)
    }

    fun initBadgeIconSetting(number: Int) {
        setBadgeNumber(number)
    }

    private fun setBadgeNumber(number: Int) {
        // Zero hides the badge and anything above 99 shows 99+, while any other value, negatives
        // included, shows its digits. For example, 150 gives 99+ and 7 gives 7.
        when {
            number == 0 -> {
                binding.tvBadge.visibility = View.GONE
            }
            number > 99 -> {
                binding.tvBadge.visibility = View.VISIBLE
                binding.tvBadge.text = "99+"
            }
            else -> {
                binding.tvBadge.visibility = View.VISIBLE
                binding.tvBadge.text = number.toString()
            }
        }
    }
}
