/*
 * Shows the user's payment history in a recycler layout and forwards row taps to its presenter.
 * The Dagger component is built lazily and injects the presenter in onViewCreated. The presenter
 * is then bound to this view and started, which triggers the history request. Results come back
 * through submitList, removePayItem or showErrorMsgUI.
 */
package dbx.weltavan.v9.record.fragment.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPayRecordBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.record.fragment.pay.di.DaggerPayRecordComponent
import dbx.weltavan.v9.record.fragment.pay.di.PayRecordComponent
import dbx.weltavan.v9.record.model.RecordListUIModel
import dbx.weltavan.v9.record.view.TopSectionRecyclerViewLayout
import javax.inject.Inject

class PayRecordFragment : BaseV9Fragment(), PayRecordContract.View {

    /**
     * Built on first access. requireActivity throws when the fragment is not attached, so this is
     * first touched in onViewCreated.
     */
    private val component: PayRecordComponent by lazy {
        val appComponent: MainComponent =
            (requireActivity().application as WeltaVanApplication).appComponent
        DaggerPayRecordComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .build()
    }

    @Inject
    lateinit var presenter: PayRecordPresenter

    private lateinit var binding: FragmentPayRecordBinding

    companion object {
        @JvmStatic
        fun newInstance() =
            PayRecordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewBinding = DataBindingUtil.inflate<FragmentPayRecordBinding>(
            inflater,
            R.layout.fragment_pay_record,
            container,
            false
        )

        this.binding = viewBinding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. inject sets the lateinit presenter, and bindView must come before
        // onViewCreated because the presenter starts the request there and delivers results
        // through its bound view.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()

        binding.recyclerLayout
            .setEmptyText(
                getString(R.string.empty_pay_record_text),
                getString(R.string.no_record_title)
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown is tied to onDestroy, where the presenter unregisters the router and disposes
        // the pending request.
        presenter.onDestroyView()
    }

    override fun submitList(list: List<RecordListUIModel>) {
        binding.recyclerLayout.submitList(list) {
            presenter.launchPayDetailPage(it)
        }
    }

    override fun removePayItem(position: Int) {
        binding.recyclerLayout.removePositionItem(position)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        // Clears any shown rows before the dialog, so stale data is not left behind the error.
        binding.recyclerLayout.submitList(arrayListOf())
        showHintDialog(errorMsg)
    }
}
