/*
 * Shows a horizontally paging advertisement strip for one screen location and advances it on a
 * timer. The caller sets the location, builds the page models with composeDataList from the shared
 * CommonBean advertisement list, then passes them to initRecyclerView, which wires up the
 * RecyclerView and starts the carousel when there is more than one page. A background Timer posts
 * the update runnable to the view's handler, which scrolls to currentPage and advances it. The
 * scroll listener resyncs currentPage after each settle and reports the visible index. onResume
 * and onPause restart and stop the timer, and detaching cancels it and drops any queued scroll.
 */
package dbx.weltavan.v9.base.widget.bannerpages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ViewAdBannerPagesBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import java.util.Timer
import java.util.TimerTask

class BannerPagesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mBinding = ViewAdBannerPagesBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var bannerPagesAdapter: BannerPagesAdapter
    /**
     * Compared with each entry's screenLocation in both composeDataList and setIntervalTime, so it
     * must be set before either runs.
     */
    private var screenLocationType: Int? = null
    private var isAdBannerScrolling = false
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Next adapter position to scroll to. The update runnable uses it and then increments it, and
     * the scroll listener resets it to the first visible position plus one once scrolling stops.
     */
    private var currentPage = 0

    //廣告輪播計時器
    private var timer = Timer()
    /**
     * Milliseconds between ticks, replaced by the matching entry's carouselSec times 1000.
     */
    private var interval = CAROUSEL_INTERVAL
    /**
     * Milliseconds before the first tick: 0 on the first start, so the first scroll fires at once,
     * but onResume sets it to a full interval.
     */
    private var delayTime = CAROUSEL_DELAY

    //廣告是否需要更換
    private var onAdViewOnChangeListener: ((Int) -> Unit)? = null
    /**
     * Set only when initRecyclerView receives more than one page. onResume restarts the timer only
     * when this is true, so a single ad never scrolls.
     */
    private var isNeedChangeAD = false

    private val commonBean: CommonBean by lazy {
        WeltaVanApplication.commonBean
    }

    //更換圖片
    private val update = Runnable {
        // Post-increment scrolls to the current value and then advances it: with currentPage 2 it
        // scrolls to position 2 and leaves 3 for the next tick.
        layoutManager?.smoothScrollToPosition(mBinding.adRecyclerview, null, currentPage++)
    }

    //更換成功後回調
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Resyncs after any scroll, including a user drag, so the next tick continues from the
            // page actually shown: a first visible position of 4 gives currentPage 5.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    ?: RecyclerView.NO_POSITION
                if (position != RecyclerView.NO_POSITION) currentPage = position + 1
            }
            isAdBannerScrolling = when (newState) {
                RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                    true
                }

                else -> false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reports the first visible position while the list moves, so the index can change to
            // a page that is only partly in view before the scroll settles.
            if (isAdBannerScrolling) {
                val index = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    ?: 0
                onAdViewOnChangeListener?.invoke(index)
            }
        }
    }

    fun onResume() {
        // After a resume, the first tick waits one full interval instead of firing at once.
        delayTime = CAROUSEL_INTERVAL
        if (isNeedChangeAD) {
            setADTimer()
        }
    }

    fun onPause() {
        cancelTimer()
    }

    fun setScreenLocation(screenLocationType: Int) {
        this.screenLocationType = screenLocationType
    }

    /**
     * Returns an empty list when no entry matches the location. If several match, the last one's
     * content wins, because each match replaces the list. dimensionRatio is passed unchanged into
     * every model.
     */
    fun composeDataList(dimensionRatio: String? = null): ArrayList<BannerPagesUIModel> {
        var adDetailList = arrayListOf<AdDetailObj>()
        commonBean.advertisementContentList?.forEach {
            if (this.screenLocationType == it.screenLocation) {
                adDetailList = it.content as ArrayList<AdDetailObj>
            }
        }
        val uiModelList = arrayListOf<BannerPagesUIModel>()
        for (item in adDetailList) {
            uiModelList.add(BannerPagesUIModel(item, dimensionRatio))
        }
        return uiModelList
    }

    fun initRecyclerView(list: ArrayList<BannerPagesUIModel>) {
        PagerSnapHelper().apply {
            //當OnFlingListener為null時才會將Helper加到RecyclerView，否則會拋異常
            if (mBinding.adRecyclerview.onFlingListener == null) {
                this.attachToRecyclerView(mBinding.adRecyclerview)
            }
        }
        // A fresh manager is created on every call, and the update runnable reads this field, so
        // it always scrolls the latest one.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.adRecyclerview.apply {
            layoutManager = this@BannerPagesView.layoutManager
            setHasFixedSize(true)
            bannerPagesAdapter = BannerPagesAdapter(list, screenLocationType)
            adapter = bannerPagesAdapter
            addOnScrollListener(onScrollListener)
        }
        if (list.size > 1) {
            isNeedChangeAD = true
            setADTimer()
        }
    }

    fun setAdViewOnChangeListener(onChange: (Int) -> Unit) {
        this.onAdViewOnChangeListener = onChange
    }

    private fun setADTimer() {
        setIntervalTime()
        //設定計時與更新
        setCarouselTimer()
    }

    private fun setIntervalTime() {
        commonBean.advertisementContentList?.forEach {
            if (this.screenLocationType == it.screenLocation) {
                // For example, carouselSec 5 gives 5000 ms. With no match or a null carouselSec,
                // the previous interval, 3000 by default, stays.
                it.carouselSec?.let { sec -> interval = sec * 1000 }
            }
        }
    }

    private fun setCarouselTimer() {
        // A cancelled java.util.Timer cannot take new tasks, so a new one is created after the old
        // one is cancelled.
        cancelTimer()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the scroll is posted through the
                // view's handler to the main thread. The handler is null while the view is not
                // attached, and that tick is then dropped.
                if (handler != null) handler.post(update)
            }
        }, delayTime, interval)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes a scroll that is already posted but not yet run, then stops further ticks.
        handler.removeCallbacks(update)
        cancelTimer()
    }

    private fun cancelTimer() {
        timer.cancel()
        timer.purge()
    }

    companion object {
        //設定輪播間隔
        const val CAROUSEL_INTERVAL: Long = 3000
        const val CAROUSEL_DELAY: Long = 0
    }
}
