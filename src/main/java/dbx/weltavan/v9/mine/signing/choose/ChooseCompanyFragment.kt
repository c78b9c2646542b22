/*
 * Fragment of the company chooser. Its Dagger component is built lazily from the application's app
 * component and this fragment. onViewCreated injects the presenter, binds the view and starts the
 * load. Results arrive through showEmptyView or loadCompanyList, and each of these installs a
 * fresh BusinessSigningBaseAdapter.
 */
package dbx.weltavan.v9.mine.signing.choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentChooseCompanyBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.mine.signing.BusinessSigningBaseAdapter
import dbx.weltavan.v9.mine.signing.choose.di.ChooseCompanyComponent
import dbx.weltavan.v9.mine.signing.choose.di.ChooseCompanyModule
import dbx.weltavan.v9.mine.signing.choose.di.DaggerChooseCompanyComponent
import dbx.weltavan.v9.mine.signing.model.BusinessSigningCompanyUIModel
import dbx.weltavan.v9.mine.signing.viewholder.ChooseCompanyHolder
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

/**
 * Lists the member's signing companies; a tap opens that company's signing records.
 */
class ChooseCompanyFragment : BaseV9Fragment(), ChooseCompanyContract.View {

    companion object {
        @JvmStatic
        fun newInstance() = ChooseCompanyFragment()
    }

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: FragmentChooseCompanyBinding

    @Inject
    lateinit var presenter: ChooseCompanyPresenter

    /**
     * Lazy because requireActivity throws until the fragment is attached; it is built once per
     * fragment instance.
     */
    val component: ChooseCompanyComponent by lazy {
        DaggerChooseCompanyComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(ChooseCompanyModule())
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the root.
        binding = FragmentChooseCompanyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection builds the router, which registers its result launcher before the fragment
        // starts.
        component.inject(this)
        // The view is bound before onViewCreated so the load can report back into it.
        presenter.bindView(this)
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the presenter the view is gone; binding is stale after this.
        presenter.onDestroyView()
    }

    override fun setCloseListner() {
        // The title bar's close button goes through the presenter.
        binding.titleBarSubView.setCloseListener { presenter.closePage() }
    }

    override fun showEmptyView(isSigningAccount: Boolean) {
        setCompanyAdapter(arrayListOf(), isSigningAccount)
    }

    override fun loadCompanyList(list: List<BusinessSigningCompanyUIModel>, isSigningAccount: Boolean) {
        // Copied into a new ArrayList because the adapter takes an ArrayList.
        setCompanyAdapter(ArrayList(list), isSigningAccount)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    /**
     * Reloads the companies, e.g. after another signing account has logged in.
     */
    fun restartFragment() {
        // Runs the same load as the first display without rebuilding the view.
        presenter.onViewCreated()
    }

    /**
     * Each call replaces the layout manager and the adapter, so the list is redrawn from scratch
     * and the scroll position resets.
     */
    private fun setCompanyAdapter(list: ArrayList<BusinessSigningCompanyUIModel>, isSigningAccount: Boolean) {
        binding.rvCompanyDetail.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCompanyDetail.adapter = object : BusinessSigningBaseAdapter<BusinessSigningCompanyUIModel>(
            list,
            isSigningAccount,
            { presenter.launchLoginPage() }
        ) {
            // Shown in the empty row when no company is stored.
            override val emptyTextId: Int = R.string.signing_tax_not_have_context

            override fun getContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                ChooseCompanyHolder.create(parent)

            // A row's tap hands back a company id, which goes to the presenter's detail launch.
            override fun bindContentViewHolder(
                holder: RecyclerView.ViewHolder,
                item: BusinessSigningCompanyUIModel,
                isLastItem: Boolean
            ) {
                (holder as? ChooseCompanyHolder)?.bind(item, isLastItem) { presenter.launchDetailPage(it) }
            }
        }
    }
}
