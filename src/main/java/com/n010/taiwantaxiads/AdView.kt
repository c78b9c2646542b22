/*
 * Base FrameLayout for ad views: subclasses build their UI in initView, and setLayoutId picks
 * either loadAdMobs or loadAd with a comma-joined request path. Subclasses report results through
 * the protected notify methods to any registered AdListener.
 */
package com.n010.taiwantaxiads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private var adListener: AdListener? = null

    val adToken: String = "YOUR_AD_TOKEN"

    var layoutId: String? = ""

    var path: String = ""

    /**
     * initView runs inside the base constructor, so subclass properties with initializers are not
     * yet assigned when it runs.
     */
    init {
        initView()
    }

    open fun destroy() {

    }
    protected abstract fun initView()

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

   fun setLayoutId(layoutId: Int?) {
       try {
           // For example, 3 gives "AdMobsSearch", which contains "AdMobs" and leads to
           // loadAdMobs(true); 1 gives "Driving" and a path such as token,Driving,adId; null or
           // other values give an empty name.
           this.layoutId = when (layoutId) {
               0 -> "Call"
               1 -> "Driving"
               2 -> "Search"
               3 -> "AdMobsSearch"
               4 -> "AdMobsDriving"
               else -> ""
           }
       } catch (e: Throwable) {
           if (this.layoutId?.contains("AdMobs") == true) {
               loadAdMobs(true)
           } else {
               path = "$adToken," + this.layoutId + "," + TTADService.getDeviceAdId(getContext())
               loadAd(path)
           }
           throw e
       }
       if (this.layoutId?.contains("AdMobs") == true) {
           loadAdMobs(true)
       } else {
           // Ad request path: token, layout name and device advertising id
           path = "$adToken," + this.layoutId + "," + TTADService.getDeviceAdId(getContext())
           loadAd(path)
       }
   }
    /**
     * Each notify method does nothing when no listener has been set.
     */
    protected fun notifyAdLoaded() {
        adListener?.onAdLoaded()
    }

    protected fun notifyAdFailedToLoad(error: String) {
        adListener?.onAdFailedToLoad(error)
    }

    protected fun notifyAdClicked(title: String?) {
        adListener?.onAdClicked(title)
    }

     abstract fun loadAdMobs(requestCustomTemplateAds: Boolean)

     abstract fun loadAd(adId: String)

     abstract fun impressionCount(viewCountId: String)
     abstract fun clickCount(viewCountId: String)
}
