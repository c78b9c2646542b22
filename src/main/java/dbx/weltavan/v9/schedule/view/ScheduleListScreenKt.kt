package dbx.weltavan.v9.schedule.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportViewEditClicked
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.schedule.mvvm.ScheduleReadType
import dbx.weltavan.v9.schedule.mvvm.ScheduleViewModel

@Composable
fun ScheduleListScreen(
    viewModel: ScheduleViewModel,
    toCancel: (Int) -> Unit,
    callPhone: (Int) -> Unit,
    startDriverCertified: (Int) -> Unit,
    titleBarCallBack: () -> Unit,
    onRouteClick: (String) -> Unit = {},
    onDetailClick: (String) -> Unit = {},
    errorMsgUi: (String) -> Unit,
    startDriverInfo: (Int) -> Unit,
    onLaunchWebViewClick: (url: String) -> Unit,

    ) {

    val state = viewModel.uiState.collectAsState()
    val loadApiState = viewModel.loadApiState.collectAsState()
    // Holds the driver index from setDriverIndex so it is still known when isShowDriverDetails
    // turns on. It starts at 0 if no driver has been picked yet.
    val selectedDriver = remember { mutableStateOf(0) }
    val columnColor = transparent

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WhiteTopAppBar(
            titleBarText = stringResource(id = R.string.common_title_my_reservation),
            showBackIcon = true,
            backAction = titleBarCallBack
        )

        ScheduleScreen(
            loadApiState = loadApiState,
            modifier = Modifier,
            scheduleList = currentUiState(state).scheduleData,
            isManualUpdate = currentUiState(state).isManualUpdate,
            startDriverCertified = startDriverCertified,
            toCancel = toCancel,
            callPhone = callPhone,
            getScheduleData = {
                viewModel.getScheduleData(readType = ScheduleReadType.MANUAL_UPDATE.value)
            },
            resetLoadApiState = {
                viewModel.resetLoadingState()
            },
            onRouteClick = onRouteClick,
            onDetailClick = onDetailClick,
            onErrorMsgReceived = errorMsgUi,
            showToast = { _: WeltaVanV9Toast -> },
            setDriverIndex = { index ->
                viewModel.getDriverInfo(index)
                selectedDriver.selectDriverIndex(index)
            },
            onLaunchWebViewClick = { url ->
                setMixpanelEventForAirportViewEditClicked()
                onLaunchWebViewClick(url)
            }
        )

        // System back goes to the same callback as the top bar back icon, so both leave the screen
        // the same way.
        BackHandler { titleBarCallBack() }

    }

    // While a manual update runs, an empty transparent Surface fills the screen over the list.
    if(currentUiState(state).isManualUpdate) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = columnColor
        ) {
        }
    }

    // Re-evaluated on each recomposition with the latest isAutoUpdate.
    SetAutoUpdateView(autoReload = currentUiState(state).isAutoUpdate)

    // Calling startDriverInfo here runs it during composition, and clearing the flag keeps the
    // next recomposition from opening the driver screen again. The index used is the last one
    // stored through setDriverIndex.
    if (currentUiState(state).isShowDriverDetails) {
        startDriverInfo(selectedDriver.selectedDriverIndex())
        currentUiState(state).isShowDriverDetails = false
    }
}

private fun MutableState<Int>.selectedDriverIndex() = this.value
private fun MutableState<Int>.selectDriverIndex(index: Int) {
    this.value = index
}
