package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle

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
    // Keyed on the fragment and holder, so recomposition keeps the same effect instance.
    val sheetSyncEffect = remember(this, sheetStateHolder) {
        RideSettingSheetSyncEffect(this, sheetStateHolder)
    }
    // Keyed on Unit, so the sync runs once on entering composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit, sheetSyncEffect)

    // Collection stops while the lifecycle is below STARTED.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder

    // Gets the State holder rather than its value, so the effect can read the latest state without
    // being re-created.
    val tutorialEffect = remember(composeView, uiStateHolder) {
        RideSettingTutorialEffect(composeView = composeView, uiState = uiStateHolder)
    }
    // Restarts each time showTutorial flips.
    LaunchedEffect(uiState.showTutorial, tutorialEffect)

    // The two screens are exclusive: while the tutorial shows, RideSettingScreen leaves
    // composition.
    if (uiState.showTutorial) {
        RideSettingTutorialScreen(
            topBarHeight = statusBarHeight,
            callCarType = uiState.callCarType?.value,
            callback = remember(this) {
                // Remembered per fragment so the callback stays the same instance across
                // recompositions.
                RideSettingCallback3(this)
            },
        )
    } else {
        RideSettingScreen(
            uiStateModel = viewModel,
            topBarHeight = statusBarHeight,
            onBackClick = remember(this) {
                RideSettingCallback4(this)
            },
            onCallCarInNewView = remember(this) {
                RideSettingCallback5(this)
            },
            onShowPopupPanel = remember(this) {
                RideSettingCallback6(this)
            },
            onCallCarByOutside = remember(this) {
                RideSettingCallback7(this)
            },
            onBookLaterClicked = remember(this) {
                RideSettingCallback8(this)
            },
            onLocateClicked = {
                locationAction()
                viewModel.drawEstimatedRouteOnMap()
                viewModel.onLocateClicked(LocationManagerHelper.isLocationEnabled(requireContext()))
            },
            onPayClicked = remember(this) {
                RideSettingCallback10(this)
            },
            onMyLocationClicked = remember(this) {
                RideSettingCallback11(this)
            },
            onAddressClicked = remember(this) {
                RideSettingCallback12(this)
            },
            onJumpToEditRemark = remember(this) {
                RideSettingCallback13(this)
            },
            onIncreasePrice = remember(this) {
                RideSettingCallback14(this)
            },
            onPriceOfferChanged = remember(this) {
                RideSettingCallback15(this)
            },
            sheetState = sheetState,
            onSheetStateChange = remember(sheetStateHolder) {
                // Gets the same saveable holder as the sync effect, so sheet changes survive
                // recreation.
                RideSettingCallback16(sheetStateHolder)
            },
        )
    }
}
