/*
 * Shows the user's T points balance and point history in two tabs, earned and redeemed. initView()
 * injects dependencies first, then sets up the toolbar and tab listener, requests the history and
 * fills the notice text. A successful response stores both record lists, creates the adapter with
 * the earned list, and fills in the balance and expiry date. Later tab switches reuse the stored
 * lists instead of requesting again. Before display, each list is sorted newest first and turned
 * into rows where a title row starts each month group.
 */
package dbx.weltavan.v9.point.inquiry

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.material.tabs.TabLayout

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityTPointsAccountInquiryBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj
import dbx.weltavan.v9.base.model.api_object.CurrentMonthTPointObj
import dbx.weltavan.v9.base.model.api_object.TPointDetailObj
import dbx.weltavan.v9.base.model.api_result.SinoPacHistoryRecordsResult
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.views.setMarginTop
import dbx.weltavan.v9.point.inquiry.adapter.TPointsDetailAdapter
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper
import dbx.weltavan.v9.point.inquiry.di.DaggerTPointsComponent
import dbx.weltavan.v9.point.inquiry.di.TPointsComponent
import dbx.weltavan.v9.point.inquiry.di.TPointsModule
import dbx.weltavan.v9.point.inquiry.model.TPointsDetailModel

import javax.inject.Inject

class TPointsAccountInquiryActivity : BaseActivity() {

    companion object {
        /**
         * These values double as TabLayout positions, because the tab listener passes the selected
         * position straight in, so the tab order in the layout must match them.
         */
        const val TAB_TYPE_EARNED = 0 // 已獲得
        const val TAB_TYPE_REDEEMED = 1 // 已折抵
        fun launch(context: Context) = context.startActivity(Intent(context, TPointsAccountInquiryActivity::class.java))
    }

    /**
     * Built lazily on first access, the inject() call in initView(); the cast throws if the
     * application is not a WeltaVanApplication.
     */
    val component: TPointsComponent by lazy {
        DaggerTPointsComponent.builder()
                .appComponent((application as WeltaVanApplication).appComponent)
                .activity(this)
                .plus(TPointsModule())
                .build()
    }

    /**
     * Set by component.inject(this) in initView(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tPointsApiHelper: TPointsApiHelper
    /**
     * Null until the first successful response, so a tab switch before that only toggles
     * visibility and leaves the list untouched.
     */
    private var tPointsDetailAdapter: TPointsDetailAdapter? = null
    /**
     * Both lists stay null until the request succeeds and hold the unsorted server records;
     * sorting happens each time a list is shown.
     */
    private var pointsEarnedList: List<ConsumptionDetailObj>? = null // 已獲得list
    private var pointsRedeemedList: List<ConsumptionDetailObj>? = null // 已折抵list
    /**
     * NONE mode skips synchronization, so the binding must only be touched from one thread; the
     * first access inflates it.
     */
    private val binding: ActivityTPointsAccountInquiryBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTPointsAccountInquiryBinding.inflate(layoutInflater)
    }

    override fun getContentViewBinding(): View {
        return binding.root
    }

    /**
     * Order matters: inject() must run before getAccountHistory(), which uses tPointsApiHelper.
     */
    override fun initView() {
        StatusBarUtil.makeStatusBarTransparent(this)

        component.inject(this)

        setToolbar()

        setTabLayout()

        getAccountHistory()

        setNoticeView()
    }

    private fun setToolbar() {
        // Moves the toolbar below the status bar, which the transparent status bar set in
        // initView() would otherwise overlap; consuming the insets keeps them from reaching child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContainer) { _, insets ->
            binding.toolbar.setMarginTop(insets.systemWindowInsetTop)
            insets.consumeSystemWindowInsets()
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setTabLayout() {
        binding.tabBalance.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, the earned tab.
                changeImage(tab?.position ?: 0)
                setTabListView(tab?.position ?: 0)
            }
        })
    }

    private fun setTabListView(tabType: Int) {
        // Any other position maps to null, which shows the empty hint.
        val list = when (tabType) {
            TAB_TYPE_EARNED -> pointsEarnedList
            TAB_TYPE_REDEEMED -> pointsRedeemedList
            else -> null
        }
        if (!list.isNullOrEmpty()) {
            setListViewVisibility(true)
            // Only the rows and tab type are replaced; the current-month object given when the
            // adapter was created is kept.
            tPointsDetailAdapter?.resetData(buildTPointsDetailModels(getSortedList(list)), tabType)
        } else {
            setListViewVisibility(false)
        }
    }

    private fun getAccountHistory() {
        // Hidden again in both onSuccess and onFailure.
        setProgressDialog(true)
        tPointsApiHelper.getHistoryRecords(object : RetrofitNoKeyResultObserver<SinoPacHistoryRecordsResult>() {
            override fun onSuccess(data: SinoPacHistoryRecordsResult) {
                setProgressDialog(false)

                // Both lists are kept for later tab switches, but this response always renders the
                // earned list, whichever tab is selected.
                pointsEarnedList = data.data?.increaseRecords
                pointsRedeemedList = data.data?.deductionRecords
                val latestMonthTPoints = data.data?.currentMonthTPoint

                if (!pointsEarnedList.isNullOrEmpty()) {
                    setListViewVisibility(true)
                } else {
                    setListViewVisibility(false)
                }

                // An empty earned list still creates an adapter with no rows, so later tab
                // switches have an adapter to reset.
                setAdapter(buildTPointsDetailModels(getSortedList(pointsEarnedList ?: emptyList())), latestMonthTPoints, TAB_TYPE_EARNED)
                setTPointsInfoView(data.data?.tPointDetail)

            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: SinoPacHistoryRecordsResult?) {
                super.onFailure(e, data)
                setProgressDialog(false)
                // The record lists stay null after a failure, so every tab then shows the empty
                // hint.
                showHintDialog(e.msg)
            }
        })
    }

    private fun setTPointsInfoView(tPointsDetailObj: TPointDetailObj?) {
        // A missing detail or missing point value shows 0.
        binding.tvPoints.text = (tPointsDetailObj?.point ?: 0).toString()

        if (tPointsDetailObj?.expiryDate.isNullOrEmpty()) {
            binding.tvExpiryDate.visibility = GONE
        } else {
            binding.tvExpiryDate.visibility = VISIBLE
            binding.tvExpiryDate.text = "到期日 ".plus(tPointsDetailObj?.expiryDate)
        }
    }

    private fun setAdapter(tPointsDetailModel: List<TPointsDetailModel>, latestMonthTPoints: CurrentMonthTPointObj?, tabType: Int) {
        tPointsDetailAdapter = TPointsDetailAdapter(tPointsDetailModel, latestMonthTPoints, tabType)
        binding.rvPointsList.adapter = tPointsDetailAdapter
    }

    /**
     * Newest first, which buildTPointsDetailModels() relies on. Null eventTime sorts lower than any
     * value, so those records end up last.
     */
    private fun getSortedList(list: List<ConsumptionDetailObj>): List<ConsumptionDetailObj> {
        return list.sortedByDescending {
            it.eventTime
        }
    }

    private fun setListViewVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.rvPointsList.visibility = VISIBLE
            binding.llEmptyHint.visibility = GONE
        } else {
            binding.rvPointsList.visibility = GONE
            binding.llEmptyHint.visibility = VISIBLE

        }
    }

    private fun setNoticeView() {
        // The overload that takes FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices
        // use the deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.tvNotice.text = Html.fromHtml(getString(R.string.t_points_information_remark), FROM_HTML_MODE_LEGACY)
        else
            binding.tvNotice.text = Html.fromHtml(getString(R.string.t_points_information_remark))

        // The whole notice text is clickable, not only a link inside it.
        binding.tvNotice.setOnClickListener {
            openBrowser(Constants.Http.POINTS_INFO_URL)
        }
    }

    private fun changeImage(tabType: Int) {
        // Each tab swaps both images; any other value leaves the current images in place.
        when (tabType) {
            TAB_TYPE_EARNED -> {
                binding.ivTPointsInfoBg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_stickmonster_car_bg)) // earned
                binding.ivNotice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_stickmonster_crowd))
            }
            TAB_TYPE_REDEEMED -> {
                binding.ivTPointsInfoBg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_stickmonster_crowd_bg)) // redeemed
                binding.ivNotice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_stickmonster_car))
            }
        }
    }


    /**
     * Expects input sorted newest first. For months 5, 5, 4 it yields title 5, content, content,
     * title 4, content; unsorted months 5, 4, 5 would give month 5 two separate title rows. An
     * empty input gives an empty list.
     */
    private fun buildTPointsDetailModels(tPointsDetailList: List<ConsumptionDetailObj>): ArrayList<TPointsDetailModel> {
        val newList = ArrayList<TPointsDetailModel>()
        if (tPointsDetailList.isNotEmpty()) {
            // Seeded from the first record, so the first loop pass stays in this group and no
            // duplicate title is added; a null eventTime is treated as timestamp 0.
            var thisMonth = TimeUtil.getMonthOfTimeStamp(tPointsDetailList[0].eventTime ?: 0)
            newList.add(TPointsDetailModel(TPointsDetailAdapter.VIEW_TYPE_TITLE, thisMonth))

            for (detail in tPointsDetailList) {
                if (isWithinDateGroup(thisMonth, TimeUtil.getMonthOfTimeStamp(detail.eventTime ?: 0))) {
                    newList.add(TPointsDetailModel(TPointsDetailAdapter.VIEW_TYPE_CONTENT, thisMonth, detail))
                } else {
                    // A month change starts a new group: its title row goes before the record that
                    // opened it.
                    thisMonth = TimeUtil.getMonthOfTimeStamp(detail.eventTime ?: 0)
                    newList.add(TPointsDetailModel(TPointsDetailAdapter.VIEW_TYPE_TITLE, thisMonth))
                    newList.add(TPointsDetailModel(TPointsDetailAdapter.VIEW_TYPE_CONTENT, thisMonth, detail))
                }
            }
        }
        return newList
    }

    /**
     * Groups are decided only by equality of the Int values from getMonthOfTimeStamp.
     */
    private fun isWithinDateGroup(thisMonth: Int, month: Int): Boolean {
        return thisMonth == month
    }

    private fun openBrowser(url: String) {
        try {
            // When no app can handle the URL, startActivity throws; the catch shows the message
            // instead of crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions without a message are only logged, with no dialog.
            e.message?.let { showHintDialog(it) }
        }
    }

    private fun setProgressDialog(isShow: Boolean) {
        when (isShow) {
            true -> ShowDialogManager.showProgressDialog(this)
            false -> ShowDialogManager.hideProgressDialog()
        }
    }

    private fun showHintDialog(msg: String) {
        ShowDialogManager.showHintDialog(this, msg)
    }
}
