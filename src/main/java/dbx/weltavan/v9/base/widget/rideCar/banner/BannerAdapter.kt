/*
 * Shows banner images in a list. Each row joins the application's DISGW_DOMAIN, a fixed picture
 * path and the model's imageAdUrl into one address, then loads it with Glide into image_ad.
 */
package dbx.weltavan.v9.base.widget.rideCar.banner

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import dbx.weltavan.R
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseListAdapter

class BannerAdapter : BaseListAdapter<RideCarAdModel, BannerAdapter.ViewHolder>() {

    inner class ViewHolder(mItemView: View) : BaseListAdapter<RideCarAdModel, ViewHolder>.BaseViewHolder(mItemView) {
        var mItemView = mItemView

        private val rideCarBannerImage = itemView.findViewById<ImageView>(R.id.image_ad)
        override fun bind(position: Int) {
            // For example, an imageAdUrl of a.jpg gives DISGW_DOMAIN followed by
            // AppApi/Interface/PIC/a.jpg.
            val url = "${WeltaVanApplication.DISGW_DOMAIN}AppApi/Interface/PIC/" + getItem(position).imageAdUrl

            LogTool.e(getItem(position).imageAdUrl)
            LogTool.e(url)

            // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk,
            // so later binds can reuse them. The placeholder shows while loading.
            val options =
                RequestOptions()
                    .placeholder(R.mipmap.positionfail)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

            Glide.with(mItemView.context)
                .load(url)
                .error(R.mipmap.positionfail)
                .apply(options)
                .into(rideCarBannerImage)
        }
    }

    override fun getItemViewLayout(): Int = R.layout.item_ride_car_banner

    override fun getItemViewHolder(itemView: View): ViewHolder =
        ViewHolder(itemView)
}
