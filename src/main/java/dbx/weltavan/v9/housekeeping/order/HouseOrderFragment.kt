/*
 * Hosts the housekeeping order list screen and acts as its view. When the view is created, it
 * builds the Dagger component, injects and binds the presenter, then sets up the title bar and
 * list before asking for orders. The presenter sends progress state and list updates back through
 * the view methods. Row taps reach this class as the adapter's click listener and are passed on to
 * the presenter as detail requests.
 */
package dbx.weltavan.v9.housekeeping.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentHouseOrderBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseHistoricalViewed
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.housekeeping.order.data.HouseObj
import dbx.weltavan.v9.housekeeping.order.data.OrderSeal
import dbx.weltavan.v9.housekeeping.order.di.DaggerHouseOrderComponent
import dbx.weltavan.v9.housekeeping.order.di.HouseOrderComponent
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

class HouseOrderFragment : BaseV9Fragment(R.layout.fragment_house_order),
    HouseOrderContract.View, OrderClickListener {

    private val binding by viewBinding(FragmentHouseOrderBinding::bind)

    private lateinit var houseOrderAdapter: HouseOrderAdapter
    private var layoutManager: RecyclerView.LayoutManager? = null

    @Inject
    lateinit var presenter: HouseOrderPresenter

    /**
     * The component is lazy because requireActivity only succeeds once the fragment is attached;
     * onViewCreated is the first place it is read.
     */
    val component: HouseOrderComponent by lazy {
        (requireActivity().application as WeltaVanApplication)
            .appComponent
            .let { app ->
                DaggerHouseOrderComponent.builder().appComponent(app).fragment(this).build()
            }
    }


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before bindView and initView, since both use the lateinit presenter
        // and would throw without it.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
        initView()
        setMixpanelEventHouseHistoricalViewed()
    }

    private fun initView() {
        setTitleBar()
        setUpRecyclerView()
        // The list is requested only after setUpRecyclerView has created houseOrderAdapter, which
        // updateOrderList submits to.
        presenter.getOrderList()
    }

    private fun setTitleBar() {
        // Top padding equal to the status bar height keeps the title bar from sitting under it.
        binding.titleBar.setPadding(0, ScreenUtil().getStatusBarHeight(resources), 0, 0)
        binding.titleBar.setLeftButton(R.drawable.housekeeping_left_green) {
            popBack()
        }
    }

    private fun setUpRecyclerView() {
        houseOrderAdapter = HouseOrderAdapter(this)
        layoutManager = LinearLayoutManager(context)

        binding.rvOrderList.layoutManager = layoutManager
        binding.rvOrderList.adapter = houseOrderAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This check covers a view torn down before injection ran, where reading presenter would
        // throw.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onItemClick(houseObj: HouseObj) {
        // A null isFinished is treated as unfinished, which matches how the adapter colours such
        // rows.
        val finished = houseObj.isFinished ?: false
        presenter.goOrderDetailPage(
            orderId = houseObj.orderNumber,
            isFinished = finished
        )
    }

    override fun onBackPressed(): Boolean {
        popBack()
        return false
    }

    /**
     * The progress bar and the order list swap visibility, so only one of them shows at a time.
     */
    override fun setProgressDialog(isShow: Boolean) {
        if (isShow) {
            binding.progressBar.visibility = android.view.View.VISIBLE
            binding.rvOrderList.visibility = android.view.View.GONE
        } else {
            binding.progressBar.visibility = android.view.View.GONE
            binding.rvOrderList.visibility = android.view.View.VISIBLE
        }
    }

    override fun updateOrderList(houseObjList: List<OrderSeal>) {
        houseOrderAdapter.submitList(houseObjList)
        houseOrderAdapter.notifyDataSetChanged()
    }

}
