/*
 * Renders the problem-report screen for one request. It shows a top bar with an optional dial
 * action, a summary block that leads to report history, and a list of question options. Tapping an
 * option refreshes data, then lets the view model choose whether to open the cancel sheet, the
 * return sheet or an issue report. Everything is drawn from the view model's uiState, which loads
 * once on entry and again before each option tap is acted on. Local state holds the shared sheet
 * title and a flag that ignores option taps while a check is running.
 */
package com.business.globalexpress.ui.screen.reportproblem

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCustomerServicePhoneClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventOrderSuccessCancelled
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventOrderSuccessReturned
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemReportHistoryViewed
import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj
import com.business.globalexpress.data.model.api.api_obj.QuestionObj
import com.business.globalexpress.ui.components.bottomsheet.CancelOrderBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.ReturnOrderBottomSheet
import com.business.globalexpress.ui.components.reportproblem.ReportProblemBlock
import com.business.globalexpress.ui.components.reportproblem.ReportProblemItem
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.AppBarStyle
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReportProblemScreen(
    modifier: Modifier = Modifier,
    model: ReportProblemViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onReportHistoryClick: () -> Unit,
    goToIssueReport: (IssueReportObj) -> Unit,
    goToDetail: (Int, QuestionDataObj, String) -> Unit,
) {
    // Delegated with by, so every read of uiState, including reads inside launched coroutines,
    // returns the state's current value rather than a copy taken at composition.
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Shared by both sheets and set from the tapped option before recheckActions runs, so
    // whichever sheet opens is titled with that option's text.
    var bottomSheetTitle by remember { mutableStateOf("") }
    // With skipHalfExpanded, show() moves the sheet straight from hidden to expanded.
    val cancelBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val returnBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Set to false when an option is tapped and back to true only in onCheckComplete, so options
    // stay inert until the view model reports that its check has finished.
    var isNotProcessing by remember { mutableStateOf(true) }

    // The Unit key runs this once when the screen enters composition, not on recomposition; the
    // Boolean that getData returns is not used here.
    LaunchedEffect(Unit) {
        model.getData(model.requestId)
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                onNavigationClick = onNavigateUp,
                onMoreActionClick = if (uiState.isPhone == true) {
                    {
                        // Uri.encode escapes the phone text so the tel: URI stays well formed.
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call.
                        val intent = Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:${Uri.encode(uiState.phoneInfo)}")
                        )
                        setMixpanelEventCustomerServicePhoneClicked(
                            "即時快遞",
                            uiState.title ?: ""
                        )
                        // startActivity throws ActivityNotFoundException when nothing can handle
                        // the intent; catching it turns the tap into a no-op instead of a crash.
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No app on this device can open the dialer.
                        }
                    }
                } else {
                    // Any value of isPhone other than true, including null, supplies no action.
                    null
                },
                title = stringResource(id = R.string.globalexpress_report_problem_title),
                style = AppBarStyle(
                    moreActionIcon = R.drawable.globalexpress_icon_support
                )
            )
        },
        content = {
            ReportProblemScreenContent(
                modifier = Modifier.padding(it),
                title = uiState.title ?: "",
                showIdTxt = uiState.showIDTxt ?: "",
                unreadCount = uiState.unreadCount ?: 0,
                hasQuestionData = uiState.questionDataList != null,
                questionList = uiState.questionList,
                onOptionClick = if (isNotProcessing) {
                    { index ->
                        isNotProcessing = false
                        coroutineScope.launch {
                            // The refresh finishes before the decision is made, and its result is
                            // passed on as isStatusIdUpdated so recheckActions works from current
                            // data.
                            val isHasData = model.getData(model.requestId)
                            // Reads questionList after the refresh; a null list or a null
                            // questName gives an empty title.
                            bottomSheetTitle = uiState.questionList?.get(index)?.questName.orEmpty()
                            model.recheckActions(
                                option = index,
                                isStatusIdUpdated = isHasData,
                                showCancelSheet = { cancelBottomSheetState.show() },
                                showReturnSheet = { returnBottomSheetState.show() },
                                goToIssueReport = goToIssueReport,
                                onCheckComplete = {
                                    isNotProcessing = true
                                },
                            )
                        }
                    }
                } else {
                    {}
                },
                onReportHistoryClick = {
                    // A single question data entry opens its detail directly
                    val questionData = model.checkIsSingleQuestionDataList()
                    if (questionData != null) {
                        // A single entry skips the history list and opens its detail, passing
                        // requestId converted to Int.
                        goToDetail(model.requestId.toInt(), questionData, uiState.title ?: "")
                    } else {
                        // Reached whenever checkIsSingleQuestionDataList returns null, so the full
                        // history list opens.
                        onReportHistoryClick()
                    }
                },
            )
        }
    )

    // The cancel sheet is composed only while uiState holds cancelIndex data; showing it still
    // needs cancelBottomSheetState.show() from recheckActions.
    uiState.cancelIndex?.let {
        CancelOrderBottomSheet(
            sheetState = cancelBottomSheetState,
            title = bottomSheetTitle,
            message = it.subtitle,
            cancelList = it.cancelList,
            confirmText = it.btnText,
            isFree = it.showCancelList ?: false,
            onConfirm = { cancelObj ->
                coroutineScope.launch {
                    // The completion lambda navigates up first and then logs the event. cancelPaid
                    // is true unless cancelFee is exactly 0: a fee of 50 gives true, 0 gives
                    // false, and a null fee or null cancelIndex also gives true.
                    model.cancelOrder(model.requestId, cancelObj) {
                        onNavigateUp()
                        setMixpanelEventOrderSuccessCancelled(
                            cancelPaid = uiState.cancelIndex?.cancelFee != 0,
                            orderState = uiState.title ?: "",
                            serviceType = "即時快遞",
                        )
                    }
                    // Runs in the same coroutine after cancelOrder returns, so the sheet hides
                    // only once the cancel call has come back.
                    cancelBottomSheetState.hide()
                }
            },
        )
    }

    // Same pattern as the cancel sheet: composed only while returnIndex is non-null and opened by
    // recheckActions.
    uiState.returnIndex?.let {
        ReturnOrderBottomSheet(
            sheetState = returnBottomSheetState,
            title = bottomSheetTitle,
            message = it.subtitle,
            confirmBtnText = it.btnText ?: "",
            onConfirm = {
                coroutineScope.launch {
                    model.returnOrder(model.requestId) {
                        setMixpanelEventOrderSuccessReturned("即時快遞")
                        onNavigateUp()
                    }
                    // Hidden only after returnOrder returns, in the same coroutine.
                    returnBottomSheetState.hide()
                }
            }
        )
    }
}

@Composable
fun ReportProblemScreenContent(
    modifier: Modifier = Modifier,
    title: String,
    showIdTxt: String,
    unreadCount: Int,
    hasQuestionData: Boolean,
    questionList: List<QuestionObj>? = null,
    onOptionClick: (Int) -> Unit,
    onReportHistoryClick: () -> Unit,
) {
    // This 16dp padding is added inside the Scaffold's content padding passed in through modifier.
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        // Report Problem Block
        ReportProblemBlock(
            modifier = Modifier,
            idTxt = showIdTxt,
            titleTxt = title,
            unreadText = unreadCount,
            hasData = hasQuestionData,
            onReportHistoryClick = {
                onReportHistoryClick()
                setMixpanelEventProblemReportHistoryViewed(
                    "即時快遞",
                    title,
                    unreadCount
                )
            },
        )

        // Report Problem Item List
        LazyColumn(
            modifier = Modifier,
            content = {
                questionList?.forEachIndexed { index, obj ->
                    item {
                        // Each item reports its position in questionList, which is the index the
                        // screen later uses to look up the tapped question's name.
                        ReportProblemItem(
                            text = obj.questName.orEmpty(),
                            onClick = {
                                onOptionClick(index)
                            },
                        )

                        // Draws dividers only between items: with three questions, dividers follow
                        // indexes 0 and 1 but not 2.
                        if (index < questionList.size - 1) {
                            Divider()
                        }
                    }
                }
            }
        )
    }
}

@Preview
@Composable
private fun ReportProblemScreenPreview() {
    // Three sample options with a non-zero unread count, so the preview shows the full list and
    // the unread badge path.
    val questionList = listOf(
        QuestionObj(questName = "沒有收到件"),
        QuestionObj(questName = "物件有損毀"),
        QuestionObj(questName = "其他"),
    )
    Surface {
        ReportProblemScreenContent(
            title = "已完成配送",
            showIdTxt = "訂單編號：12345",
            unreadCount = 2,
            hasQuestionData = true,
            questionList = questionList,
            onOptionClick = {},
            onReportHistoryClick = {},
        )
    }
}
