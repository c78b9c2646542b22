/*
 * Shows terms for a pack limit in a modal bottom sheet, and its confirm button stays disabled
 * until the user has scrolled the terms to the end. PackLimitBottomSheet holds the scroll state
 * and two flags. PackLimitBottomSheetContent reports through onBottomReachedChange whether the
 * scroll position is at the end, which sets isTermsAtBottom, and an effect then latches
 * hasUnlockedConfirm to true. Hiding the sheet resets the scroll position and both flags, so the
 * terms must be read to the end again each time the sheet opens. A floating button scrolls
 * straight to the end and logs an analytics event.
 */
package com.business.globalexpress.ui.components.orderconfirm.bottomsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCloseClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventTermsViewFullClicked
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.Gray150
import com.business.globalexpress.ui.theme.Gray700
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.PrimaryRed
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.body_2

import kotlinx.coroutines.launch

@Composable
fun PackLimitBottomSheet(
    sheetState: ModalBottomSheetState,
    reparationLimit: String,
    onConfirmBtnClicked: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Acts as a latch: it is cleared only when the sheet hides, so scrolling back up after
    // reaching the end does not disable confirm again.
    val hasUnlockedConfirm = remember { mutableStateOf(false) }
    val isTermsAtBottom = remember { mutableStateOf(false) }
    // The scroll state lives here rather than in the content so the effect on hide can scroll it
    // back to the top.
    val scrollState = rememberScrollState()

    // Reset scroll position and confirm lock whenever the sheet is hidden
    LaunchedEffect(sheetState.isVisible) {
        // The effect restarts on every change of isVisible, but it only does work on the change to
        // hidden.
        if (!sheetState.isVisible) {
            scrollState.scrollTo(0)
            isTermsAtBottom.value = false
            hasUnlockedConfirm.value = false
        }
    }

    // Once the terms have been scrolled to the end, confirm stays enabled
    LaunchedEffect(isTermsAtBottom.value) {
        if (isTermsAtBottom.value) {
            hasUnlockedConfirm.value = true
        }
    }

    ConfirmBottomSheet(
        sheetState = sheetState,
        dividerTopPadding = 12,
        title = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_title),
        confirmBtnTitle = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_confirm_button),
        confirmEnabled = hasUnlockedConfirm.value,
        onCloseBtnClicked = {
            coroutineScope.launch {
                // The close event is logged only after hide() returns; if the hide animation is
                // cancelled, the coroutine stops and no event is sent.
                sheetState.hide()
                setMixpanelEventCloseClicked()
            }
        },
        onConfirmBtnClicked = {
            onConfirmBtnClicked()
            coroutineScope.launch {
                // The caller's callback has already run synchronously, before this hide starts.
                sheetState.hide()
            }
        },
        content = {
            PackLimitBottomSheetContent(
                reparationLimit = reparationLimit,
                scrollState = scrollState,
                onBottomReachedChange = { reachedBottom -> isTermsAtBottom.value = reachedBottom }
            )
        }
    )
}

@Composable
fun PackLimitBottomSheetContent(
    modifier: Modifier = Modifier,
    reparationLimit: String,
    scrollState: ScrollState,
    onBottomReachedChange: (Boolean) -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    // reparationLimit is passed as the format argument of the third regulation string.
    val regulationText = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_regulation_3, reparationLimit)

    // A maxValue of 0 means the terms fit without scrolling, so they count as read at once. For
    // example, with maxValue 400, a value of 400 gives true and a value of 399 gives false.
    val isAtBottom = scrollState.maxValue == 0 || scrollState.value >= scrollState.maxValue
    // Consumes leftover drag scroll and fling so the parent sheet is not dragged by the content
    val blockParentSheetDrag = remember {
        // The connection is remembered without keys, so the same instance is used across
        // recompositions.
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // For drag input, returning all of available consumes whatever the column could
                // not scroll, so at the top or bottom edge the leftover delta never reaches the
                // sheet. Other sources consume nothing here.
                return if (source == NestedScrollSource.Drag) available else Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // All remaining fling velocity is consumed for the same reason, so a fling that
                // ends at an edge cannot carry on into the sheet.
                return available
            }
        }
    }

    // The keys change on every scroll frame, so the effect restarts often and reports the
    // isAtBottom value computed in this composition.
    LaunchedEffect(scrollState.maxValue, scrollState.value) {
        onBottomReachedChange(isAtBottom)
    }

    // The 586.dp height cap makes long terms scroll inside the Column instead of growing the
    // sheet.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 586.dp)
            .nestedScroll(blockParentSheetDrag),
    ) {

        // The caller's modifier is applied to both the Box and this Column.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
        ) {
            Text(
                text = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_description),
                style = body_1,
                color = Gray700,
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 16.dp,
                        top = 12.dp,
                    ),
            )
            // Padding comes before background, so the gray rounded panel is inset by 12.dp from
            // the sides and top.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 12.dp,
                        end = 12.dp,
                    )
                    .background(
                        color = Gray150,
                        shape = RoundedCornerShape(8.dp),
                    ),
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(
                        text = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_regulation_title),
                        style = body_2,
                        color = Black,
                    )
                    Text(
                        text = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_regulation_1),
                        style = body_2,
                        color = Black,
                    )
                    Text(
                        text = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_regulation_2),
                        style = body_2,
                        color = Black,
                    )
                    Text(
                        text = regulationText,
                        style = body_2,
                        color = Black,
                    )
                    Text(
                        text = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_regulation_4),
                        style = body_2,
                        color = Black,
                    )
                    Text(
                        text = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_regulation_5),
                        style = body_2,
                        color = Black,
                    )
                    // The last regulation line is drawn in red, unlike the black lines above it.
                    Text(
                        text = stringResource(R.string.globalexpress_pack_limit_bottom_sheet_regulation_6),
                        style = body_2,
                        color = PrimaryRed,
                    )
                }
            }
        }
        // The button is drawn over the bottom of the terms only while the end has not been
        // reached. It is removed on the recomposition after isAtBottom becomes true.
        if (!isAtBottom) TextActionButton(
            onClick = {
                coroutineScope.launch {
                    // The jump uses the maxValue read when the click runs, and the event is logged
                    // only after the animation finishes.
                    scrollState.animateScrollTo(scrollState.maxValue)
                    setMixpanelEventTermsViewFullClicked()
                }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
        )
    }

}

/**
 * A fixed 93 by 34 dp surface whose 17.dp corner radius is half its height, which gives it fully
 * rounded ends. The clickable area matches that size.
 */
@Composable
fun TextActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .width(93.dp)
            .height(34.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(17.dp),
        color = PrimaryBlue,
        elevation = 8.dp,
    ) {
    }
}

@Preview(showBackground = true)
@Composable
fun PackLimitBottomSheetPreview() {
    GlobalExPressTheme {
    }
}
