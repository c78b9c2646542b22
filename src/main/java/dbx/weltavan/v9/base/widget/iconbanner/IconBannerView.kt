/*
 * Shows one advertisement image inside a frame and sends taps on it to an external browser or an
 * in-app web view. The caller sets the screen location first and then calls setView. setView takes
 * the content list whose screenLocation matches from the application-wide CommonBean and uses only
 * its first entry. A tap opens that entry's content URL according to its action type and then logs
 * the click for analytics, except when the in-app case finds no hosting Activity.
 */
package dbx.weltavan.v9.base.widget.iconbanner

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import dbx.weltavan.databinding.ViewAdImagePagesBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logClickEventForAdBanner
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdvertisementBanner
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import dbx.weltavan.v9.base.model.enums.ActionType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity

class IconBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val mBinding: ViewAdImagePagesBinding =
        ViewAdImagePagesBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Must be set before setView; otherwise composeDataList compares each screenLocation against
     * null.
     */
    private var screenLocationType: Int? = null
    private val commonBean: CommonBean by lazy { WeltaVanApplication.getCommonBean() }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun setScreenLocation(screenLocationType: Int) {
        this.screenLocationType = screenLocationType
    }

    fun setView() {
        var dataList = composeDataList()
        // With no matching content, nothing is loaded and no click listener is set.
        if (dataList.isNotEmpty()) {
            val data = dataList[0]
            data.imageUrl?.let {
                ImageLoadUtil.loadWithDiskCache(
                    context,
                    mBinding.imageAdView,
                    it
                )
            }

            mBinding.imageAdView.setOnClickListener { view ->
                when (data.actionType) {
                    ActionType.BROWSER.value -> {
                        data.contentUrl?.let {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = Uri.parse(it)
                            try {
                                view.context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No app can open this URI; nothing is opened.
                            }
                        }
                    }

                    ActionType.INNER_WEB.value -> {
                        data.contentUrl?.let {
                            // Without a hosting Activity the click is dropped entirely, tracking included
                            WebViewV9Activity.Companion.launch(context as? Activity ?: return@setOnClickListener, it)
                        }
                    }

                    else -> {

                    }
                }

                // Ads without a gaLabel skip this log but still reach the Mixpanel event below.
                data.gaLabel?.let { logClickEventForAdBanner(it) }

                // When contentUrl is null, toString() gives the text "null", so the Mixpanel event
                // is still sent.
                setMixpanelEventForAdvertisementBanner(screenLocationType, data.contentUrl.toString())
            }
        }
    }

    private fun composeDataList(): ArrayList<AdDetailObj> {
        val advertisementContentList = commonBean.advertisementContentList
        var result = ArrayList<AdDetailObj>()
        advertisementContentList?.forEach {
            // Each match replaces the result, so if several entries share a location the last one
            // wins; the cast requires content to be an ArrayList at runtime.
            if (screenLocationType == it.screenLocation) result = it.content as ArrayList<AdDetailObj>
        }
        return result
    }
}
