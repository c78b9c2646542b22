/*
 * An app bar that inflates the common toolbar and, on construction, applies the styled attributes
 * for title, left and right images, elevation and left-icon visibility. After that, public setters
 * change the title, icons, listeners and visibility. setCloseListener, setLeftButton and
 * setLeftButtonClickListener all set the listener on the same left image, so the latest call
 * replaces the earlier one. Hiding uses INVISIBLE, so a hidden icon keeps its layout space.
 */
package dbx.weltavan.v9.notification.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ToolbarCommonBinding
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked

class TitleBarSubView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ToolbarCommonBinding

    init {
        initLayout(context, attrs)
    }

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        binding = ToolbarCommonBinding.inflate(LayoutInflater.from(context), this, true)
        // The numeric indices are positions in the generated TitleBarSubView styleable array, so
        // they depend on the order of its attributes.
        context.obtainStyledAttributes(attrs, R.styleable.TitleBarSubView).run {
            // title
            val title = getString(4)
            // A default of -1 marks a missing attribute, and the checks below then keep the
            // layout's own images.
            val rightImgId = getResourceId(3, -1)
            val leftImgId = getResourceId(2, -1)
            val appbarElevation = getDimensionPixelSize(0, 0)
            val isLeftVisibility = getBoolean(1, true)
            // All values are copied into locals before the TypedArray is recycled, since it must
            // not be read after recycling.
            recycle()

            // A missing title attribute gives null, which shows empty text.
            binding.standardToolbarTitle.text = title

            if (rightImgId != -1) {
                binding.ivRight.setImageResource(rightImgId)
            }

            if (leftImgId != -1) {
                binding.standardToolbarImage.setImageResource(leftImgId)
            }

            // A missing attribute also reads as 0 and lands in this flat branch.
            if (appbarElevation == 0) {
                // android 5.0 以上陰影都是透過Z軸來達成
                ViewCompat.setElevation(this@TitleBarSubView, 0F)
                // Clearing the state list animator stops an animator from applying an elevation
                // again later.
                stateListAnimator = null
                translationZ = 0F
            } else {
                ViewCompat.setElevation(this@TitleBarSubView, appbarElevation.toFloat())
            }

            if (isLeftVisibility.not()) {
                binding.standardToolbarImage.visibility = View.INVISIBLE
            }
        }
    }


    fun setTitleText(titleString: String) {
        binding.standardToolbarTitle.text = titleString
    }

    fun setCloseListener(closeCallBack: () -> Unit) {
        binding.standardToolbarImage.setOnClickListener {
            // The analytics event is sent before the caller's close action runs.
            setAnalyticsEventForLastPageClicked()
            closeCallBack.invoke()
        }
    }

    /**
     * Replaces both the right icon and its listener.
     */
    fun setRightButton(imageId:Int ,clickCallBack: () -> Unit){
        binding.ivRight.setImageResource(imageId)
        setRightButtonClickListener(clickCallBack)
    }

    fun setRightButtonClickListener(clickCallBack: () -> Unit){
        binding.ivRight.setOnClickListener {
            clickCallBack.invoke()
        }
    }

    fun setLeftButton(imageId: Int ,clickCallBack: () -> Unit){
        binding.standardToolbarImage.setImageResource(imageId)
        setLeftButtonClickListener(clickCallBack)
    }

    fun setLeftButtonClickListener(clickCallBack: () -> Unit){
        binding.standardToolbarImage.setOnClickListener {
            clickCallBack.invoke()
        }
    }

    fun setRightButtonVisibility(visible: Boolean) {
        if (visible) {
            binding.ivRight.visibility = View.VISIBLE
        } else {
            binding.ivRight.visibility = View.INVISIBLE
        }
    }

    fun setNavigationIconVisibility(visible: Boolean) {
        if (visible) {
            binding.standardToolbarImage.visibility = View.VISIBLE
        } else {
            binding.standardToolbarImage.visibility = View.INVISIBLE
        }
    }

    /**
     * Only the icon changes, and the existing click listener stays.
     */
    fun setLeftButtonIcon(imageId: Int){
        binding.standardToolbarImage.setImageResource(imageId)
    }
}
