/*
 * Builds a modal bottom sheet with a title row, an optional close icon, an optional subtitle, a
 * caller-supplied content slot and an optional confirm/cancel button block. BaseBottomSheet wraps
 * ModalBottomSheetLayout and passes every parameter on to BaseSheetContent. BaseSheetContent hides
 * the sheet on back press while it is visible and clears focus when the sheet heads to Hidden. It
 * then hands the button texts and callbacks to ButtonArrangement, which lays them out in a row or
 * a column. The caller owns sheetState and opens the sheet through it, so this code and the caller
 * share the same visibility state.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.business.globalexpress.ui.theme.Gray700
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.h6
import com.weltavan.compose.ui.components.common.CommonNegativeButton
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import com.weltavan.compose.ui.components.common.FullWidthDivider
import kotlinx.coroutines.launch

/**
 * 此為用於 UI 展示的最底層畫面，負責包裹 `ModalBottomSheetLayout`。
 *
 * 其中 content 為可替換的 slot composable，提供自訂彈窗內容。
 */
@ExperimentalMaterialApi
@Composable
fun BaseBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    dividerTopMargin: Int? = 24,
    title: String,
    subtitle: String? = null,
    onCloseBtnClicked: () -> Unit,
    content: @Composable () -> Unit = {},
    positiveBtnText: String? = null,
    positiveBtnEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,
    negativeBtnText: String? = null,
    negativeBtnEnabled: Boolean = true,
    showCloseButton: Boolean = true,
    buttonArrangementType: ButtonArrangementType = ButtonArrangementType.Column,
    onCancelBtnClicked: () -> Unit,
) {
    // RectangleShape gives the sheet square corners. The trailing body lambda is empty, so this
    // layout draws only the scrim and the sheet over whatever the caller places around it.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RectangleShape,
        sheetContent = {
            BaseSheetContent(
                modifier = modifier.fillMaxWidth().imePadding(),
                sheetState = sheetState,
                dividerTopMargin = dividerTopMargin,
                title = title,
                subtitle = subtitle,
                onCloseBtnClicked = onCloseBtnClicked,
                content = content,

                positiveBtnText = positiveBtnText,
                positiveBtnEnabled = positiveBtnEnabled,
                onConfirmBtnClicked = onConfirmBtnClicked,

                negativeBtnText = negativeBtnText,
                negativeBtnEnabled = negativeBtnEnabled,
                showCloseButton = showCloseButton,
                buttonArrangementType = buttonArrangementType,
                onCancelBtnClicked = onCancelBtnClicked,

                )
        },
    ) {
    }
}

/**
 * 彈窗內容：標題、描述文字、自訂內容與按鈕區塊。
 * 彈窗顯示時，返回鍵將收起彈窗。
 */
@ExperimentalMaterialApi
@Composable
fun BaseSheetContent(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    dividerTopMargin: Int? = 24,
    title: String,
    subtitle: String? = null,
    onCloseBtnClicked: () -> Unit,
    content: @Composable () -> Unit = {},
    positiveBtnText: String? = null,
    positiveBtnEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,
    negativeBtnText: String? = null,
    negativeBtnEnabled: Boolean = true,
    showCloseButton: Boolean = true,
    buttonArrangementType: ButtonArrangementType = ButtonArrangementType.Column,
    onCancelBtnClicked: () -> Unit,
) {
    // hook
    val coroutineScope = rememberCoroutineScope()
    // The focus manager is captured during composition so the effect below can clear focus from a
    // coroutine.
    val focusManager = LocalFocusManager.current

    // The effect is keyed on targetValue, so it restarts each time the sheet starts moving to a
    // new state. Clearing focus as soon as the target becomes Hidden releases any text field in
    // content before the hide animation finishes, rather than only after it.
    LaunchedEffect(sheetState.targetValue) {
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            focusManager.clearFocus()
        }
    }

    // The handler is enabled only while the sheet is visible, so back presses on a hidden sheet go
    // to other handlers. hide() suspends while it animates, so it runs in the composable's own
    // scope, which is cancelled if this content leaves composition.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // view
    Column(
        modifier = modifier
            .padding(vertical = 16.dp).navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Giving the title weight(1f) lets it take all the width left by the close button, which
        // keeps the icon at the end edge. A long title wraps instead of pushing the icon out.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                style = h6,
            )
            if (showCloseButton) {
                // The 24dp circular clip bounds the IconButton inside it, so the close control is
                // drawn within that small circle.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    IconButton(
                        onClick = onCloseBtnClicked
                    ) {
                        // The content description is null, so accessibility services get no label
                        // for this icon.
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }

        // 彈窗描述文字
        subtitle?.let {
            // This is shown whenever subtitle is non-null. An empty string still adds a blank Text
            // with its 12dp top padding.
            Text(
                modifier = Modifier.padding(start = 20.dp, end = 16.dp, top = 12.dp),
                text = it,
                color = Gray700,
                style = body_1,
            )
        }

        // 彈窗內容區塊
        content()

        // None removes the divider and the buttons entirely. For the other types the block still
        // appears only when positiveBtnText is non-null, so a negative text on its own shows
        // nothing.
        if (buttonArrangementType != ButtonArrangementType.None) {
            // use: FullWidthDivider
            positiveBtnText?.let {
                // dividerTopMargin must be non-null whenever the button block is shown, because
                // the !! throws on null. An Int of 24 becomes a 24.dp gap above the divider.
                FullWidthDivider(
                    modifier = Modifier.padding(top = dividerTopMargin?.dp!!),
                )
                // 確認、取消 按鈕 區塊
                ButtonArrangement(
                    modifier = Modifier.fillMaxWidth(),
                    buttonArrangementType = buttonArrangementType,
                    positiveBtnText = it,
                    positiveBtnEnabled = positiveBtnEnabled,
                    onConfirmBtnClicked = onConfirmBtnClicked,
                    negativeBtnText = negativeBtnText,
                    negativeBtnEnabled = negativeBtnEnabled,
                    onCancelBtnClicked = onCancelBtnClicked,
                )
            }

        }
    }
}

/**
 * [ButtonArrangement]
 * @param negativeBtnText 負向按鈕文字，若無則不顯示
 * @param negativeBtnEnabled 負向按鈕是否啟用，預設啟用
 * @param onCancelBtnClicked 負向按鈕點擊事件，預設空行為
 *
 */
@Composable
private fun ButtonArrangement(
    modifier: Modifier,
    buttonArrangementType: ButtonArrangementType = ButtonArrangementType.Column,
    positiveBtnText: String,
    positiveBtnEnabled: Boolean,
    onConfirmBtnClicked: () -> Unit,
    negativeBtnText: String? = null,
    negativeBtnEnabled: Boolean = true,
    onCancelBtnClicked: () -> Unit = {},
) {
    // Only Row and Column produce output. Any other type draws nothing here, although
    // BaseSheetContent already filters out None.
    if (buttonArrangementType == ButtonArrangementType.Row) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // In row mode the negative button comes first, so it sits at the start. Both buttons
            // carry weight(1f) and split the width equally, e.g. two buttons each get half of the
            // width minus the 8dp gap. Without a negative text, the positive button fills the row.
            negativeBtnText?.let {
                CommonNegativeButton(
                    modifier = Modifier.weight(1f),
                    enabled = negativeBtnEnabled,
                    buttonText = negativeBtnText,
                    onButtonClick = onCancelBtnClicked,
                )
            }
            CommonPositiveButton(
                modifier = Modifier.weight(1f),
                enabled = positiveBtnEnabled,
                buttonText = positiveBtnText,
                onButtonClick = onConfirmBtnClicked,
            )
        }
    } else if (buttonArrangementType == ButtonArrangementType.Column) {
        // Column mode stacks the buttons full width with an 8dp gap, using the same 16dp side and
        // 12dp top padding as the row.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // In column mode the positive button is placed first, above the optional negative one,
            // which reverses the order used in the row.
            CommonPositiveButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = positiveBtnEnabled,
                buttonText = positiveBtnText,
                onButtonClick = onConfirmBtnClicked,
            )
            // The lambda reads negativeBtnText directly rather than it. This works because Kotlin
            // smart-casts the non-null parameter inside the let.
            negativeBtnText?.let {
                CommonNegativeButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = negativeBtnEnabled,
                    buttonText = negativeBtnText,
                    onButtonClick = onCancelBtnClicked,
                )
            }
        }
    }
}
