/*
 * Hosts a swipeable ad banner: the inflated ViewPager2 is driven by a BannerAdapter and a
 * DotsIndicator tracks its pages, while resetAdBanner swaps the ad list held by the adapter.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.rideCar.banner.BannerAdapter
import dbx.weltavan.v9.base.widget.rideCar.banner.RideCarAdModel

class RideCarBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bannerAdapter: BannerAdapter = BannerAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ride_car_banner_ad, this, true)
        findViewById<ViewPager2>(R.id.viewPager_banner).adapter = bannerAdapter
        // The indicator is bound after the adapter is set, so it is linked to the same pager that
        // already has its page source.
        findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager2(findViewById(R.id.viewPager_banner))
    }

    fun resetAdBanner(rideCarAdList: List<RideCarAdModel>) {
        bannerAdapter.reset(rideCarAdList)
    }
}
