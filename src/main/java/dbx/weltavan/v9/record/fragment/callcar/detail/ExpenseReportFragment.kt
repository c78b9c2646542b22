/*
 * Hosts a Compose navigation graph for an expense report: it reads the job, driver, amount and
 * flag arguments and passes them, with the view model, into the graph. The graph's callbacks come
 * back here as fragment actions: closing the page, showing a bottom sheet or a countdown success
 * dialog, toasts, and opening a web view. onCreate registers the activity-result launcher before
 * the view exists, and any return from the web view makes the view model refresh its providers.
 * The close, screenshot and success-notice paths all end in finishPage, which posts a closed
 * result and pops the parent back stack.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.compose.rememberNavController

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.uimodel.ButtonPopupDialogUIModel
import dbx.weltavan.v9.base.dialog.ButtonBottomSheetFragment
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.record.fragment.callcar.detail.dialog.SuccessNoticeCountdownFragment
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportBottomSheetUIModel
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportUiState
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportViewModel
import dbx.weltavan.v9.record.fragment.callcar.detail.navigation.ExpenseReportNavGraph

import org.koin.androidx.viewmodel.ext.android.viewModel

class ExpenseReportFragment : BaseV9Fragment() {

    companion object {
        const val EXTRA_KEY_JOB_ID = "EXTRA_KEY_JOB_ID"
        const val EXTRA_KEY_DRIVER_NUMBER = "EXTRA_KEY_DRIVER_NUMBER"
        const val EXTRA_KEY_ACTUAL_AMOUNT = "EXTRA_KEY_ACTUAL_AMOUNT"
        const val EXTRA_KEY_EXPENSE_REPORT_SWITCH_FLAG = "EXTRA_KEY_EXPENSE_REPORT_SWITCH_FLAG"

        /**
         * Packs the four values into the arguments bundle under the companion keys, which
         * onCreateView reads back with the matching getters.
         */
        fun newInstance(
            jobId: String,
            driverNumber: String,
            actualAmount: Int,
            expenseReportSwitchFlag: Boolean
        ) = ExpenseReportFragment().apply {
            arguments = bundleOf(
                EXTRA_KEY_JOB_ID to jobId,
                EXTRA_KEY_DRIVER_NUMBER to driverNumber,
                EXTRA_KEY_ACTUAL_AMOUNT to actualAmount,
                EXTRA_KEY_EXPENSE_REPORT_SWITCH_FLAG to expenseReportSwitchFlag,
            )
        }
    }

    private val viewModel: ExpenseReportViewModel by viewModel()

    /**
     * These hold the argument values, filled on each onCreateView, so they stay null or false
     * until the view is first created.
     */
    private var jobId: String? = null
    private var driverNumber: String? = null
    private var expenseReportSwitchFlag: Boolean = false
    private var expenseReportLoginLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        jobId = arguments?.getString(EXTRA_KEY_JOB_ID)
        driverNumber = arguments?.getString(EXTRA_KEY_DRIVER_NUMBER)
        // getBoolean already returns false for a missing key, so the elvis fallback only matters
        // when the fragment has no arguments at all.
        expenseReportSwitchFlag = arguments?.getBoolean(EXTRA_KEY_EXPENSE_REPORT_SWITCH_FLAG) ?: false
        // A missing amount key also yields 0 here; the value is handed to the graph as its tripId
        // parameter.
        val actualAmount = arguments?.getInt(EXTRA_KEY_ACTUAL_AMOUNT) ?: 0
        return ComposeView(requireContext()).apply {
            setContent {
                ComposeTheme {
                    val navController = rememberNavController()
                    ExpenseReportNavGraph(
                        navController = navController,
                        viewModel = viewModel,
                        jobId = jobId.orEmpty(),
                        driverNumber = driverNumber.orEmpty(),
                        tripId = actualAmount,
                        isBusiness = expenseReportSwitchFlag,
                        isReceiptEnabled = true,
                        modifier = Modifier.fillMaxSize(),
                        onScreenshotClick = remember {
                            {
                                // The empty bundle posted under this key on the parent manager
                                // carries no data, and the page closes right after sending it.
                                parentFragmentManager.setFragmentResult(
                                    "call_back_screen_shot",
                                    bundleOf(),
                                )
                                finishPage()
                            }
                        },
                        onCloseClick = remember {
                            {
                                // The close event is tracked before finishPage, so it is recorded
                                // even though the fragment is popped next.
                                viewModel.analyticsTracker.setAnalyticsEventCloseClicked()
                                finishPage()
                            }
                        },
                        showButtonSheet = remember {
                            { uiModel: ExpenseReportBottomSheetUIModel -> showButtonSheet(uiModel) }
                        },
                        showExpenseReportSuccessNotice = remember {
                            { showExpenseReportSuccessNotice() }
                        },
                        expenseReportUrlClick = remember {
                            { url: String ->
                                startExpenseReportLoginFlow(url)
                            }
                        },
                        showToastResId = remember {
                            { messageResId: Int -> showV9Toast(getString(messageResId)) }
                        },
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must run before the fragment reaches STARTED, which is why the
        // launcher is created in onCreate rather than when the URL arrives. The result code is
        // ignored, so providers are refreshed however the web view ends.
        expenseReportLoginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            viewModel.refreshExpenseReportProviders()
        }
    }

    private fun showExpenseReportSuccessNotice() {
        // The dialog shows the success model taken from the current UI state; its dismissal first
        // clears the notice in the view model and then closes this page.
        SuccessNoticeCountdownFragment.showDialog(
            this,
            parentFragmentManager,
            (viewModel.uiState.value as ExpenseReportUiState).successNoticeUIModel,
            onDismissCallBack = {
                viewModel.dismissSuccessNotice()
                finishPage()
            },
        )
    }

    private fun finishPage() {
        // Posts an empty closed result for listeners on the parent manager, then pops this
        // fragment off the back stack.
        setFragmentResult("REQUEST_KEY_EXPENSE_REPORT_CLOSED", bundleOf())
        parentFragmentManager.popBackStack()
    }

    private fun showButtonSheet(uiModel: ExpenseReportBottomSheetUIModel) {
        // The description is chosen in this order. With descResId and descFormatArgResId set, the
        // resolved argument string fills the format. With descResId and descText set, descText
        // fills it. With only descResId set, the plain string is used. Without descResId, descText
        // is used, or an empty string when it is null.
        val buttonsInfoDescription = uiModel.descResId?.let { descriptionResId ->
            when {
                uiModel.descFormatArgResId != null ->
                    getString(descriptionResId, getString(uiModel.descFormatArgResId!!))

                uiModel.descText != null ->
                    getString(descriptionResId, uiModel.descText)

                else -> getString(descriptionResId)
            }
        } ?: uiModel.descText.orEmpty()

        // A missing title becomes an empty string, while a missing primary button id leaves the
        // button text null.
        val title = uiModel.titleResId?.let { getString(it) }.orEmpty()
        val buttonText1 = uiModel.primaryBtnTitleResId?.let { getString(it) }

        // Confirming and closing both call dismissDialog, so the view model's dialog state is
        // cleared however the sheet is left.
        ButtonBottomSheetFragment.showDialog(
            fragment = this,
            parentFragmentManager = parentFragmentManager,
            bottomSheetUIModel = ButtonPopupDialogUIModel(
                title = title,
                content = buttonsInfoDescription,
                primaryBtnTitle = buttonText1,
            ),
            onConfirmCallBack = {
                viewModel.dismissDialog()
            },
            callbacks = ButtonBottomSheetFragment.DialogCallbacks(
                onCloseCallBack = {
                    viewModel.dismissDialog()
                },
            ),
        )
    }

    /**
     * The view model's URL state is updated even when the URL is null and no web view opens.
     */
    private fun startExpenseReportLoginFlow(urlString: String?) {
        if (urlString != null) {
            openWebView(urlString)
        }
        viewModel.setExpenseReportUrlUiState()
    }

    private fun openWebView(urlString: String) {
        val intent = Intent(context, WebViewV9Activity::class.java)
            .apply {
                // If a WebViewV9Activity is already in the task, the activities above it are
                // cleared and that instance receives the new intent instead of a second copy being
                // created.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("WEB_URL", urlString)
            }
        // The web view slides up, while the screen underneath has no exit animation.
        val options = ActivityOptionsCompat.makeCustomAnimation(
            requireContext(),
            R.anim.slide_up,
            R.anim.no_animation,
        )
        // Launching through the launcher lets the return trigger the refresh registered in
        // onCreate; if the launcher is still null, nothing is launched.
        expenseReportLoginLauncher?.launch(intent, options)
    }
}
