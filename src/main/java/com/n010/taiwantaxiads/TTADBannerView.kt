/*
 * A ViewPager2 banner fed by a Retrofit ad service. loadAd fetches a post list, and showPosts
 * flattens the posts' materials into the pager's adapter. Page changes report one play count per
 * post, and clicks send the post's click tracking, open its CTA link and notify listeners. Count
 * requests are fire-and-forget, with their results only logged, and view updates run on the main
 * thread.
 */
package com.n010.taiwantaxiads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.n010.taiwantaxiads.databinding.ViewBannerAdBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The banner the app shows (TTADBannerViewComposable): a pager of the ad materials that the ad
 * server's playlist gives for the path "token,layout,deviceAdId" (loadAd). A post's play is counted
 * once, when one of its materials is first shown; a click is counted before the ad's link opens.
 */
class TTADBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdView(context, attrs, defStyleAttr) {

    // Set by initView, which AdView's constructor runs before this class's initializers, so these
    // have none.
    private lateinit var binding: ViewBannerAdBinding
    private lateinit var adapter: ADPageAdapter
    private lateinit var itemListener: ADPageAdapter.ItemListener

    /**
     * The posts of the last successful answer. onImpression looks up posts here by id and marks
     * them counted on the objects themselves.
     */
    private var posts: List<AdPost> = emptyList()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built on first use from adServerUrl as it is at that moment, so changing adServerUrl later
     * does not affect an instance that has already built it. Retrofit requires the base URL to end
     * with a slash.
     */
    private val api: AdApiService by lazy {
        Retrofit.Builder()
            .baseUrl(adServerUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AdApiService::class.java)
    }

    override fun initView() {
        binding = ViewBannerAdBinding.inflate(LayoutInflater.from(context), this, true)
        itemListener = object : ADPageAdapter.ItemListener {
            override fun onClick(title: String?, ctaUrl: String?, clickTracking: String?) {
                // Click tracking goes out before the link opens, and notifyAdClicked fires even
                // when there is no link or no app can open it.
                if (!clickTracking.isNullOrEmpty()) clickCount(clickTracking)
                if (!ctaUrl.isNullOrEmpty()) {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(ctaUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: ActivityNotFoundException) {
                        Log.w(TAG, "No app opens $ctaUrl")
                    }
                }
                notifyAdClicked(title)
            }

            override fun onImpression(postId: Long?) {
                // The post is matched by id in the current list; a page whose post is unknown
                // counts nothing.
                val post = posts.firstOrNull { it.postId == postId } ?: return
                if (post.isImpression) return
                // The post is flagged before the request is sent, so a failed count is not
                // repeated on the next page change.
                post.isImpression = true
                post.impression?.let { impressionCount(it) }
            }

            override fun onVideoStart(position: Int) {}

            override fun onVideoEnd(position: Int) {}

            override fun onVideoPausedByUser() {}
        }
        adapter = ADPageAdapter(emptyList(), itemListener)
        binding.adViewPager.adapter = adapter
        binding.adViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each page shown reports its post, and repeated pages of the same post stop at
                // the isImpression check.
                adapter.getItem(position)?.let { itemListener.onImpression(it.postId) }
            }
        })
    }

    override fun loadAd(adId: String) {
        binding.sflAdImage.startShimmerAnimation()
        api.getAdData(adId).enqueue(object : Callback<List<AdPost>> {
            override fun onResponse(call: Call<List<AdPost>>, response: Response<List<AdPost>>) {
                // The body is read on the callback thread, and the result is applied on the main
                // thread through mainHandler.
                val body = response.body()
                mainHandler.post {
                    if (response.isSuccessful && body != null) showPosts(body)
                    else notifyAdFailedToLoad("Ad request failed: HTTP ${response.code()}")
                }
            }

            override fun onFailure(call: Call<List<AdPost>>, t: Throwable) {
                mainHandler.post { notifyAdFailedToLoad("Ad request failed: ${t.message}") }
            }
        })
    }

    private fun showPosts(posts: List<AdPost>) {
        this.posts = posts
        // The materials of all posts, in order; for example, posts with 2 and 3 materials give a
        // pager of 5 pages.
        val materials = posts.flatMap { it.postMaterials }
        if (materials.isEmpty()) {
            notifyAdFailedToLoad("No ad for $path")
            return
        }
        // The shimmer is stopped only when there is something to show.
        binding.sflAdImage.stopShimmerAnimation()
        binding.sflAdImage.visibility = View.GONE
        adapter.setAdDataList(materials)
        notifyAdLoaded()
        // Counts the page already visible when the list arrives; if onPageSelected also fires for
        // that page, the isImpression flag stops a second count.
        adapter.getItem(binding.adViewPager.currentItem)?.let { itemListener.onImpression(it.postId) }
    }

    /**
     * Native (AdMob) ads need the Google Mobile Ads native-ad loader, which this build does not
     * have (see README), so no AdMob ad is ever filled.
     */
    override fun loadAdMobs(requestCustomTemplateAds: Boolean) {
        notifyAdFailedToLoad("AdMob native ads are not available")
    }

    override fun impressionCount(viewCountId: String) {
        // The play-count answer is only logged, and no result reaches the banner's listeners.
        api.getPlayCount(viewCountId).enqueue(LogCallback("PlayCountPost"))
    }

    override fun clickCount(viewCountId: String) {
        api.getClickCount(viewCountId).enqueue(LogCallback("ClickCountPost"))
    }

    private class LogCallback(private val name: String) : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {
            Log.d(TAG, "$name: HTTP ${response.code()}")
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            Log.w(TAG, "$name failed: ${t.message}")
        }
    }

    companion object {
        private const val TAG = "TTADBannerView"

        /**
         * The ad server that answers AdApiService; by default the app's server setting
         * (the system property "weltavan.server", this machine).
         */
        @JvmStatic
        var adServerUrl: String = System.getProperty("weltavan.server") ?: "http://127.0.0.1:18080/"
    }
}
