/*
 * Runs the point management flow as a three-destination Compose NavHost: a point list, a per-type
 * detail screen and a T points account inquiry. A shared PointManagementViewModel supplies one
 * state object to the list and detail screens. Its one-shot effects are collected here and turned
 * into navigation calls or calls on PointManagementHostActions, which handles dialogs, toasts and
 * external screens. The inquiry destination gets its own view model, whose state and errors are
 * handled inside that destination.
 */
package dbx.weltavan.v9.point.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTPointDetailViewed
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.point.PointManagementEffect
import dbx.weltavan.v9.point.PointManagementViewModel
import dbx.weltavan.v9.point.detail.PointDetailDestination
import dbx.weltavan.v9.point.inquiry.TPointsAccountInquiryScreen
import dbx.weltavan.v9.point.inquiry.TPointsInquiryViewModel
import dbx.weltavan.v9.point.list.PointListScreen
import org.koin.androidx.compose.koinViewModel
import androidx.navigation.NavHostController

/**
 * Route names; the detail route is registered below as "pointDetail/{pointType}", so navigation to
 * it must append the point type's int value.
 */
private const val LIST_ROUTE = "pointList"
private const val DETAIL_ROUTE = "pointDetail"
private const val T_POINTS_INQUIRY_ROUTE = "tPointsInquiry"
private const val POINT_TYPE_ARGUMENT = "pointType"

@Composable
fun PointManagementNavGraph(
    navController: NavHostController,
    hostActions: PointManagementHostActions,
    openSinoPacOnStart: Boolean,
    viewModel: PointManagementViewModel = koinViewModel()
) {
    val state by viewModel.uiState.collectAsState()

    // Keyed on the flag, so the SinoPac target opens once when the flag is true and is not
    // reopened on later recompositions with the same value.
    LaunchedEffect(openSinoPacOnStart) {
        if (openSinoPacOnStart) viewModel.openSinoPacTarget()
    }
    // The collector lives as long as this composable and restarts only if the view model or
    // controller instance changes.
    LaunchedEffect(viewModel, navController) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is PointManagementEffect.NavigateToDetail -> {
                    // Builds the concrete detail route from the type's int value, e.g. a value of
                    // 3 gives "pointDetail/3", which the IntType argument below parses back.
                    navController.navigate("$DETAIL_ROUTE/${effect.pointType.value}")
                }
                PointManagementEffect.NavigateBack -> navController.navigateUp()
                is PointManagementEffect.OpenBinding -> hostActions.openBinding(effect.setting) { viewModel.loadSettings(true) }
                is PointManagementEffect.OpenRules -> hostActions.openRules(effect.url, effect.titleType)
                is PointManagementEffect.ShowToast -> hostActions.showToast(effect.message)
                PointManagementEffect.ShowSaveSuccess -> hostActions.showSaveSuccess()
                PointManagementEffect.ShowUnbindSuccess -> hostActions.showUnbindSuccess()
                is PointManagementEffect.ShowHint -> hostActions.showHint(effect.message)
                // The confirm action is passed as a view model method reference, so the user's
                // choice flows back into the view model.
                PointManagementEffect.ShowBindCardDialog -> hostActions.showBindCardDialog(viewModel::onBindCardConfirmed)
                PointManagementEffect.ShowUnactivatedCardDialog -> hostActions.showUnactivatedCardDialog()
                // As with binding, finishing the OTP step triggers a forced settings reload.
                PointManagementEffect.ShowGoToSinoPacOtpDialog -> hostActions.showGoToSinoPacOtpDialog {
                    viewModel.loadSettings(true)
                }
                PointManagementEffect.ShowCardApplyingDialog -> hostActions.showCardApplyingDialog()
                is PointManagementEffect.LaunchSinoPacIdentityVerification -> {
                    hostActions.launchSinoPacIdentityVerification(effect.mobile, viewModel::onSinoPacIdentityVerified)
                }
                is PointManagementEffect.LaunchBindSuccess -> hostActions.launchBindSuccess(effect.ncpmObj)
                is PointManagementEffect.LaunchBindFailed -> hostActions.launchBindFailed(effect.result)
            }
        }
    }

    // Forward navigation slides the new screen in from the right edge (offset equals full width)
    // and the old one out to the left over 300 ms; back navigation mirrors this.
    NavHost(
        navController = navController,
        startDestination = LIST_ROUTE,
        enterTransition = { slideInHorizontally(animationSpec = tween(300)) { it } },
        exitTransition = { slideOutHorizontally(animationSpec = tween(300)) { -it } },
        popEnterTransition = { slideInHorizontally(animationSpec = tween(300)) { -it } },
        popExitTransition = { slideOutHorizontally(animationSpec = tween(300)) { it } },
    ) {
        composable(LIST_ROUTE) {
            PointListScreen(
                uiState = state.pointList,
                onBackClick = hostActions::finishFlow,
                onPointClick = { item -> viewModel.onPointClicked(item.type) },
                onRulesClick = viewModel::openListRules,
            )
        }
        composable(
            route = "$DETAIL_ROUTE/{$POINT_TYPE_ARGUMENT}",
            arguments = listOf(navArgument(POINT_TYPE_ARGUMENT) { type = NavType.IntType }),
        ) { backStackEntry ->
            val pointType = PointType.valueOf(backStackEntry.arguments?.getInt(POINT_TYPE_ARGUMENT))
            // Keyed on isLoaded as well, so a detail opened before settings finish loading is
            // selected once loading completes.
            LaunchedEffect(pointType, state.isLoaded) {
                if (pointType != null && state.isLoaded) viewModel.selectDetail(pointType)
            }
            PointDetailDestination(
                state = state.detail?.takeIf { it.type == pointType },
                type = state.unbindPointType,
                onBackClick = { navController.navigateUp() },
                onSinoPacDiscountChange = viewModel::updateSinoPacDiscount,
                onHappyGoDiscountChange = viewModel::updateHappyGoDiscount,
                onHappyGoDiscountTypeChange = viewModel::updateHappyGoDiscountType,
                onCtbcDiscountChange = viewModel::updateCtbcDiscount,
                onAsiaMilesRewardChange = viewModel::updateAsiaMilesReward,
                onAccountInquiryClick = {
                    setMixpanelEventForTPointDetailViewed()
                    navController.navigate(T_POINTS_INQUIRY_ROUTE)
                },
                onRulesClick = viewModel::openDetailRules,
                onUnbindClick = viewModel::requestUnbind,
                onDismissUnbind = viewModel::dismissUnbind,
                onConfirmUnbind = viewModel::confirmUnbind,
            )
        }
        composable(T_POINTS_INQUIRY_ROUTE) {
            // Resolved inside the destination, so this view model is separate from the shared one
            // above.
            val inquiryViewModel: TPointsInquiryViewModel = koinViewModel()
            val inquiryState by inquiryViewModel.uiState.collectAsState()
            LaunchedEffect(inquiryViewModel) {
                // Inquiry errors are shown through the host's hint dialog rather than in the
                // screen itself.
                inquiryViewModel.errors.collect { hostActions.showHint(it) }
            }
            TPointsAccountInquiryScreen(
                selectedTab = inquiryState.selectedTab,
                isLoaded = inquiryState.isContentLoaded,
                earnedRecords = inquiryState.earnedRecords,
                redeemedRecords = inquiryState.redeemedRecords,
                currentMonthPoint = inquiryState.latestMonthTPoints,
                pointDetail = inquiryState.tPointsDetail,
                onTabSelect = inquiryViewModel::selectTab,
                onNavigateBack = { navController.navigateUp() },
                onNoticeClick = { hostActions.openExternalUrl(Constants.Http.POINTS_INFO_URL) }
            )
            // The inquiry screen has its own loading overlay, driven by its own view model and
            // independent of the shared one.
            if (inquiryState.isLoading) ProgressDialog()
        }
    }

    // Drawn after the NavHost, so it covers every destination while the shared state is loading.
    if (state.isLoading) ProgressDialog()
}
