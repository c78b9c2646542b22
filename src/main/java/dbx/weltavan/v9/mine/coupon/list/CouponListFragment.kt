/*
 * Shows one tab of the user's coupons. onViewCreated reads the tab, hides the empty view, creates
 * an API helper and posts one ticket request. On success, both counts go to the optional listener
 * before the tab's list is picked and wrapped in UI models for a fresh adapter. Failure or empty
 * data shows the empty view instead. Tapping a coupon logs an analytics event and opens a detail
 * dialog, and the helper is disposed when the view goes away.
 */
package dbx.weltavan.v9.mine.coupon.list

import android.os.Bundle
import android.view.View

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentCouponListBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForCouponDescription
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.model.api_object.TicketListObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.GetTicketRequest
import dbx.weltavan.v9.base.model.api_result.GetTicketResult
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.mine.coupon.CouponFragment
import dbx.weltavan.v9.mine.coupon.adapter.CouponAdapter
import dbx.weltavan.v9.mine.coupon.network.CouponApiHelper
import dbx.weltavan.v9.mine.coupon.network.api.CouponApi
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.dialog.TicketDetailDialogFragment
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel

class CouponListFragment : BaseV9Fragment(R.layout.fragment_coupon_list) {

    /**
     * Stays null until initCouponApiHelper runs, so any earlier call to getCouponList sends no
     * request.
     */
    private var couponApiHelper: CouponApiHelper? = null
    private var tabPosition: Int? = null
    private var couponAdapter: CouponAdapter? = null
    /**
     * Set by the host through setCountListener; it must be set before the response arrives, or
     * that load's counts are lost.
     */
    private var countListener: ((usedTicketCnt: Int, nonUseTicketCnt: Int) -> Unit)? = null

    private val binding by viewBinding(FragmentCouponListBinding::bind)

    companion object {
        // Read in onViewCreated. newInstance sets no arguments, so those instances fall back to
        // the USABLE tab.
        const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance() = CouponListFragment()
    }

    fun setCountListener(callBack: ((usedTicketCnt: Int, nonUseTicketCnt: Int) -> Unit)) {
        countListener = callBack
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fallback applies only when arguments is null; a bundle without this key yields 0
        // from getInt.
        tabPosition = arguments?.getInt(ARG_POSITION) ?: CouponFragment.TabPageType.USABLE.value
        // initCouponApiHelper must run before getCouponList, or the safe call skips the request
        // and the spinner stays visible.
        initView()
        initCouponApiHelper()
        getCouponList()
    }

    private fun initView() {
        binding.emptyContentView.visibility = View.GONE
    }

    private fun initCouponApiHelper() {
        couponApiHelper = CouponApiHelper(
            requireContext(),
            RetrofitClient.http().create(CouponApi::class.java)
        )
    }

    private fun getCouponList() {
        setLoadingView(true)
        val request = GetTicketRequest(PackageUtil.getGitTagVersionName())
        request.signature = WeltaVanApplication.commonBean.signature.paymnt
        // The first lambda handles success and the second handles failure; both hide the spinner.
        couponApiHelper?.postGetTicket(request, { result: GetTicketResult ->
            setLoadingView(false)
            val ticketListObj = result.data
            // This only checks that data exists; setCouponData then narrows visibility to whether
            // this tab's list has items.
            setListViewVisible(ticketListObj != null)
            ticketListObj?.let {
                setCouponData(it)
            }
        }, {
            setLoadingView(false)
            setListViewVisible(false)
        })
    }

    private fun setCouponData(ticketListObj: TicketListObj) {
        var useTicketCount = 0
        ticketListObj.useTicket?.forEach {
            // A null remainingTickets counts as one. For example, tickets with 3 and null give 4.
            useTicketCount += it.remainingTickets ?: 1
        }
        // Unused tickets count one each by list size. Both tabs report the same pair, since this
        // runs before the tab filter.
        countListener?.invoke(useTicketCount, ticketListObj.unUseTicket?.size ?: 0)

        // A tab value matching neither type yields null, which leads to the empty view.
        val ticketObjList = when (tabPosition) {
            CouponFragment.TabPageType.USABLE.value -> ticketListObj.useTicket
            CouponFragment.TabPageType.UNUSABLE.value -> ticketListObj.unUseTicket
            else -> null
        }
        setListViewVisible(!ticketObjList.isNullOrEmpty())
        ticketObjList?.let {
            if (it.isNotEmpty()) {
                setCouponAdapter(it)
            }
        }
    }

    private fun setCouponAdapter(ticketObjList: List<TicketObj>) {
        // A new adapter is built on each load, with positions and flags taken from the current
        // tab.
        couponAdapter = CouponAdapter(
            generateCouponList(ticketObjList),
            object : CouponAdapter.CouponOnClickListener {
                override fun onCouponClick(ticketObj: TicketObj) {
                    logGAEventForCouponDescription()
                    launchTicketDetailPage(ticketObj)
                }
            })
        binding.rvCouponList.adapter = couponAdapter
        // Resets the scroll to the top of the new adapter's list.
        binding.rvCouponList.scrollToPosition(0)
    }

    private fun launchTicketDetailPage(ticketObj: TicketObj) {
        TicketDetailDialogFragment
            .newInstance(ticketObj)
            .show(parentFragmentManager, TicketDetailDialogFragment::class.java.name)
    }

    /**
     * Each model keeps its index as its position. A ticket counts as usable unless this is the
     * UNUSABLE tab, and it is clickable but never selectable or pre-checked.
     */
    private fun generateCouponList(ticketList: List<TicketObj>): ArrayList<CarTicketUIModel> {
        val carTicketUIModelList: ArrayList<CarTicketUIModel> = ArrayList()
        for ((index, ticketObj) in ticketList.withIndex()) {
            carTicketUIModelList.add(
                CarTicketUIModel(
                    ticketObj = ticketObj,
                    position = index,
                    isChecked = false,
                    isTicketUsable = tabPosition != CouponFragment.TabPageType.UNUSABLE.value,
                    isSelectable = false,
                    isTicketClickable = true
                )
            )
        }
        return carTicketUIModelList
    }

    /**
     * The list and the empty view always take opposite visibility.
     */
    private fun setListViewVisible(isShowList: Boolean) {
        binding.rvCouponList.visibility = if (isShowList) View.VISIBLE else View.GONE
        binding.emptyContentView.visibility = if (isShowList) View.GONE else View.VISIBLE
    }

    fun setLoadingView(isShow: Boolean) {
        if (isShow) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Disposes the helper created in this view's lifecycle; the next onViewCreated builds a new
     * one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        couponApiHelper?.dispose()
    }
}
