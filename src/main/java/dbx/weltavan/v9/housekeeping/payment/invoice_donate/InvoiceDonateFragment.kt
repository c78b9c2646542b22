/*
 * Screen that lists donation organisations. When its view is created, it builds its Dagger
 * component, injects the presenter, binds itself as the view and starts the fetch, then sets up
 * the list and title bar. The presenter delivers the list through updateInvoiceDonateList, or an
 * error text through showErrorMsgUI. Tapping an organisation passes it to donateUnitUpdated and
 * then pops this fragment.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentInvoiceDonateBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.DonationOrgObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.car.extensions.donateUnitUpdated
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.di.DaggerInvoiceDonateComponent
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.di.InvoiceDonateComponent
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

class InvoiceDonateFragment : BaseV9Fragment(R.layout.fragment_invoice_donate), InvoiceDonateContract.View,
    DonateUnitClickListener {

    private val binding by viewBinding(FragmentInvoiceDonateBinding::bind)

    companion object {
        const val DONATE_UNIT_REQUEST = "DONATE_UNIT_REQUEST"
        const val DONATE_UNIT = "DONATE_UNIT"
    }

    private lateinit var invoiceDonateAdapter: InvoiceDonateAdapter
    private var layoutManager: RecyclerView.LayoutManager? = null

    @Inject
    lateinit var presenter: InvoiceDonatePresenter

    /**
     * lazy builds the component once, on first access. It needs an attached activity, because
     * requireActivity throws otherwise.
     */
    val component: InvoiceDonateComponent by lazy {
        val application = requireActivity().application as WeltaVanApplication
        val appComponent = application.appComponent
        DaggerInvoiceDonateComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to happen before the presenter is touched, because presenter is lateinit.
        component.inject(this)
        presenter.run {
            bindView(this@InvoiceDonateFragment)
            onViewCreated()
            // updateInvoiceDonateList uses the lateinit adapter that initView creates, so results
            // must arrive after initView has run.
            getDonationOrgList()
        }
        initView()
    }

    //元件初始View
    private fun initView() {

        // Both the close listener and the left title button pop this fragment.
        binding.titleBar.setCloseListener {
            this@InvoiceDonateFragment.popBack()
        }
        invoiceDonateAdapter = InvoiceDonateAdapter(this)
        layoutManager = LinearLayoutManager(context)
        binding.rvInvoiceDonate.layoutManager = layoutManager
        binding.rvInvoiceDonate.adapter = invoiceDonateAdapter
        binding.run {
            titleBar.setLeftButton(R.drawable.housekeeping_left_green) {
                this@InvoiceDonateFragment.popBack()
            }
            // The top padding equals the status bar height, which keeps the title bar's content
            // below the status bar.
            titleBar.setPadding(0, ScreenUtil().getStatusBarHeight(resources), 0, 0)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This guard covers a view destroyed before injection ran, where touching presenter would
        // throw.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun onBackPressed(): Boolean {
        this@InvoiceDonateFragment.popBack()
        return false
    }

    override fun donateUnitSelected(invoiceDonateObj: DonationOrgObj) {
        // The chosen organisation is handed on through donateUnitUpdated before the screen closes.
        donateUnitUpdated(invoiceDonateObj)
        this@InvoiceDonateFragment.popBack()
    }

    override fun updateInvoiceDonateList(donationOrgList: List<DonationOrgObj>) {
        invoiceDonateAdapter.submitList(donationOrgList)
    }
}
