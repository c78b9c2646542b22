/*
 * Runs a three-page, horizontally swiped image guide and hands its final step to an injected
 * presenter. onCreate builds the Dagger component, injects and binds the presenter, then inflates
 * the layout and sets up a RecyclerView that snaps one page at a time and draws indicator dots. A
 * scroll listener and the next button share one test for the last page: there the next button
 * changes look and starts the presenter's flow and a cancel button appears, elsewhere next moves
 * one page on. Back presses are swallowed, so cancel is the exit handled here.
 */
package dbx.weltavan.v9.mine.super_app_guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivitySuperAppGuideBinding
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.TransitionActivity
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.guide.V9IndicatorDecoration
import dbx.weltavan.v9.mine.super_app_guide.di.DaggerSuperAppGuideComponent
import dbx.weltavan.v9.mine.super_app_guide.di.SuperAppGuideComponent
import javax.inject.Inject

class SuperAppGuideActivity : TransitionActivity(), SuperAppGuideContract.View {
    @Inject
    lateinit var presenter: SuperAppGuidePresenter
    private lateinit var binding: ActivitySuperAppGuideBinding
    private val screenUtil = ScreenUtil()

    /**
     * Built on first access in onCreate from the application's shared component; inject must run
     * before bindView because presenter is a lateinit field filled by injection.
     */
    private val component: SuperAppGuideComponent by lazy {
        val appComponent = (application as WeltaVanApplication).appComponent
        DaggerSuperAppGuideComponent.builder()
            .activity(this)
            .appComponent(appComponent).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        presenter.bindView(this)
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        binding = ActivitySuperAppGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.handlers = this

        val imageViews = addWelcomeView()
        initView(imageViews)
    }

    /**
     * Each entry wraps one drawable id, and list order is page order in the adapter.
     */
    private fun addWelcomeView(): ArrayList<WelcomeImageIds> {
        val imageIds = ArrayList<WelcomeImageIds>()
        imageIds.clear()
        imageIds.add(WelcomeImageIds(R.drawable.img_super_app_guide_1))
        imageIds.add(WelcomeImageIds(R.drawable.img_super_app_guide_2))
        imageIds.add(WelcomeImageIds(R.drawable.img_super_app_guide_3))
        return imageIds
    }

    private fun initView(imageViews: ArrayList<WelcomeImageIds>) {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        binding.rvImagePager.layoutManager = layoutManager

        setButtonsListener(layoutManager)

        initRecyclerView(layoutManager, imageViews)
    }

    private fun initRecyclerView(
        layoutManager: LinearLayoutManager,
        imageViews: ArrayList<WelcomeImageIds>
    ) {
        binding.rvImagePager.adapter = SuperAppGuideAdapter(imageViews)

        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.rvImagePager)
        // Picks the indicator's bottom margin by screen shape: a 1080x2340 screen gives about 0.46
        // and 108dp, a 1080x1920 screen gives 0.5625 and 90dp.
        val ratio = screenUtil.getScreenWidth() / screenUtil.getScreenHeight().toFloat()
        val height = if (ratio < 0.55) {
            108f
        } else {
            90f
        }
        val bottomMarginPixel = screenUtil.convertDpToPixel(height, this)

        // The two remaining size arguments keep their defaults
        binding.rvImagePager.addItemDecoration(
            V9IndicatorDecoration(
                this,
                pagerSnapHelper,
                bottomMarginPixel,
                pointColor = R.color.ride_car_banner_dot_color,
                highlightPointColor = R.color.white
            )
        )

        binding.rvImagePager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // First visible position plus attached child count reaches the item count once the
                // last page is on screen; with 3 pages, resting on the last gives 2 + 1 = 3, and
                // while pages two and three are both partly visible 1 + 2 = 3 already counts.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                val realTimeItemCount = visibleItemCount + pastVisibleItems

                if (realTimeItemCount >= totalItemCount) {  // last page
                    binding.btnCancel.visibility = View.VISIBLE
                    binding.btnNext.setBackgroundResource(R.drawable.bg_super_app_guide_btn)
                    binding.btnNext.text =
                        getString(R.string.introduce_button_title_switch)
                    binding.btnNext.setTextColor(getColor(R.color.black))
                } else {
                    binding.btnCancel.visibility = View.GONE
                    binding.btnNext.text = getString(R.string.common_title_next)
                    binding.btnNext.setTextColor(getColor(R.color.white))
                    // Clearing the background undoes the last-page drawable when the user swipes
                    // back.
                    binding.btnNext.background = null
                }
            }
        })
    }

    private fun clickFunction(layoutManager: LinearLayoutManager) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
        val realTimeItemCount = visibleItemCount + pastVisibleItems

        // Same last-page test as the scroll listener, so the button's action matches the label it
        // currently shows.
        if (realTimeItemCount >= totalItemCount) {  // last page
            presenter.handleAddSplittingTrafficListFlow()
        } else {
            val nextPosition = pastVisibleItems + 1
            // Jumps straight to the next page without a smooth scroll.
            layoutManager.scrollToPosition(nextPosition)
        }
    }

    private fun setButtonsListener(layoutManager: LinearLayoutManager) {
        binding.btnNext.setOnClickListener {
            clickFunction(layoutManager)
        }

        binding.btnCancel.setOnClickListener {
            finishPage()
        }
    }

    private fun finishPage() {
        // Callers that started the guide for a result receive RESULT_OK; launch itself uses plain
        // startActivity.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // do nothing
    }

    override fun onDestroy() {
        super.onDestroy()
        Glide.get(this).clearMemory()
    }

    // Show or hide loading
    override fun setProgressDialog(isShowDialog: Boolean) {
        // Called by the presenter through the contract view.
        if (isShowDialog) {
            ShowDialogManager.showProgressDialog(this)
        } else {
            ShowDialogManager.hideProgressDialog()
        }
    }

    companion object {
        fun launch(context: Context) {
            Intent().apply {
                setClass(context, SuperAppGuideActivity::class.java)
                // With CLEAR_TOP plus SINGLE_TOP, an existing guide instance in the task is reused
                // and activities above it are removed instead of stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(this)
            }
        }
    }
}
