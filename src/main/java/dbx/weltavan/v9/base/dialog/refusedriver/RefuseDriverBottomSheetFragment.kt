/*
 * Shows a non-cancelable Compose bottom sheet where a reason and a description are chosen to
 * refuse a driver for a job, then reports the outcome to the caller. showDialog registers a
 * fragment-result listener on the calling fragment and then shows a new instance that carries the
 * driver number and job id as arguments. The sheet gets its factory through a Dagger component and
 * shares an activity-scoped view model, loading the reason list only when that view model has
 * none. Success or error is posted as one fragment result, which showDialog turns into
 * callBack(Boolean, String).
 */
package dbx.weltavan.v9.base.dialog.refusedriver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.compose.components.RefuseDriverDialog
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.dialog.refusedriver.di.DaggerRefuseDriverBottomSheetComponent
import dbx.weltavan.v9.base.dialog.refusedriver.di.RefuseDriverBottomSheetComponent
import dbx.weltavan.v9.base.dialog.refusedriver.di.RefuseDriverBottomSheetModule
import dbx.weltavan.v9.base.mvvm.refusedriver.RefuseDriverBottomSheetViewModel
import dbx.weltavan.v9.base.mvvm.refusedriver.RefuseDriverBottomSheetViewModuleFactory

import javax.inject.Inject

class RefuseDriverBottomSheetFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * Read from the arguments in onViewCreated; they stay null if the arguments lack them and are
     * passed to editRefuseDriver as they are.
     */
    private var jobId: String? = null
    private var driverNumber: String? = null

    @Inject
    lateinit var refuseDriverBottomSheetViewModuleFactory: RefuseDriverBottomSheetViewModuleFactory

    private lateinit var viewModel: RefuseDriverBottomSheetViewModel

    /**
     * Built on first access from the application's appComponent with this fragment bound; first
     * used in onViewCreated, when requireActivity can succeed.
     */
    private val component: RefuseDriverBottomSheetComponent by lazy {
        (requireActivity().application as WeltaVanApplication).appComponent.let { component ->
            DaggerRefuseDriverBottomSheetComponent.builder()
                .appComponent(component)
                .fragment(this)
                .plus(RefuseDriverBottomSheetModule())
                .build()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content lambda runs at first composition, after the view is attached, which is after
        // onViewCreated has assigned viewModel.
        return ComposeView(requireContext()).apply {
            setContent {
                // Each callback is remembered with this fragment as its key, so recomposition
                // hands RefuseDriverDialog the same lambda instances.
                RefuseDriverDialog(
                    viewModel = viewModel,
                    onReasonSelected = remember(this@RefuseDriverBottomSheetFragment) { { reason: String -> viewModel.selectRefuseReason(reason) } },
                    onDescribeChanged = remember(this@RefuseDriverBottomSheetFragment) { { describe: String -> viewModel.modifyRefuseDescribe(describe) } },
                    onConfirm = remember(this@RefuseDriverBottomSheetFragment) {
                        { reason: String, describe: String ->
                            val reasonId = viewModel.getReasonId(reason)
                            // The reason text is mapped to its id first; both outcomes post under
                            // CALL_BACK_REQUEST, clear the dialog data and dismiss, so the caller
                            // gets (true, "") on success or (false, msg) on error.
                            viewModel.editRefuseDriver(
                                driverNumber = driverNumber,
                                jobId = jobId,
                                causeId = reasonId,
                                memo = describe,
                                onSuccess = {
                                    setFragmentResult(
                                        CALL_BACK_REQUEST,
                                        bundleOf(CALL_BACK_SET_REFUSE_DRIVER to true)
                                    )
                                    viewModel.clearCloseRefuseDialogData()
                                    dismissAllowingStateLoss()
                                },
                                onError = { msg ->
                                    setFragmentResult(
                                        CALL_BACK_REQUEST,
                                        bundleOf(
                                            CALL_BACK_SET_REFUSE_DRIVER to false,
                                            CALL_BACK_SET_REFUSE_ERROR_MSG to msg
                                        )
                                    )
                                    viewModel.clearCloseRefuseDialogData()
                                    dismissAllowingStateLoss()
                                }
                            )
                        }
                    },
                    closeCallBack = remember(this@RefuseDriverBottomSheetFragment) { {
                        // Clears the dialog data before dismissing, since the view model is scoped
                        // to the activity and outlives this sheet.
                        viewModel.clearCloseRefuseDialogData()
                        dismissAllowingStateLoss()
                    } },
                    errorMsgUi = remember(this@RefuseDriverBottomSheetFragment) { { msg: String ->
                        showErrorMsg(msg)
                        viewModel.resetLoadingState()
                    } }
                )
            }
        }
    }

    private fun showErrorMsg(errorMsg: String?) {
        // Falls back to a generic string resource when the message is null.
        val msg = errorMsg ?: getString(R.string.result_error_dedicated)
        // Skipped entirely when the fragment has no context, so no alert appears then.
        context?.let { context ->
            AlertDialogBuilder().showOneButtonPopupDialog(
                context = context,
                fragmentManager = parentFragmentManager,
                title = context.getString(R.string.callCarNotify_alertTitle_notify),
                content = msg,
                confirmString = context.getString(R.string.alert_button_confirm),
                isCancelable = true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the sheet; it is closed by closeCallBack or
        // after a confirm outcome.
        isCancelable = false

        // Injection has to come before the factory is used just below.
        component.inject(this)

        // Scoped to the activity, so every showing of this sheet in that activity gets the same
        // view model and its state.
        activity?.let { activity ->
            viewModel = ViewModelProvider(
                activity,
                refuseDriverBottomSheetViewModuleFactory
            ).get(RefuseDriverBottomSheetViewModel::class.java)
        }

        jobId = arguments?.getString(JOB_ID)
        driverNumber = arguments?.getString(DRIVER_NUMBER)

        // Fetches reasons only when the shared view model has none cached, so a second showing
        // does not load them again.
        if (viewModel.uiState.value.reasonList == null) {
            viewModel.getRefuseReasonList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
    }

    companion object {
        private const val JOB_ID = "job_id"
        private const val DRIVER_NUMBER = "driver_number"

        private const val CALL_BACK_REQUEST = "call_back_request"
        private const val CALL_BACK_SET_REFUSE_DRIVER = "call_back_set_refuse_driver"
        private const val CALL_BACK_SET_REFUSE_ERROR_MSG = "call_back_set_refuse_error_msg"


        /**
         * Private, so within this class it is reached only through showDialog, which registers the
         * result listener first.
         */
        private fun newInstance(
            driverNumber: String,
            jobId: String
        ): RefuseDriverBottomSheetFragment {
            return RefuseDriverBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(DRIVER_NUMBER, driverNumber)
                    putString(JOB_ID, jobId)
                }
            }
        }

        fun showDialog(
            fragment: Fragment,
            parentFragmentManager: FragmentManager,
            driverNumber: String,
            jobId: String,
            callBack: (Boolean, String) -> Unit
        ) {
            // Registered before the sheet is shown, so it is already in place when the sheet posts
            // its result.
            fragment.setFragmentResultListener(CALL_BACK_REQUEST) { requestKey, bundle ->
                if (requestKey == CALL_BACK_REQUEST) {
                    // getBoolean returns false when the key is missing, and orEmpty turns the
                    // success case's absent message into "".
                    val closeDialog = bundle.getBoolean(CALL_BACK_SET_REFUSE_DRIVER)
                    val errorMsg = bundle.getString(CALL_BACK_SET_REFUSE_ERROR_MSG).orEmpty()
                    callBack(closeDialog, errorMsg)
                }
            }
            newInstance(driverNumber, jobId).apply {
                show(parentFragmentManager, tag)
            }
        }
    }
}
