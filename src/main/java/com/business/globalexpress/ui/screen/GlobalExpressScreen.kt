/*
 * Root composable that hosts the app's navigation graphs and draws four modal bottom sheets above
 * them: mission pop, API error, set time and a generic network-error confirm. It collects the view
 * model's state flows, and keyed effects open the matching sheet or start mission-pop polling when
 * those values change. The sheets are composed after the NavHost, so they draw over whatever
 * screen is showing. A remembered time-choice error value is shared by three parts: APIErrorHandle
 * sets it, SetTimeBottomSheet clears it, and the main flow graph receives its current value.
 */
package com.business.globalexpress.ui.screen

import android.net.Uri
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReserveClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventRightNowClicked
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.MissionPopPollingBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.SetTimeBottomSheet
import com.business.globalexpress.ui.components.common.APIErrorHandle
import com.business.globalexpress.ui.components.orderconfirm.TimeChoseBlockErrorType
import com.business.globalexpress.ui.navigation.graph.addMainFlowGraph
import com.business.globalexpress.ui.navigation.graph.addOrderGraph
import com.business.globalexpress.ui.navigation.graph.addPaymentGraph
import com.business.globalexpress.ui.navigation.graph.addReportGraph
import com.business.globalexpress.ui.navigation.graph.addWebViewGraph
import com.business.globalexpress.ui.navigation.graph.navigateToBindCardResult
import com.business.globalexpress.utils.TimeUtil
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj
import com.weltavan.compose.ui.components.common.ProgressDialog
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The controller defaults to a remembered nav controller, so callers need only pass one when they
 * must drive navigation from outside. The intentUri flow goes only to the payment graph.
 */
@Composable
fun GlobalExpressApp(
    modifier: Modifier = Modifier,
    model: MainGlobalViewModel = koinViewModel(),
    startDestination: String,
    controller: NavHostController = rememberNavController(),
    intentUri: MutableStateFlow<Uri?>,
    on55688TokenRefreshFail: () -> Unit,
    onFinishActivity: () -> Unit
) {
    val uiState by model.uiState.collectAsState()
    val isGBGReady by model.isGBGTokenReady.collectAsState()
    // Only the mission-pop show uses this scope. Every other show and hide uses the second scope.
    val scopeMissionPop = rememberCoroutineScope()
    val scope = rememberCoroutineScope()
    // With skipHalfExpanded set to true, show() moves each of these sheets straight from Hidden to
    // Expanded.
    val sheetStateMissionPop = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val sheetStateApiError = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val sheetStateSetTime = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val sheetStateConfirmSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val apiErrorCode by model.apiErrorCode.collectAsState()
    val isNetworkError by model.isNetworkError.collectAsState()
    // Null means no time-choice error. Because it is remembered, the value survives recomposition
    // but not leaving the composition.
    val mutableErrorTypeFlow = remember {
        mutableStateOf<TimeChoseBlockErrorType?>(null)
    }

    // This effect reruns each time the readiness flag changes. Polling starts only on a true
    // value, so a false-to-true flip starts it again.
    LaunchedEffect(isGBGReady) {
        if (isGBGReady) {
            model.startMissionPopPolling()
        }
    }

    // Any new non-null mission object opens the sheet. A change to null does nothing here, so this
    // effect never hides the sheet.
    LaunchedEffect(uiState.missionPopObj) {
        if (uiState.missionPopObj != null) {
            scopeMissionPop.launch {
                sheetStateMissionPop.show()
            }
        }
    }

    LaunchedEffect(apiErrorCode) {
        // The delegated value is copied to a local so the null check can smart-cast it. A code of
        // 0 is treated as no error. While the sheet is already visible, a new code does not reopen
        // it. The same code arriving twice does not rerun the effect, because the key has not
        // changed.
        val code = apiErrorCode
        if (code != null && code != 0 && !sheetStateApiError.isVisible) {
            scope.launch {
                sheetStateApiError.show()
            }
        }
    }

    LaunchedEffect(isNetworkError) {
        // A network error shows the generic confirm sheet rather than the code-based API error
        // sheet.
        if (isNetworkError && !sheetStateConfirmSheet.isVisible) {
            scope.launch {
                sheetStateConfirmSheet.show()
            }
        }
    }

    // The two loading flags are independent, so when both are true two progress dialogs are
    // composed.
    if (uiState.isLoading) {
        ProgressDialog()
    }

    if (uiState.isQuotationLoading) {
        ProgressDialog()
    }

    NavHost(
        navController = controller,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        // The error value is read here during composition, so a change to it recomposes this
        // screen and the graph gets the new value.
        addMainFlowGraph(
            navController = controller,
            mainGlobalViewModel = model,
            timeSheetState = sheetStateSetTime,
            timeChoseErrorType = mutableErrorTypeFlow.value,
            scope = scope,
            onFinishActivity = onFinishActivity
        )

        addOrderGraph(
            navController = controller,
            mainGlobalViewModel = model,
            errorSheetState = sheetStateApiError
        )

        addPaymentGraph(
            navController = controller,
            mainGlobalViewModel = model,
            intentUri = intentUri,
            onNavigateToBindCardResult = { isSuccess, data, message ->
                navigateToBindCardResult(controller, isSuccess, data as? BindCardDataObj, message)
            }
        )

        addReportGraph(
            navController = controller
        )

        addWebViewGraph(
            navController = controller,
            onNavigateToBindCardResult = { isSuccess, data, message ->
                navigateToBindCardResult(controller, isSuccess, data, message)
            }
        )
    }

    // Both buttons only hide the sheet. Neither one clears the network-error flag in the model.
    ConfirmBottomSheet(
        sheetState = sheetStateConfirmSheet,
        title = stringResource(R.string.globalexpress_common_error_bottom_sheet_title),
        message = stringResource(R.string.globalexpress_common_error_bottom_sheet_un_know_no_code_description),
        confirmBtnTitle = stringResource(R.string.globalexpress_common_error_bottom_sheet_un_know_button),
        onConfirmBtnClicked = {
            scope.launch { sheetStateConfirmSheet.hide() }
        },
        onCloseBtnClicked = {
            scope.launch {
                sheetStateConfirmSheet.hide()
            }
        },
        showCloseBtn = true,
    )

    // The duration is the upper limit times 60. For example, an upper limit of 120 gives 7200
    // seconds. If any link in the chain is missing, both values become null. The near and overdue
    // callbacks record which time error the main flow should show.
    APIErrorHandle(
        errorCode = apiErrorCode,
        sheetState = sheetStateApiError,
        onUserConfirm = {
            scope.launch {
                sheetStateApiError.hide()
            }
        },
        minutes = uiState.indexObj?.timeLimit?.lowerLimit?.limit,
        durationSeconds = uiState.indexObj?.timeLimit?.upperLimit?.limit?.times(60),
        onShowTimeSheet = {
            scope.launch {
                sheetStateSetTime.show()
            }
        },
        onUnSelectedCoupon = {
            model.setCouponData(null)
        },
        onTimeSheetNear = {
            mutableErrorTypeFlow.value = TimeChoseBlockErrorType.RserveNearError
        },
        onTimeSheetOverDue = {
            mutableErrorTypeFlow.value = TimeChoseBlockErrorType.RserveFarError
        },
        onClose = {}
    )

    // Immediate orders start at the earliest allowed time, rounded up to the next 0 or 5 minute
    val currentTime = if (uiState.isReserve) uiState.bookTime else {
        // The lower limit is added as minutes to the estimate calendar, or 0 when it is absent.
        // For example, an estimate of 14:02 with a lower limit of 30 becomes 14:32, which then
        // rounds to 14:35. Reserved orders skip this and show the stored book time as it is.
        val calendar = TimeUtil.getEstimateInstanceCalendar().apply {
            add(
                Calendar.MINUTE,
                uiState.indexObj?.timeLimit?.lowerLimit?.limit ?: 0
            )
        }
        TimeUtil.dateFormatForAPI.format(TimeUtil.setMinuteToNextZeroOrFive(calendar).time)
    }
    // Choosing a reservation clears the time error, stores the chosen time and then requests a
    // quotation. The tracking split expects a date and a time separated by a space. Without a
    // space, index 1 throws.
    SetTimeBottomSheet(
        sheetState = sheetStateSetTime,
        onSetReserve = {
            mutableErrorTypeFlow.value = null
            model.setTimeData(isReserve = true, bookTime = it)
            model.quotation()

            val timeStringList = it.split(" ")
            setMixpanelEventReserveClicked(
                serviceType = "即時快送",
                serviceDate = timeStringList[0],
                serviceTime = timeStringList[1]
            )
            scope.launch {
                sheetStateSetTime.hide()
            }
        },
        onClosed = {
            scope.launch {
                sheetStateSetTime.hide()
            }
        },
        bookTime = currentTime,
        timeLimit = uiState.indexObj?.timeLimit,
        onSetCurrent = {
            mutableErrorTypeFlow.value = null
            model.setTimeData(isReserve = false, bookTime = null)
            model.quotation()
            setMixpanelEventRightNowClicked(
                serviceType = "即時快送"
            )
            scope.launch {
                // Choosing "now" stores no book time and requests a new quotation before the sheet
                // is hidden.
                sheetStateSetTime.hide()
            }
        }
    )

    MissionPopPollingBottomSheet(
        sheetState = sheetStateMissionPop,
        obj = uiState.missionPopObj,
        onClose = {
            scope.launch {
                // Closing clears the model's mission object instead of hiding the sheet here. A
                // later non-null object then counts as a key change and reopens the sheet.
                model.clearMissionPopObj()
            }
        }
    )
}
