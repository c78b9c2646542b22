/*
 * Shows a Compose list of ride and payment history records, backed by a ViewModel held at activity
 * scope. A Dagger component built from the application's component injects the factory, and that
 * factory creates the ViewModel in onViewCreated. Ride history is requested first; payment history
 * is requested only when the screen asks for it. Tapping a record slides a detail fragment into
 * the record container, and that detail page can report back so the ViewModel updates the matching
 * list entry.
 */
package dbx.weltavan.v9.record.fragment.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPayRecordViewed
import dbx.weltavan.v9.base.model.api_request.HistoryListType
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailFragment
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailFragment
import dbx.weltavan.v9.record.fragment.record.di.CallCarRecordComponent
import dbx.weltavan.v9.record.fragment.record.di.CallCarRecordModule
import dbx.weltavan.v9.record.fragment.record.di.DaggerCallCarRecordComponent
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordListViewModel
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordListViewModuleFactory
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordType
import dbx.weltavan.v9.record.fragment.record.view.RecordListScreen
import dbx.weltavan.v9.record.model.RecordItemData
import javax.inject.Inject

class RecordListFragment : BaseV9Fragment() {

    @Inject
    lateinit var recordListViewModuleFactory: RecordListViewModuleFactory
    private lateinit var viewModel: RecordListViewModel

    /**
     * Built on first access, which needs the fragment attached to an activity whose application is
     * a WeltaVanApplication; otherwise the cast fails.
     */
    val component: CallCarRecordComponent by lazy {
        val application = requireActivity().application as WeltaVanApplication
        val appComponent = application.appComponent
        DaggerCallCarRecordComponent.builder().appComponent(appComponent).fragment(this@RecordListFragment)
            .plus(CallCarRecordModule()).build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The content lambda reads viewModel only when it is composed, after the view is
            // attached and so after onViewCreated has assigned it. Moving the injection later
            // would make that read throw.
            setContent {
                RecordListScreen(
                    viewModel = viewModel,
                    titleBarCallBack = { finishPage() },
                    detailCallBack = { recordType, tripIndex, contentIndex, contentData ->
                        startDetailPage(
                            recordType,
                            tripIndex,
                            contentIndex,
                            contentData
                        )
                    },
                    postPayHistoryListApi = { postPayHistoryListApi() },
                    errorMsgUi = { errorMsg ->
                        showErrorMsg(errorMsg)
                        viewModel.resetLoadingState()
                    })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the factory is read on the next lines.
        component.inject(this)

        activity?.apply {
            // The ViewModel is owned by the activity rather than this fragment, so its state
            // outlives this fragment's view.
            viewModel = ViewModelProvider(this, recordListViewModuleFactory)[RecordListViewModel::class.java]
        }
        viewModel.postHistoryListApi(HistoryListType.RIDE_CAR.type)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The ViewModel outlives the view, so it is told when the view is gone.
        viewModel.onDestroyView()
    }

    /**
     * tripIndex and contentIndex identify the tapped entry. The detail page's callback passes them
     * back so the ViewModel updates that same entry.
     */
    private fun startDetailPage(recordType: Int, tripIndex: Int, contentIndex: Int, contentData: RecordItemData) {
        if (recordType == RecordType.RIDE_CAR.value) {
            TripHistoryDetailFragment.newInstance(this, contentData) {
                viewModel.updateRecordList(recordType, tripIndex, contentIndex)
            }.also {
                commitPageWithSliding(
                    R.id.record_fragment_container,
                    it, TripHistoryDetailFragment::class.java.simpleName
                )
            }
        } else {
            setMixpanelEventForPayRecordViewed()
            PayRecordDetailFragment.newInstance(this, contentData) {
                viewModel.updateRecordList(recordType, tripIndex, contentIndex)
            }.also {
                commitPageWithSliding(
                    R.id.record_fragment_container,
                    it, PayRecordDetailFragment::class.java.simpleName
                )
            }
        }
        // Runs after either detail page has been committed, so a pending toast does not stay over
        // the new page.
        viewModel.closeToast()
    }

    private fun postPayHistoryListApi() {
        viewModel.postHistoryListApi(HistoryListType.PAYMENT.type)
    }

    private fun showErrorMsg(errorMsg: String?) {
        // A null message falls back to a generic error string resource.
        val msg = errorMsg ?: getString(R.string.result_error_dedicated)
        showHintDialog(msg)
    }

    private fun finishPage() {
        // The toast is closed before the activity finishes.
        viewModel.closeToast()
        activity?.finish()
    }

}
