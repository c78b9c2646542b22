/*
 * Shows a one-time, full-screen guide of six drawable pages in a horizontal RecyclerView that
 * snaps one page at a time, with an indicator decoration and Next and Skip buttons. onCreate
 * builds the page list, then initView installs one layout manager that the button handlers and the
 * scroll listener share to tell whether the last page is in view. Callers use isLaunch to decide
 * whether to open it, and leaving through either button sets RESULT_OK and finishes.
 */
package dbx.weltavan.v9.guide

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityWelcomeV9Binding
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.base.TransitionActivity
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.StatusBarUtil

class WelcomeV9Activity : TransitionActivity() {

    private lateinit var binding : ActivityWelcomeV9Binding
    private val screenUtil = ScreenUtil()

    companion object{
        // Returns true only on the first call for a key: when the stored flag reads false it
        // writes true under the same store name and key, so later calls return false. Checking
        // therefore also marks the guide as shown.
        fun isLaunch(
            context: Context,
            key: PreferencesKey = PreferencesKey.WELCOME_PAGE_V9
        ) : Boolean{
            val isLaunch = PreferencesManager.get(context, "55688" , key, Boolean::class.java)

            if (!isLaunch){
                PreferencesManager.put(context, "55688" , key, true)
                return true
            }
            return false
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, android.graphics.Color.TRANSPARENT)
        binding = ActivityWelcomeV9Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setHandlers(this@WelcomeV9Activity)

        // The list is built before initView so the adapter receives all six items at once, and the
        // order of the adds is the swipe order.
        initView(addWelcomeView())
    }

    private fun addWelcomeView() : ArrayList<WelcomeImageIds> {
        val itemList = ArrayList<WelcomeImageIds>()
        itemList.clear()
        itemList.add(WelcomeImageIds(R.drawable.img_help_page_1))
        itemList.add(WelcomeImageIds(R.drawable.img_help_page_2))
        itemList.add(WelcomeImageIds(R.drawable.img_help_page_3))
        itemList.add(WelcomeImageIds(R.drawable.img_help_page_4))
        itemList.add(WelcomeImageIds(R.drawable.img_help_page_5))
        itemList.add(WelcomeImageIds(R.drawable.img_help_page_6))

        return itemList
    }

    /**
     * Back is swallowed, so the user leaves the guide through Next on the last page or through
     * Skip, both of which set RESULT_OK.
     */
    override fun onBackPressed() {
        // do nothing
    }

    /**
     * set the horizontal layout manager of the image RecyclerView
     */
    private fun initView(imageViews: ArrayList<WelcomeImageIds>){
        val layoutManager =  LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        binding.rvImagePager.layoutManager = layoutManager

        // The click handlers capture this same layoutManager that was just set on the
        // RecyclerView, so their position checks read the live pager state.
        setButtonsListener(layoutManager)
        initRecyclerView(layoutManager, imageViews)
        }

    private fun initRecyclerView(layoutManager: LinearLayoutManager, imageViews: ArrayList<WelcomeImageIds>){
        binding.rvImagePager.adapter = WelcomeV9Adapter(imageViews)

        // PagerSnapHelper settles each fling on a single page, and the same helper is handed to
        // the indicator decoration.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvImagePager)

        //add indicator decoration
        val screenRatio = screenUtil.getScreenWidth().toFloat() / screenUtil.getScreenHeight()

        // Width over height picks the indicator's bottom margin in dp before conversion: 1080x2340
        // gives about 0.46, so 108; 1080x1920 gives 0.5625, so 90.
        val firstMarginBottom = if (screenRatio < 0.55 ){
            108f
        }else {
            90f
        }.run {
            screenUtil.convertDpToPixel(this,this@WelcomeV9Activity)
        }

        binding.rvImagePager.addItemDecoration(V9IndicatorDecoration(this@WelcomeV9Activity,snapHelper,firstMarginBottom)
        )

        binding.rvImagePager.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // With 6 items, the snapped last page gives childCount 1 and first position 5, so
                // 1 + 5 >= 6; while the last page slides in, 2 + 4 also reaches 6, so the label
                // switches to start and Skip hides before the snap settles.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                //更改按鈕狀態
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount){
                    binding.btnNext.setText(R.string.teachPage_button_start)
                    binding.btnSkip.visibility = View.GONE
                }else{
                    binding.btnNext.setText(R.string.common_title_next)
                    binding.btnSkip.visibility = View.VISIBLE
                }
            }
        })

    }


    /**
     * next button's click function
     * @param layoutManager LinearLayoutManager
     */
    private fun clickFunction(layoutManager: LinearLayoutManager) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // This is the same last-page test the scroll listener uses to set the label.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            finishPage()
        } else {
            // scrollToPosition jumps to the next index without a smooth scroll animation.
            layoutManager.scrollToPosition(firstVisibleItemPosition + 1)
        }
    }

    /**
     * set the click listener of button
     * @param layoutManager LinearLayoutManager
     */
    private fun setButtonsListener(layoutManager: LinearLayoutManager){
        binding.btnNext.setOnClickListener {
            clickFunction(layoutManager)
        }
        binding.btnSkip.setOnClickListener {
            finishPage()
        }
    }

    /**
     * Both buttons end here; the result is set before finish so the caller receives RESULT_OK.
     */
    private fun finishPage(){
        setResult(RESULT_OK)
        finish()
    }

        override fun onDestroy() {
        super.onDestroy()
        // Clears Glide's in-memory cache on exit so the full-screen guide bitmaps are not kept
        // after the guide closes.
        Glide.get(this).clearMemory()
    }


}
