/*
 * Shows one reported issue from the view model's uiState: a title with a colored status badge, the
 * creation time, an optional reply, the description, a horizontal strip of photos and an optional
 * warning block. ReportedIssueDetailScreen collects the state, asks the view model to mark the
 * issue read when the loaded question object changes, and holds the full-screen photo state.
 * ReportedIssueDetailScreenContent holds no state and reports photo taps through onPhotoClick,
 * which stores the URL and opens DeliveryPictureFullScreenDialog. Two previews render the content
 * with a processing sample and a replied sample.
 */
package com.business.globalexpress.ui.screen.reportedissuedetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj
import com.business.globalexpress.data.model.api.enum_.SpecialType
import com.business.globalexpress.ui.components.common.StatusBadge
import com.business.globalexpress.ui.components.common.StatusBadgeType
import com.business.globalexpress.ui.components.common.WarningTextBlock
import com.business.globalexpress.ui.components.dialog.DeliveryPictureFullScreenDialog
import com.business.globalexpress.ui.components.reportedissuedetail.IssueResponseBlock
import com.business.globalexpress.ui.components.reportedissuedetail.ReportedIssuePhotoItem
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.h6
import com.business.globalexpress.ui.theme.subtitle_1
import com.weltavan.compose.ui.components.common.AppBar
import org.koin.androidx.compose.koinViewModel

/**
 * Renders the Scaffold with an app bar whose navigation click calls onNavigateUp, and draws the
 * content only once uiState holds a non-null questionDataObj.
 */
@Composable
fun ReportedIssueDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: ReportedIssueDetailViewModel = koinViewModel(),
    onNavigateUp: () -> Unit
) {
    // These are held with remember only, so they survive recomposition but are reset when the
    // composable leaves the composition.
    var showFullScreen by remember { mutableStateOf(false) }
    // Keeps the last tapped URL after the dialog closes; the next tap overwrites it before the
    // dialog is shown again.
    var selectedUrl by remember { mutableStateOf("") }

    // Each emission of the view model's state flow triggers a recomposition with the new uiState.
    val uiState by viewModel.uiState.collectAsState()
    val questionDataObj = uiState.questionDataObj

    // Keyed on questionDataObj, so the effect restarts whenever the object changes, including the
    // first composition while it may still be null, in which case isRead and trackId are passed as
    // null.
    LaunchedEffect(questionDataObj) {
        // mark message as read
        viewModel.setReportedIssueRead(
            isRead = uiState.questionDataObj?.isRead,
            requestId = viewModel.requestId,
            trackId = uiState.questionDataObj?.trackId
        )
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                title = stringResource(id = R.string.globalexpress_report_problem_reported_problem_title),
                onNavigationClick = onNavigateUp
            )
        }
    ) { innerPadding ->
        uiState.questionDataObj?.let { questionDataObj ->
            ReportedIssueDetailScreenContent(
                modifier = Modifier.padding(innerPadding),
                questionDataObj = questionDataObj,
                onPhotoClick = { photoUrl ->
                    selectedUrl = photoUrl
                    showFullScreen = true
                }
            )
        }
        // Sits outside the null check so it is composed even before data arrives; its visibility
        // depends only on showFullScreen.
        DeliveryPictureFullScreenDialog(
            imgUrl = selectedUrl,
            show = showFullScreen,
            onClose = { showFullScreen = false },
        )
    }
}

/**
 * Lays out all sections from the given object; nullable text fields fall back to empty strings,
 * and optional sections are skipped.
 */
@Composable
fun ReportedIssueDetailScreenContent(
    modifier: Modifier = Modifier,
    questionDataObj: QuestionDataObj,
    onPhotoClick: (String) -> Unit
) {
    // The whole column scrolls vertically, while the photo LazyRow below scrolls horizontally, so
    // the two scroll axes do not conflict.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = questionDataObj.title ?: "",
                style = h6,
            )

            // Picks the badge colors by matching the object's type against each SpecialType value;
            // a null or unmatched type falls back to LIGHT_GREEN_GREEN.
            val type = SpecialType.values().firstOrNull { it.value == questionDataObj.type }
                ?: SpecialType.LIGHT_GREEN_GREEN
            // The badge appears whenever status is non-null, even if the string is empty.
            questionDataObj.status?.let {
                StatusBadge(
                    type = StatusBadgeType.CUSTOM,
                    statusText = it,
                    textColor = type.textColor,
                    backgroundColor = type.background,
                    modifier = Modifier.padding(start = 4.dp),
                )
            }
        }

        // The creation time is shown exactly as the string it receives, with no date parsing or
        // formatting.
        Text(
            text = questionDataObj.createDateTime ?: "",
            modifier = Modifier.padding(
                start = 16.dp,
                top = 4.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
            color = gray700,
            style = body_2,
        )

        // The reply block is shown only when response has non-whitespace text, so the processing
        // preview's empty response hides it.
        if (!questionDataObj.response.isNullOrBlank()) {
            IssueResponseBlock(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp
                ),
                responseContent = questionDataObj.response,
                date = questionDataObj.responseDateTime ?: "",
            )
        }

        // Separates the header and reply from the description section.
        Divider(modifier = Modifier.padding(horizontal = 12.dp))

        Text(
            text = stringResource(id = R.string.globalexpress_reported_issue_detail_descr_title),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 4.dp
            ),
            style = subtitle_1,
        )

        Text(
            text = questionDataObj.content ?: "",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = gray700,
            style = body_1,
        )

        // A null or empty photo list produces no row and no extra top padding.
        questionDataObj.imgData?.let { photoList ->
            if (photoList.isNotEmpty()) {
                LazyRow(modifier = Modifier.padding(top = 8.dp)) {
                    // Each URL becomes its own item so edge padding can depend on the index: with
                    // three photos, index 0 gets start 16 and end 12, index 1 gets start 0 and end
                    // 12, and index 2 gets start 0 and end 16; a single photo gets 16 on both
                    // sides.
                    photoList.forEachIndexed { index, photoUrl ->
                        item {
                            ReportedIssuePhotoItem(
                                modifier = Modifier
                                    .padding(
                                        start = if (index == 0) 16.dp else 0.dp,
                                        end = if (index < photoList.size - 1) 12.dp else 16.dp,
                                    )
                                    .clickable {
                                        // Passes the URL up to the caller, which in
                                        // ReportedIssueDetailScreen stores it and opens the
                                        // full-screen dialog.
                                        onPhotoClick(photoUrl)
                                    },
                                url = photoUrl,
                            )
                        }
                    }
                }
            }
        }

        // Shown whenever specialContent is non-null, even if it is blank, unlike the reply block's
        // blank check.
        questionDataObj.specialContent?.let { specialContent ->
            WarningTextBlock(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
                text = specialContent
            )
        }
    }
}

/**
 * With an empty response, null imgData and null specialContent, this preview shows only the
 * header, the time and the description.
 */
@Preview(showBackground = true)
@Composable
private fun ReportedIssueDetailContentPreview_Processing() {
    Surface {
        ReportedIssueDetailScreenContent(
            questionDataObj = QuestionDataObj(
                trackId = 1234,
                status = "Processing",
                createDateTime = "04/12/2022, 00:36:11",
                response = "",
                responseDateTime = null,
                title = "Package tracking cannot be found",
                content = "This package is not displayed in track",
                specialContent = null,
                imgData = null,
            ),
            onPhotoClick = {}
        )
    }
}

/**
 * Fills every optional field, including three photos, so the reply block, the photo strip padding
 * and the warning block all render.
 */
@Preview(showBackground = true)
@Composable
private fun ReportedIssueDetailContentPreview_Replied() {
    Surface {
        ReportedIssueDetailScreenContent(
            questionDataObj = QuestionDataObj(
                trackId = 5678,
                status = "Replied",
                createDateTime = "04/12/2022, 00:36:11",
                response = "We will tell you the process of handling the complaint after inspecting the product fault. If you need further assistance, please leave a message for us again or call the customer service number.\n" +
                        "Thank you for making Example Courier your first choice, we are providing more and better services to our customers.",
                responseDateTime = "04/12/2022, 00:36:11",
                title = "Package tracking cannot be found",
                content = "This package is not displayed in track",
                specialContent = "rder Turnaround Support : Our logistics department can be reached at 555-0100 or via email at logistics@mail.example.",
                imgData = listOf(
                    "https://images.example/photos/osd_photo_20221110095744.png",
                    "https://images.example/photos/osd_photo_20221110095744.png",
                    "https://images.example/photos/osd_photo_20221110095744.png"
                ),
            ),
            onPhotoClick = {}
        )
    }
}
