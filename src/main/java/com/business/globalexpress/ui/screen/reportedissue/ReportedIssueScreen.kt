/*
 * Shows the list of issues the user has reported, inside a scaffold whose app bar navigates back.
 * The screen collects the view model's UI state and asks the model to load data once, on first
 * composition. It then passes the question list to a private content composable that draws one row
 * per entry. Clicking a row sends the model's request id, the clicked question and the order state
 * (an empty string when null) to the detail callback.
 */
package com.business.globalexpress.ui.screen.reportedissue

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj
import com.business.globalexpress.ui.components.reportedissue.ReportedIssueItem
import com.weltavan.compose.ui.components.common.AppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun ReportedIssueScreen(
    modifier: Modifier = Modifier,
    model: ReportedIssueViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    goToDetail: (Int?, QuestionDataObj, String) -> Unit,
) {
    // Collecting as state makes the screen recompose whenever uiState emits, so the list refreshes
    // once getData delivers results.
    val state = model.uiState.collectAsState()

    // The Unit key runs the load only when the effect first enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        model.getData()
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                onNavigationClick = onNavigateUp,
                title = stringResource(R.string.globalexpress_report_problem_reported_problem_title)
            )
        }
    ) { innerPadding ->
        ReportedIssueContent(
            modifier = Modifier.padding(innerPadding),
            list = state.value.questionObjList,
            onItemClick = { goToDetail(model.requestId, it, state.value.orderState ?: "") }
        )
    }
}

@Composable
private fun ReportedIssueContent(
    modifier: Modifier = Modifier,
    list: List<QuestionDataObj>?,
    onItemClick: (QuestionDataObj) -> Unit
) {
    LazyColumn(modifier = modifier) {
        // A null list leaves the column empty, and each entry is its own item, so its divider
        // scrolls with its row.
        list?.forEachIndexed { index, obj ->
            item {
                val title = obj.title ?: ""
                val content = obj.content ?: ""
                val hasAnswer = obj.status
                val category = obj.type
                // An unknown read status is shown as unread.
                val isRead = obj.isRead ?: false
                ReportedIssueItem(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    title = title,
                    content = content,
                    hasAnswer = hasAnswer,
                    category = category,
                    isRead = isRead,
                    onItemClick = { onItemClick(obj) }
                )
                // No divider after the last entry
                if (index != list.size - 1) {
                    Divider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun ReportedIssueContentPreview() {
    // The positional arguments follow the constructor's parameter order, while item1 uses named
    // arguments and leaves the rest at their defaults.
    val item0 = QuestionDataObj(
        null,
        "物件毀損",
        null,
        "2024/12/30 12:30",
        "已回覆",
        "退回物品有不明液體",
        null,
        "2024/06/01"
    )
    val item1 = QuestionDataObj(
        title = "物件毀損",
        content = "退回物品包裝破損",
        isRead = true
    )

    // Surface gives the preview a themed background and content color for the rows.
    Surface {
        ReportedIssueContent(
            list = listOf(item0, item1, item0, item1),
            onItemClick = {}
        )
    }
}
