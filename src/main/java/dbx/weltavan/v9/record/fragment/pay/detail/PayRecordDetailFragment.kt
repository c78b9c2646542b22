/*
 * Shows one payment record's detail in a Compose screen and lets the user delete it. newInstance
 * stores the RecordItemData in the arguments and registers a delete-result listener on the calling
 * fragment. onViewCreated injects the Dagger component, gets the view model from the activity,
 * reads the transaction number back out and asks the view model to load the detail. Confirming the
 * delete dialog hands the number to the view model, whose completion lambda posts a fragment
 * result that runs the caller's callback and calls popBack on the caller.
 */
package dbx.weltavan.v9.record.fragment.pay.detail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.compose.uimodel.ButtonPopupDialogUIModel
import dbx.weltavan.v9.base.dialog.ButtonBottomSheetFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.record.fragment.pay.detail.di.DaggerPayRecordDetailComponent
import dbx.weltavan.v9.record.fragment.pay.detail.di.PayRecordDetailComponent
import dbx.weltavan.v9.record.fragment.pay.detail.di.PayRecordDetailModule
import dbx.weltavan.v9.record.fragment.pay.detail.mvvm.PayRecordDetailViewModel
import dbx.weltavan.v9.record.fragment.pay.detail.mvvm.PayRecordDetailViewModuleFactory
import dbx.weltavan.v9.record.fragment.pay.detail.view.PayRecordDetailScreen
import dbx.weltavan.v9.record.model.RecordItemData
import javax.inject.Inject

class PayRecordDetailFragment : BaseV9Fragment() {

    companion object {
        const val CALL_BACK_PAY_ITEM_DATA = "call_back_pay_item_data"
        const val CALL_BACK_DEL_PAY_RECORD = "call_back_del_pay_record"
        @JvmStatic
        fun newInstance(
            fragment: Fragment,
            contentData: RecordItemData,
            callBack: () -> Unit
        ) =
            PayRecordDetailFragment().apply {
                // Both setFragmentResultListener here and setFragmentResult below use each
                // fragment's parentFragmentManager, so the result reaches the caller only if this
                // fragment is shown in the caller's own fragment manager.
                fragment.setFragmentResultListener(CALL_BACK_DEL_PAY_RECORD) { requestKey, _ ->
                    if (requestKey == CALL_BACK_DEL_PAY_RECORD) {
                        callBack()
                        fragment.popBack()
                    }
                }
                // putSerializable requires RecordItemData to be Serializable; only its
                // transactionNo is read back later.
                arguments = Bundle().apply {
                    putSerializable(CALL_BACK_PAY_ITEM_DATA, contentData)
                }
            }
    }

    /**
     * Taken from the activity's ViewModelStore, so it is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private lateinit var viewModel: PayRecordDetailViewModel

    @Inject
    lateinit var payRecordDetailViewModuleFactory: PayRecordDetailViewModuleFactory

    // DI
    val component: PayRecordDetailComponent by lazy {
        // Built on first access, which is the inject call in onViewCreated; requireActivity throws
        // if the fragment is detached, and the cast fails unless the application is a
        // WeltaVanApplication.
        val weltaVanApplication =
            requireActivity().application as WeltaVanApplication
        val appComponent = weltaVanApplication.appComponent

        DaggerPayRecordDetailComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .plus(PayRecordDetailModule())
            .build()
    }

    /**
     * Kept so the delete dialog reuses the loaded id; null when the argument is missing, in which
     * case confirming delete does nothing.
     */
    private var transactionNo: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The screen's callbacks route back here: the title bar leaves the page, the right button
        // opens the delete dialog, and an error shows a hint and then resets the view model's
        // loading state.
        setContent {
            PayRecordDetailScreen(
                viewModel = viewModel,
                titleBarCallBack = { finishPage() },
                titleBarRightButtonCallBack = { launchDelPayRecordDialog() },
                errorMsgUi = {
                    showErrorMsg(it)
                    viewModel.resetLoadingState()
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the ViewModelProvider call, which needs the injected factory.
        component.inject(this)
        // After this, API 33+ reads the argument with the typed getSerializable and older versions
        // with a safe cast, so a missing or mismatched argument gives a null number, which is
        // still passed to getPayRecordDetailData.
        activity?.let {
            viewModel = ViewModelProvider(
                it,
                payRecordDetailViewModuleFactory
            ).get(PayRecordDetailViewModel::class.java)
        }

        // Step. Receive data
        transactionNo =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments?.getSerializable(
                    CALL_BACK_PAY_ITEM_DATA,
                    RecordItemData::class.java
                )
            else
                arguments?.getSerializable(CALL_BACK_PAY_ITEM_DATA) as? RecordItemData)?.transactionNo

        // Step. Trigger API
        viewModel.getPayRecordDetailData(this.transactionNo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity-scoped view model is not cleared with this view, so it is told explicitly.
        viewModel.onDestroyView()
    }

    private fun launchDelPayRecordDialog() {
        // getString needs an attached context; the button labels use context?.getString and may be
        // null.
        val dialogUIModel = ButtonPopupDialogUIModel(
            title = getString(R.string.history_alert_title_del_pay),
            content = getString(R.string.history_alert_content_del_pay),
            primaryBtnTitle = context?.getString(R.string.alert_button_confirm),
            secondBtnTitle = context?.getString(R.string.alert_button_cancel)
        )
        // The completion lambda posts an empty result under CALL_BACK_DEL_PAY_RECORD, which fires
        // the listener set up in newInstance.
        ButtonBottomSheetFragment.showDialog(
            this,
            parentFragmentManager,
            dialogUIModel,
            onConfirmCallBack = {
                transactionNo?.let { transNo ->
                    viewModel.handleDelPayRecord(transNo) {
                        // To Record Fragment
                        setFragmentResult(CALL_BACK_DEL_PAY_RECORD, bundleOf())
                    }
                }
            }
        )
    }

    private fun finishPage() {
        // Resets the shared view model's data before leaving, since the activity-scoped instance
        // outlives this page.
        viewModel.initViewModelData()
        this.popBack()
    }

    fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    fun showErrorMsg(errorMsg: String?) {
        // A null message falls back to the result_error_dedicated text.
        showHintDialog(errorMsg ?: getString(R.string.result_error_dedicated))
    }
}
