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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.myTypography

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

/**請求備註*/
@Composable
fun RideReserveRemarkUi(
    rideReserveTitle: String?,
    rideReserveRemark: List<String>?
) {
    Row(
        modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.common_title_requirement),
            style = myTypography.body2
        )
        // The column fills the space left beside the fixed label, so the title and remarks stack
        // to its right.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty title takes the else branch below.
            if (!rideReserveTitle.isNullOrEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The spacer takes 30% of the row's width, and the title fills the rest,
                    // right-aligned.
                    Spacer(modifier = Modifier.fillMaxWidth(0.3f))
                    Text(
                        text = rideReserveTitle,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.End,
                        style = myTypography.body2
                    )
                }
                // With a title present, the remarks appear only when the list is non-null and
                // non-empty.
                if (!rideReserveRemark.isNullOrEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A 10% width spacer indents the remark list.
                        Spacer(
                            modifier = Modifier.fillMaxWidth(0.1f)
                        )
                        SetRequireUiView(rideReserveRemark)
                    }
                }
            } else {
                // Without a title, the remarks render whenever the list is non-null, so an empty
                // list still produces a row holding only the spacer.
                rideReserveRemark?.let {
                    Row(
                        // Measures the row as-is and places its content at the origin
                        modifier = Modifier.layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            return@layout layout(placeable.width, placeable.height) {
                                placeable.placeRelative(0, 0)
                            }
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Spacer(
                            modifier = Modifier.fillMaxWidth(0.1f)
                        )
                        SetRequireUiView(rideReserveRemark)
                    }
                }
            }
        }
    }
}
