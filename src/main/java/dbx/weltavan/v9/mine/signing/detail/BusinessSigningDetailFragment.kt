/*
 * Hosts the signing detail screen as the view side of its contract. Once the view exists, it
 * builds its injection component, injects the presenter, binds itself and passes the arguments to
 * the presenter, which then drives loading, the company header and the record list through the
 * view methods. The same presenter call runs again when a result arrives under the signing-content
 * key, so the page reloads. The list state and the empty state each install a fresh adapter after
 * setting a new vertical layout manager, and presenter cleanup runs in onDestroyView.
 */
package dbx.weltavan.v9.mine.signing.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBusinessSigningDetailBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.signing.detail.di.BusinessSigningDetailComponent
import dbx.weltavan.v9.mine.signing.detail.di.BusinessSigningDetailModule
import dbx.weltavan.v9.mine.signing.detail.di.DaggerBusinessSigningDetailComponent
import dbx.weltavan.v9.mine.signing.model.BusinessSigningDetailUIModel
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

import javax.inject.Inject

class BusinessSigningDetailFragment : BaseV9Fragment(), BusinessSigningDetailContract.View {

    companion object {
        /**
         * The interactor reads this bundle key for the company id; an absent or empty value falls
         * back to the default company.
         */
        const val ARG_COMPANY_ID = "COMPANY_ID"

        @JvmStatic
        fun newInstance() = BusinessSigningDetailFragment()

        const val BACK_FROM_REMARK_REFRESH = "BACK_FROM_REMARK_REFRESH"

        const val BACK_FROM_SIGNING_CONTENT_REFRESH = "BACK_FROM_SIGNING_CONTENT_REFRESH"
    }

    private lateinit var binding: FragmentBusinessSigningDetailBinding

    @Inject
    lateinit var presenter: BusinessSigningDetailPresenter

    /**
     * Lazy because requireActivity throws before the fragment is attached; the component is first
     * built in onViewCreated.
     */
    val component: BusinessSigningDetailComponent by lazy {
        val appComponent: MainComponent =
            (requireActivity().application as WeltaVanApplication).appComponent
        DaggerBusinessSigningDetailComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .plus(BusinessSigningDetailModule())
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBusinessSigningDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any presenter use, since reading the lateinit presenter before injection
        // throws.
        component.inject(this)

        presenter.bindView(this)
        presenter.onViewCreated(arguments)

        // Reload the page when the signing content page reports a change
        setFragmentResultListener(BACK_FROM_SIGNING_CONTENT_REFRESH) { _, _ ->
            presenter.onViewCreated(arguments)
        }

        setTitleBarBackIcon()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    private fun setTitleBarBackIcon() {
        binding.titleBarSubView.setLeftButtonIcon(PaymentStyleEnum.DESIGNATED_DRIVER.leftIcon)
    }

    override fun setLoadingUI(isShow: Boolean) {
        binding.flProgressLoading.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setCloseListener() {
        binding.titleBarSubView.setCloseListener { presenter.closePage() }
    }

    override fun loadSigningRecordRecyclerView(
        list: ArrayList<BusinessSigningDetailUIModel>,
        isSigningAccount: Boolean
    ) {
        // Without a context the fragment is not attached, so the adapter is left as it was.
        if (!buildLinearLayoutManager()) return
        binding.rvSigningDetail.adapter = BusinessSigningDetailAdapter(
            list = list,
            isSigningAccount = isSigningAccount,
            clickItemListener = { presenter.launchMoreDetailPage(it) },
            clickLoginListener = { presenter.launchLoginPage() }
        )
    }

    override fun showEmptyView(isShow: Boolean, isSigningAccount: Boolean) {
        // Passing false does nothing, leaving whatever adapter is already installed.
        if (!isShow) return
        if (!buildLinearLayoutManager()) return
        // Built with the default empty list and no item click callback, so only the login callback
        // is wired.
        binding.rvSigningDetail.adapter = BusinessSigningDetailAdapter(
            isSigningAccount = isSigningAccount,
            clickLoginListener = { presenter.launchLoginPage() }
        )
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun setCompanyInfoView(companyName: String, taxNumber: String, empNo: String) {
        binding.layoutCompanyInfo.tvTitle.text = companyName
        binding.flCompanyInfo.findViewById<TextView>(R.id.tvCompanyId).text = taxNumber
        // INVISIBLE keeps the label's space in the layout; the label is hidden only when the
        // employee number is empty.
        binding.flCompanyInfo.findViewById<TextView>(R.id.tvEmployee).visibility =
            if (empNo.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.flCompanyInfo.findViewById<TextView>(R.id.tvEmployeeId).text = empNo
        binding.flCompanyInfo.findViewById<ImageView>(R.id.ivIcon)
            .setImageResource(R.mipmap.icon_signing_manual_payment)
    }

    /**
     * Reloads the page data through the presenter without recreating the fragment.
     */
    fun restartFragment() {
        presenter.reInitInfo()
    }


    /**
     * Returns false when the fragment has no context; otherwise it replaces the layout manager on
     * each call and returns true.
     */
    private fun buildLinearLayoutManager(): Boolean {
        val ctx = context ?: return false
        binding.rvSigningDetail.let { rv ->
            rv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            return true
        }
    }

}
