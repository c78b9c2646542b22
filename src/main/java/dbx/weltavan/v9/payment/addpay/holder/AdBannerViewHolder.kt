/*
 * Row holder for an ad banner pager. bind picks the screen location from isGotoAddPayment, builds
 * banner data by passing "4:1" to composeDataList, loads that data into the pager and logs an
 * analytics event for the given page type.
 */
package dbx.weltavan.v9.payment.addpay.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemAdBannerBinding
import dbx.weltavan.v9.analytics.PageType
import dbx.weltavan.v9.analytics.logGAEventForADBanner
import dbx.weltavan.v9.base.model.enums.ScreenLocationType

class AdBannerViewHolder(private val binding: ItemAdBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(pageType: PageType, isGotoAddPayment: Boolean = true) {
        // The default true selects ADD_PAYMENT_SETTING; false selects PAYMENT_SETTING.
        val screenLocation = if (isGotoAddPayment) {
            ScreenLocationType.ADD_PAYMENT_SETTING.value
        } else {
            ScreenLocationType.PAYMENT_SETTING.value
        }
        binding.viewBannerPages.setScreenLocation(screenLocation)
        val bannerBeans = binding.viewBannerPages.composeDataList("4:1")
        binding.viewBannerPages.initRecyclerView(bannerBeans)
        // This is logged on every bind, so a recycled row logs again each time it is rebound.
        logGAEventForADBanner(pageType)
    }

    companion object {
        fun create(parent: ViewGroup): AdBannerViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding = ItemAdBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AdBannerViewHolder(binding)
        }
    }
}
