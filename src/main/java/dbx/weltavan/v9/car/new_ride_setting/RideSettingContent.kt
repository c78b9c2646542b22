package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState

/**
 * Root content composable for [RideSettingFragment].
 *
 * Shows the tutorial screen while the UI state asks for it, otherwise the ride setting screen.
 */
@Composable
internal fun RideSettingFragment.RideSettingContent(
    composeView: ComposeView,
    statusBarHeightPx: Int,
) {
    // Converts the pixel inset with the current density so the top bar lines up with the status
    // bar.
    val statusBarHeight = with(LocalDensity.current) { statusBarHeightPx.toDp() }

    // Sheet state forced onto the screen; kept across recreation.
    val sheetStateHolder = rememberSaveable { mutableStateOf<SheetState?>(null) }
    var sheetState by sheetStateHolder
    // Forced sheet states from the fragment are collected into the holder while the content is
    // composed.
    LaunchedEffect(Unit) {
        ForcedSheetStateCollection(this@RideSettingContent, sheetStateHolder).collectForcedSheetState()
    }

    // Collection stops while the lifecycle is below STARTED.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder

    // Gets the State holder rather than its value, so the updater reads the latest state without
    // being re-created.
    val tutorialFocusUpdater = remember(composeView, uiStateHolder) {
        RideSettingFragmentTutorialFocusUpdater(composeView = composeView, uiStateDelegate = uiStateHolder)
    }
    // Restarts each time showTutorial flips.
    LaunchedEffect(uiState.showTutorial) { tutorialFocusUpdater.updateFocus() }

    // Pages and dialogs the view model asks for (the screen itself shows the toasts).
    val viewStateHolder = viewModel.rideSettingViewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val toastState = remember { mutableStateOf(WeltaVanV9Toast()) }
    LaunchedEffect(viewStateHolder.value) {
        if (viewStateHolder.value is RideSettingViewState.ShowToast) return@LaunchedEffect
        handleRideSettingViewState(
            viewStateHolder, RideSettingFragmentPickTimeDialogAction(this@RideSettingContent),
            RideSettingFragmentReservationHintAction(this@RideSettingContent), RideSettingFragmentDeleteRemarkAction(this@RideSettingContent),
            context, RideSettingFragmentAutoInsertRemarkAction(this@RideSettingContent), viewModel, toastState,
        )
    }

    // The two screens are exclusive: while the tutorial shows, RideSettingScreen leaves
    // composition.
    if (uiState.showTutorial) {
        RideSettingTutorialScreen(
            topPadding = statusBarHeight,
            source = uiState.callCarType?.value,
            onFinish = remember(this) { RideSettingFragmentMarkTutorialAction(this) },
        )
    } else {
        RideSettingScreen(
            model = viewModel,
            topInset = statusBarHeight,
            onBackClick = remember(this) { RideSettingFragmentBackAction(this) },
            onSettingClick = remember(this) { RideSettingFragmentConfirmCallCarAction(this) },
            onPaymentClick = remember(this) { RideSettingFragmentPaymentAction(this) },
            onLocateClick = {
                locationAction()
                viewModel.drawEstimatedRouteOnMap()
                viewModel.onLocateClicked(LocationManagerHelper.isLocationEnabled(requireContext()))
            },
            onCarFareInfoClick = remember(this) { RideSettingFragmentCarFareInfoAction(this) },
            onMultipleClick = remember(this) { RideSettingFragmentMoreAction(this) },
            onRemarkClick = remember(this) { RideSettingFragmentNoteAction(this) },
            onSheetSettled = remember(this) { RideSettingFragmentSheetHeightListener(this) },
            state = sheetState,
            onSheetStateConsumed = remember(sheetStateHolder) {
                // Gets the same saveable holder as the collector, so sheet changes survive
                // recreation.
                RideSettingFragmentForcedSheetResetAction(sheetStateHolder)
            },
        )
    }
}
