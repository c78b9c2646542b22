/*
 * Hosts the ride-car record list and acts as the View for CallCarRecordPresenter. It builds its
 * Dagger component from the application's app component, injects the presenter once the view
 * exists, binds itself to it and starts the load. Row taps go to the presenter. The presenter then
 * pushes full lists, single-row removals or error messages back through the View methods.
 */
package dbx.weltavan.v9.record.fragment.callcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentCallCarRecordBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.record.fragment.callcar.di.CallCarRecordComponent
import dbx.weltavan.v9.record.fragment.callcar.di.DaggerCallCarRecordComponent
import dbx.weltavan.v9.record.model.RecordListUIModel
import javax.inject.Inject

class CallCarRecordFragment: BaseV9Fragment(), CallCarRecordContract.View {

    companion object {
        @JvmStatic
        fun newInstance() = CallCarRecordFragment()
    }

    private lateinit var binding: FragmentCallCarRecordBinding

    @Inject
    lateinit var presenter: CallCarRecordPresenter

    /**
     * Built lazily on first access, which happens in onViewCreated, so requireActivity() is only
     * called once the fragment is attached.
     */
    val component: CallCarRecordComponent by lazy {
        (requireActivity().application as WeltaVanApplication)
            .let {
                DaggerCallCarRecordComponent
                    .builder()
                    .appComponent(it.appComponent)
                    .fragment(this)
                    .build()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        val bn = DataBindingUtil.inflate<FragmentCallCarRecordBinding>(inflater, R.layout.fragment_call_car_record, container, false)
        binding = bn
        return bn.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before bindView and onViewCreated, because the presenter field is
        // lateinit until then.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()

        binding.recyclerLayout.setEmptyText(getString(R.string.empty_callcar_record_text), getString(R.string.no_record_title))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroyView()
    }

    override fun submitList(list: List<RecordListUIModel>) {
        // The record of each tapped row is passed to the presenter to open its detail page.
        binding.recyclerLayout.submitList(list, {
            presenter.launchDetailPage(it)
        })
    }

    override fun removeListItem(deleteIndex: Int) {
        binding.recyclerLayout.removePositionItem(deleteIndex)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        // Clears any rows already shown before the dialog appears, so stale records are not left
        // on screen.
        binding.recyclerLayout.submitList(ArrayList())
        showHintDialog(errorMsg)
    }
}
