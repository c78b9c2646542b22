/*
 * Shows a bottom sheet with a title, body text, an optional image and up to four labeled buttons,
 * filled from constructor values once the view exists. onCreateView inflates the binding that
 * onViewCreated then reads, so the binding must be set first. The close, positive and sub-negative
 * buttons only dismiss the sheet, while sub-positive runs its callback before dismissing.
 */
package dbx.weltavan.v9.housekeeping.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dbx.weltavan.databinding.FragmentHousekeepingBottomSheetInfoBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.ScreenUtil

/**
 * Each label left null skips its setup below. Only positive hides its button when null.
 * The system recreates the sheet through the no-argument constructor, without its texts or
 * callback, so a recreated sheet closes.
 */
class InfoBottomSheetDialog(
    private val infoTitle: String,
    private val infoText: String,
    private val image: String? = null,
    private val positive: String? = null,
    private val negative: String? = null,
    private val subPositive: String? = null,
    private val subPositiveCallback: (() -> Unit)? = null,
    private val subNegative: String? = null,
    private val buttonTextColor: Int? = null,
    val buttonBackground: Int
) : WeltaVanV9BottomSheetDialog() {

    constructor() : this("", "", buttonBackground = 0)

    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHousekeepingBottomSheetInfoBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHousekeepingBottomSheetInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves every view with its layout defaults and no click listeners
        // attached.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.viewPopupTitle.tvTitle.text = infoTitle
        binding.infoText.text = infoText
        image?.let {
            ImageLoadUtil.loadWithDiskCache(
                context, binding.infoImage, it
            )
        }
        // Visibility depends only on null, so an empty image string still shows the image view.
        binding.infoImage.visibility = if (image == null) View.GONE else View.VISIBLE
        if (positive == null) {
            binding.viewPopupButton.ctaPositive.visibility = View.GONE
        }
        positive?.let { binding.viewPopupButton.ctaPositive.text = it }
        negative?.let { binding.viewPopupButton.ctaNegative.text = it }
        if (negative != null) {
            // Leave room between the positive button and the negative one
            (binding.viewPopupButton.ctaPositive.layoutParams as ConstraintLayout.LayoutParams).run {
                marginStart = ScreenUtil().dp2px(16f)
                binding.viewPopupButton.ctaPositive.layoutParams = this
            }
        }
        subPositive?.let {
            binding.viewPopupButton.ctaSubPositive.text = it
            binding.viewPopupButton.ctaSubPositive.visibility = View.VISIBLE

            // Inside this listener `it` is the clicked View, not the label; when no callback was
            // given, the click only dismisses.
            binding.viewPopupButton.ctaSubPositive.setOnClickListener {
                subPositiveCallback?.invoke()
                dismiss()
            }
        }
        subNegative?.let {
            binding.viewPopupButton.ctaSubNegative.text = it
            binding.viewPopupButton.ctaSubNegative.visibility = View.VISIBLE
        }
        binding.viewPopupTitle.ivClose.setOnClickListener { dismiss() }
        binding.viewPopupButton.ctaPositive.setOnClickListener { dismiss() }
        // Only the sub-positive button gets this colour, and the value is treated as a colour
        // resource id resolved through the root view's context.
        buttonTextColor?.let {
            binding.viewPopupButton.ctaSubPositive.setTextColor(
                ContextCompat.getColorStateList(
                    binding.root.context,
                    it
                )
            )
        }
        // This runs whatever the labels are, so buttonBackground has to be a drawable resource id
        // even when the sub-positive button stays hidden.
        binding.viewPopupButton.ctaSubPositive.background =
            ContextCompat.getDrawable(binding.root.context, buttonBackground)
        binding.viewPopupButton.ctaSubNegative.setOnClickListener { dismiss() }
    }
}
