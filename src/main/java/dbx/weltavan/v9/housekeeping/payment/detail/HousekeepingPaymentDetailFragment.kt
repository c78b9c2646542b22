/*
 * Shows the itemised price breakdown of a housekeeping booking and reports its total to the parent
 * page. Arguments carry the booking and an optional preselected coupon. onViewCreated reads them,
 * injects the presenter through a Dagger component and binds it before any request. Each coupon or
 * point change stores its value and asks the presenter for a new price with both current values,
 * showing a shimmer until refreshPriceView arrives. Totals and errors flow back to the parent as
 * fragment results on parentFragmentManager.
 */
package dbx.weltavan.v9.housekeeping.payment.detail

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentHousekeepingPaymentDetailBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.HCSolutionPriceObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.SpaceDividerItemDecoration
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.housekeeping.payment.detail.di.DaggerHousekeepingPaymentDetailComponent
import dbx.weltavan.v9.housekeeping.payment.detail.di.HousekeepingPaymentDetailComponent
import dbx.weltavan.v9.housekeeping.payment.detail.view.HousekeepingPaymentDetailAdapter
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import java.util.ArrayList

import javax.inject.Inject

/**
 * 顯示付款詳細頁面
 *
 * */
class HousekeepingPaymentDetailFragment :
    BaseV9Fragment(R.layout.fragment_housekeeping_payment_detail),
    HousekeepingPaymentDetailContract.View
{
    companion object
    {
        /**
         * [HouseBookingObj]
         * */
        private const val EXTRA_KEY_HOUSE_BOOKING_OBJ = "EXTRA_KEY_HOUSE_BOOKING_OBJ"

        /**
         * [CouponObj]
         * 別頁有傳進什麼優惠券，就顯示什麼優惠券
         * */
        private const val EXTRA_KEY_COUPON_OBJ = "EXTRA_KEY_COUPON_OBJ"

        // Both values may be null; they are stored as serializable arguments so they outlive
        // fragment recreation and are read back in onViewCreated.
        fun newInstance(houseBookingObj: HouseBookingObj?, selectCouponObj: CouponObj?): HousekeepingPaymentDetailFragment
        {
            return HousekeepingPaymentDetailFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(EXTRA_KEY_HOUSE_BOOKING_OBJ, houseBookingObj)
                bundle.putSerializable(EXTRA_KEY_COUPON_OBJ, selectCouponObj)

                arguments = bundle
            }
        }
    }

    private val binding: FragmentHousekeepingPaymentDetailBinding by viewBinding(FragmentHousekeepingPaymentDetailBinding::bind)

    private var houseBookingObj: HouseBookingObj? = null
    private var selectCouponObj: CouponObj? = null
    // Last coupon code sent to the presenter, kept so that a later point toggle sends it again.
    private var currentCouponCode: String? = null
    // Point choice kept so that a later coupon change sends it again.
    private var isSelectPoint: Boolean = false

    @Inject
    lateinit var presenter: HousekeepingPaymentDetailPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the typed getSerializable; older versions cast, and as? gives null
        // when the key is missing or holds another type.
        @Suppress("DEPRECATION")
        houseBookingObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            arguments?.getSerializable(EXTRA_KEY_HOUSE_BOOKING_OBJ, HouseBookingObj::class.java)
        }
        else
        {
            arguments?.getSerializable(EXTRA_KEY_HOUSE_BOOKING_OBJ) as? HouseBookingObj
        }

        @Suppress("DEPRECATION")
        selectCouponObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            arguments?.getSerializable(EXTRA_KEY_COUPON_OBJ, CouponObj::class.java)
        }
        else
        {
            arguments?.getSerializable(EXTRA_KEY_COUPON_OBJ) as? CouponObj
        }

        // Injection must come before the presenter block, because presenter is lateinit and
        // reading it before it is set throws.
        component.inject(this)
        presenter.apply {
            bindView(this@HousekeepingPaymentDetailFragment)
            initView(houseBookingObj)
            onViewCreated()
        }
        this.initView()
    }

    // Built lazily on first access; requireActivity throws if the fragment is not attached, and
    // the cast expects the application to be WeltaVanApplication.
    val component: HousekeepingPaymentDetailComponent by lazy {

        val app = requireActivity().application as WeltaVanApplication

        val appComponent = app.appComponent

        DaggerHousekeepingPaymentDetailComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
    }

    override fun showErrorMsgUI(errorMsg: String)
    {
        showHintDialog(errorMsg)
    }

    private fun initView()
    {
        // 8 dp of spacing between list rows, converted to pixels for this device's density.
        context?.also { context ->
            val itemDecoration = SpaceDividerItemDecoration(ScreenUtil().convertDpToPixel(8f, context))
            binding.detailList.addItemDecoration(itemDecoration)
        }

        // A coupon passed in by another page triggers a price request with its code at once; with
        // no coupon, or no code on it, this method sends no request.
        selectCouponObj?.also {
            it.couponCode?.also { couponCode ->
                updateCouponStatus(couponCode)
            }
        }
    }

    /**家事訂單切換是否使用點數後呼叫*/
    fun updateSelectPointStatus(isSelectPoint: Boolean)
    {
        this.isSelectPoint = isSelectPoint
        // Sends the stored coupon code with the new flag. For example, coupon "A" followed by
        // turning points on gives the request ("A", true).
        presenter.postGetHCSolutionPriceApi(currentCouponCode, isSelectPoint)
        startShimmerView()
    }

    /**家事訂單選取優惠券後呼叫*/
    fun updateCouponStatus(couponCode: String?)
    {
        currentCouponCode = couponCode
        // Sends the stored point flag along, so choosing a coupon does not reset the point choice.
        presenter.postGetHCSolutionPriceApi(currentCouponCode, isSelectPoint)
        startShimmerView()
    }

    /**更新訂單資訊後，接到資訊後自己通知上面顯示目前的金額*/
    private fun refreshFinalPrice(computePrice: Int?)
    {
        // The parent reads the total under "FINAL_PRICE", which serves as both the request key and
        // the bundle key; the value may be null.
        parentFragmentManager.setFragmentResult(
            "FINAL_PRICE",
            bundleOf("FINAL_PRICE" to computePrice))
    }

    /**通知父頁顯示錯誤畫面*/
    override fun notifyShowErrorView()
    {
        // The bundle is empty because the request key alone tells the parent to show its error
        // view.
        parentFragmentManager.setFragmentResult(
            "SHOW_ERROR_VIEW",
            bundleOf())
    }

    /**從detail頁面拿去設定總價有用*/
    fun getHCSolutionPriceObj(): HCSolutionPriceObj?
    {
        return presenter.getHCSolutionPriceObj()
    }

    /**@param computePrice: 總金額*/
    override fun refreshPriceView(
        paymentDetailList: ArrayList<Pair<String, String>>,
        computePrice: Int?)
    {
        binding.detailList.adapter = HousekeepingPaymentDetailAdapter(paymentDetailList)
        // The first $ is a literal and the second starts the template, so a total of 1200 displays
        // as $1200.
        binding.detailTotalAmount.text = "$$computePrice"

        this.stopShimmerView()
        // Runs after the list and label are set, so the parent receives the same total that the
        // page shows.
        refreshFinalPrice(computePrice)
    }

    private fun startShimmerView()
    {
        binding.detailShimmer.root.visibility = View.VISIBLE
        binding.detailShimmer.root.startShimmerAnimation()
    }

    private fun stopShimmerView()
    {
        binding.detailShimmer.root.visibility = View.GONE
        binding.detailShimmer.root.stopShimmerAnimation()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Guards against a view destroyed before injection ran, since reading an unset lateinit
        // would throw.
        if (::presenter.isInitialized)
        {
            presenter.onDestroyView()
        }
    }
}
