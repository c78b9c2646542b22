/*
 * Inflates a data-bound banner item and binds one model to it. Binding applies the optional
 * dimension ratio to the image's constraint params and loads the image with disk caching. It also
 * installs a click listener that opens contentUrl, either in an external app through ACTION_VIEW
 * or in WebViewV9Activity, depending on the action type. The click is then logged to both
 * analytics calls. Any other action type opens nothing but is still logged.
 */
package dbx.weltavan.v9.base.widget.bannerpages

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemAdBannerPageBinding
import dbx.weltavan.v9.analytics.logClickEventForAdBanner
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdvertisementBanner
import dbx.weltavan.v9.base.model.enums.ActionType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity

class BannerPagesHolder(
    private val binding: ItemAdBannerPageBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * ConstraintLayout ratio text in width:height form, so the banner is four times as wide as
         * it is tall.
         */
        const val BANNER_DIMENSION_RATION = "4:1"

        fun create(parent: ViewGroup): BannerPagesHolder {
            return BannerPagesHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_ad_banner_page,
                    parent,
                    false
                )
            )
        }
    }

    fun bind(model: BannerPagesUIModel, screenLocationType: Int?) {
        // A null ratio leaves whatever ratio the view already had, including one set by an earlier
        // bind of this recycled holder.
        model.dimensionRatio?.let { ratio ->
            val params = binding.ivBanner.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
        }

        // The listener is replaced on every bind, so it always captures the model currently shown.
        binding.ivBanner.setOnClickListener { view ->
            when (model.adDetailObj?.actionType) {
                //開啟外部瀏覽器
                ActionType.BROWSER.value -> {
                    model.adDetailObj?.contentUrl?.let {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(it)
                        try {
                            view.context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No app can open this URI; nothing is opened.
                        }
                    }
                }
                //開啟內部縮放頁面
                ActionType.INNER_WEB.value -> {
                    // view.context may be a wrapper rather than an Activity, in which case this
                    // resolves to null.
                    val activity: Activity? =
                        when (view.context) {
                            is Activity -> view.context as? Activity
                            else -> null
                        }
                    model.adDetailObj?.contentUrl?.let {
                        // Without an Activity the click is dropped, including its tracking
                        if (null == activity) return@setOnClickListener
                        WebViewV9Activity.launch(activity, it)
                    }
                }

            }

            model.adDetailObj?.gaLabel?.let {
                logClickEventForAdBanner(it)
            }
            // Logged even when no action ran; a missing URL is sent as the text "null", since
            // toString on a null value yields that string.
            setMixpanelEventForAdvertisementBanner(screenLocationType, model.adDetailObj?.contentUrl.toString())
        }
        // Without an image URL the image view is not touched here.
        model.adDetailObj?.imageUrl?.let {
            ImageLoadUtil.loadWithDiskCache(binding.ivBanner.context, binding.ivBanner, it)
        }
    }
}
