/*
 * Hosts a two-page Compose navigation flow for a ride's expense report: the report screen and a
 * send-proof screen reached from it. Caller values (jobId, driverNumber, tripId, isBusiness,
 * isReceiptEnabled) are forwarded to both pages. ExpenseReportViewModel supplies the state,
 * handles the report actions and logs analytics. The send-proof page is reached only by navigating
 * from the report page, with viewModel.customerEmail in its route. It is left either by popping
 * back or by closing through the caller's callbacks.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import dbx.weltavan.v9.base.compose.navigation.Screen
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportBottomSheetUIModel
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportViewModel
import dbx.weltavan.v9.record.fragment.callcar.detail.view.ExpenseReportScreen
import dbx.weltavan.v9.record.fragment.callcar.detail.view.SendRideProofScreen

/**
 * 車資憑據頁面的導航圖
 * 處理「車資憑據」與「傳送憑據」頁面之間的導航
 */
@Composable
fun ExpenseReportNavGraph(
    navController: NavHostController,
    viewModel: ExpenseReportViewModel,
    jobId: String,
    driverNumber: String,
    tripId: Int,
    isBusiness: Boolean,
    isReceiptEnabled: Boolean,
    onScreenshotClick: () -> Unit,
    onCloseClick: () -> Unit,
    showButtonSheet: (ExpenseReportBottomSheetUIModel) -> Unit,
    showExpenseReportSuccessNotice: () -> Unit,
    expenseReportUrlClick: (url: String) -> Unit,
    modifier: Modifier = Modifier,
    onPageChange: (Int) -> Unit = {},
    showToastResId: (Int) -> Unit = {},
) {
    // Collecting here gives State holders that the report page reads through .value, so each new
    // uiState emission recomposes ExpenseReportScreen with the latest value.
    val uiState = viewModel.uiState.collectAsState()
    // loadingState is collected separately, so loading changes reach the screen on their own.
    val loadingState = viewModel.loadingState.collectAsState()

    // Host-wide transitions are all None, so only the per-page slides below animate, each over 250
    // ms. Going forward, the report page exits left to offset -width while send-proof enters from
    // +width. Popping reverses this. On a 1080 px wide screen, for example, the report page moves
    // from x=0 to x=-1080 as send-proof moves from 1080 to 0.
    NavHost(
        navController = navController,
        startDestination = Screen.ExpenseReport.route,
        modifier = modifier.background(white),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        // 車資憑據主頁面
        composable(
            route = Screen.ExpenseReport.route,
            exitTransition = {
                slideOutHorizontally(
                    targetOffsetX = { width -> -width },
                    animationSpec = tween(250)
                )
            },
            popEnterTransition = {
                slideInHorizontally(
                    initialOffsetX = { width -> -width },
                    animationSpec = tween(250)
                )
            }
        ) {
            // isBusiness is bound both as the initialization switch flag and into the page-view
            // analytics event. isReceiptEnabled is passed as showSendRideProofFlag. Tapping send
            // proof logs the trip receipt event first, then navigates with
            // viewModel.customerEmail. The send-proof page reads that email back as the nullable
            // "sendProofEmail" argument. On that page, onPress pops back to this screen, and its
            // close path calls the caller's onCloseClick before passing the page to onPageChange.
            ExpenseReportScreen(
                uiState = uiState.value,
                loadingState = loadingState.value,
                jobId = jobId,
                isVisible = true,
                onInitializeExpenseReportList = {
                    viewModel.initializeExpenseReportList(
                        expenseReportSwitchFlag = isBusiness,
                        showSendRideProofFlag = isReceiptEnabled
                    )
                },
                onExpenseReportClick = viewModel::handleExpenseReportClick,
                onHandleSendProofClick = { id ->
                    viewModel.handleSendProofClick(
                        jobId = id,
                        actualAmount = tripId
                    )
                },
                onDismissToast = viewModel::dismissToast,
                onBusinessExpensePageView = {
                    viewModel.analyticsTracker
                        .setAnalyticsEventBusinessExpensePageViewed(
                            jobId = jobId,
                            expenseReportSwitchFlag = isBusiness
                        )
                },
                onSendProofClick = {
                    viewModel.analyticsTracker
                        .setAnalyticsEventTripReceiptClicked(tripId, jobId)
                    navController.navigate(
                        Screen.SendProof.createRoute(viewModel.customerEmail)
                    )
                },
                onScreenshotClick = onScreenshotClick,
                showButtonSheet = showButtonSheet,
                showExpenseReportSuccessNotice = showExpenseReportSuccessNotice,
                onBackClick = onCloseClick,
                expenseReportUrlClick = expenseReportUrlClick,
                showToastResId = showToastResId,
            )
        }

        // 傳送憑據頁面
        composable(
            route = Screen.SendProof.route,
            arguments = Screen.SendProof.navArguments,
            enterTransition = {
                slideInHorizontally(
                    initialOffsetX = { width -> width },
                    animationSpec = tween(250)
                )
            },
            popExitTransition = {
                slideOutHorizontally(
                    targetOffsetX = { width -> width },
                    animationSpec = tween(250)
                )
            }
        ) { backStackEntry ->
            SendRideProofScreen(
                jobId = jobId,
                driverNumber = driverNumber,
                tripId = tripId,
                customEmail = backStackEntry.arguments?.getString("sendProofEmail"),
                onPress = {
                    navController.popBackStack()
                },
                onCloseClick = { page ->
                    onCloseClick()
                    onPageChange(page)
                },
                onPageChange = onPageChange,
            )
        }
    }
}
