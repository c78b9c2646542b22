/*
 * Shows a guide overlay only once. It fades in unless a stored preference flag is already true,
 * and any tap fades it out and sets that flag. On inflation it moves the inner group up and places
 * the MaskView cutout above the screen centre. Both positions come from dp sizes converted to
 * pixels.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import dbx.weltavan.databinding.ViewDesignatedGuideBinding
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.payment.views.crossFadeToShow
import dbx.weltavan.v9.payment.views.crossShowToFade

class DesignatedGuildView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /** 轉換dp單位->px */
    private fun getPadding(f: Float): Float = util.convertDpToPixel(f, context)

    /**
     * Must stay declared before the dp-derived fields below, because their initialisers call
     * getPadding, which reads util.
     */
    private val util = ScreenUtil()

    private val duration: Long = 800

    private val binding = ViewDesignatedGuideBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Half of 458dp, which is 229dp in pixels. Both the group offset and the mask hole position
     * use it.
     */
    private val halfPadding = getPadding(458F) / 2       //外框直徑(半徑)

    private val halfScreenWidth = util.getScreenWidth().toFloat() / 2

    private val halfScreenHeight = util.getScreenHeight().toFloat() / 2

    private val radius = getPadding(80F)                //內圓半徑

    fun setVisibilityByPreference() {
        // The check != true treats a missing (null) value the same as false, so the guide shows
        // until it has been dismissed once.
        if (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SHOW_DESIGNATE_GUILD_VIEW) != true) {
            setAnimateVisibility(VISIBLE)
        }
    }

    private fun setAnimateVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            // Starts fully transparent so the fade begins from nothing. The callback sets alpha to
            // 1 when the fade finishes.
            alpha = 0F
            crossFadeToShow(this, duration) { alpha = 1F }
        } else {
            crossShowToFade(this, duration)
        }
    }

    fun hideView(): Boolean {
        // Returns false and leaves the preference untouched when the view is not visible.
        // Otherwise it fades out and stores the flag, so later setVisibilityByPreference calls do
        // nothing.
        if (visibility != VISIBLE) return false
        setAnimateVisibility(GONE)
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SHOW_DESIGNATE_GUILD_VIEW, true)
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Moves the group up by 229dp − 80dp − 5dp = 144dp, in pixels.
        binding.clGroup.translationY = -(halfPadding - radius - getPadding(5F))

        // The hole centre is horizontally centred and 229dp + 20dp = 249dp above the screen
        // centre, with an 80dp radius.
        binding.maskView.setMaskView(halfScreenWidth, halfScreenHeight - halfPadding - getPadding(20F), radius)

        setOnClickListener { hideView() }
    }
}
