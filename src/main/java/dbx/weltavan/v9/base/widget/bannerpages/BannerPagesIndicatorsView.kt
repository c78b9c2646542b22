/*
 * Wraps a banner pager with a row of dot indicators. Lifecycle and screen-location calls are
 * passed straight through to the pager. initRecyclerView hands the list to the pager, builds one
 * dot per banner, and subscribes to page changes. Each page change highlights the dot at position
 * modulo the dot count, matching the adapter's looping positions.
 */
package dbx.weltavan.v9.base.widget.bannerpages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewAdBannerIndicatorsPagesBinding
import dbx.weltavan.v9.base.util.ScreenUtil

class BannerPagesIndicatorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding = ViewAdBannerIndicatorsPagesBinding.inflate(LayoutInflater.from(context), this, true)
    private var indicatorList = ArrayList<ImageView>()

    fun onResume() {
        binding.viewBannerPages.onResume()
    }

    fun onPause() {
        binding.viewBannerPages.onPause()
    }

    /**
     * @param screenLocationType mixpanel報表用
     */
    fun setScreenLocation(screenLocationType: Int) {
        binding.viewBannerPages.setScreenLocation(screenLocationType)
    }

    fun composeDataList(dimensionRatio: String? = null): ArrayList<BannerPagesUIModel> {
        return binding.viewBannerPages.composeDataList(dimensionRatio)
    }

    fun initRecyclerView(list: ArrayList<BannerPagesUIModel>) {
        binding.viewBannerPages.initRecyclerView(list)
        // Dots are appended to any already present, so this expects one call per view.
        initIndicators(list.size)
        setAdViewOnChangeListener()
    }

    private fun setAdViewOnChangeListener() {
        binding.viewBannerPages.setAdViewOnChangeListener { position ->
            updateIndicators(position)
        }
    }

    /**
     * With zero banners no dots are added, and updateIndicators then iterates nothing, so its
     * modulo by the list size is never evaluated.
     */
    private fun initIndicators(adCount: Int) {
        repeat(adCount) {
            val indicator = getIndicatorView()
            indicatorList.add(indicator)
            binding.llIndicators.addView(indicator)
        }
        updateIndicators(0)
    }

    private fun getIndicatorView(): ImageView {
        val imageView = ImageView(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // 4dp start margin spaces the dots apart.
        layoutParams.marginStart = ScreenUtil().dp2px(4f)
        imageView.setImageResource(R.drawable.ic_banner_dot)
        imageView.layoutParams = layoutParams
        return imageView
    }

    private fun updateIndicators(selectPosition: Int) {
        // Pager positions run past the banner count, so with 3 dots, position 7 highlights dot 7 %
        // 3 = 1.
        indicatorList.forEachIndexed { index, imageView ->
            if (index == selectPosition % indicatorList.size) {
                imageView.setImageResource(R.drawable.ic_banner_dot_highlight)
            } else {
                imageView.setImageResource(R.drawable.ic_banner_dot)
            }
        }
    }
}
