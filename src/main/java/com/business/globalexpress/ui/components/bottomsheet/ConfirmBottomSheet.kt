/*
 * Shows a confirmation dialog as a modal bottom sheet. ConfirmBottomSheet places
 * ConfirmSheetContent inside a ModalBottomSheetLayout, and both share the ModalBottomSheetState
 * the caller passes in. The content stacks a title row with an optional close icon, an optional
 * message, the caller's slot, a divider, and the buttons laid out by ButtonArrangement. The caller
 * owns the sheet state and must call show() and hide() itself, including from the close, confirm
 * and cancel callbacks. The content hides the sheet on its own only on system back, and it clears
 * focus whenever the sheet heads toward Hidden. ConfirmBottomSheetPreview shows that pattern: a
 * button opens the sheet, and each callback launches hide().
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
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.h6
import com.weltavan.compose.ui.components.common.CommonNegativeButton
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import com.weltavan.compose.ui.components.common.FullWidthDivider

import kotlinx.coroutines.launch

/**
 *  以 ConfirmSheetContent 作為內容的 ModalBottomSheetLayout
 * */
@Composable
fun ConfirmBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    dividerTopPadding: Int? = 24,
    title: String,
    message: String? = null,
    onCloseBtnClicked: () -> Unit,
    content: @Composable () -> Unit = {},
    confirmBtnTitle: String,
    confirmEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,
    cancelBtnTitle: String? = null,
    cancelEnabled: Boolean = true,
    showCloseBtn: Boolean = true,
    buttonArrangementType: ButtonArrangementType? = ButtonArrangementType.Column,
    onCancelBtnClicked: () -> Unit = {},
) {
    // The same sheetState drives both the layout's animation and the content's back and focus
    // handling, so the caller's show() and hide() calls are what open and close the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            ConfirmSheetContent(
                modifier = modifier
                    .fillMaxWidth()
                    .imePadding(),
                sheetState = sheetState,
                dividerTopPadding = dividerTopPadding,
                title = title,
                message = message,
                onCloseBtnClicked = onCloseBtnClicked,
                content = content,
                confirmBtnTitle = confirmBtnTitle,
                confirmEnabled = confirmEnabled,
                onConfirmBtnClicked = onConfirmBtnClicked,
                cancelBtnTitle = cancelBtnTitle,
                cancelEnabled = cancelEnabled,
                showCloseBtn = showCloseBtn,
                buttonArrangementType = buttonArrangementType,
                onCancelBtnClicked = onCancelBtnClicked
            )
        },
        sheetState = sheetState,
        sheetShape = RectangleShape,
        content = {})
}

/**
 * Sheet body, usable on its own inside any sheet layout, as long as the caller passes the same
 * sheetState that controls that layout.
 */
@Composable
fun ConfirmSheetContent(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    dividerTopPadding: Int? = 24,
    title: String,
    message: String? = null,
    onCloseBtnClicked: () -> Unit,
    content: @Composable () -> Unit = {},
    confirmBtnTitle: String,
    confirmEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,
    cancelBtnTitle: String? = null,
    cancelEnabled: Boolean = true,
    showCloseBtn: Boolean = true,
    buttonArrangementType: ButtonArrangementType? = ButtonArrangementType.Column,
    onCancelBtnClicked: () -> Unit,
) {
    // hide() is a suspend function and the BackHandler lambda is not, so a scope tied to this
    // composition launches it.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // 收起時清除焦點
    LaunchedEffect(sheetState.targetValue) {
        // Keyed on targetValue, so it reruns as soon as a hide animation starts rather than after
        // it ends, letting text fields in the content slot drop focus and the keyboard while the
        // sheet slides down.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            focusManager.clearFocus()
        }
    }
    // Enabled only while the sheet is visible, so a hidden sheet never swallows back presses. Back
    // calls hide() directly and does not invoke onCloseBtnClicked or onCancelBtnClicked.
    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
    // navigationBarsPadding here, together with the imePadding added by ConfirmBottomSheet, keeps
    // the buttons above the navigation bar and the keyboard.
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
            .navigationBarsPadding(),
    ) {
        // 1. Title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take all width left over, which pushes the close icon to
            // the end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = h6,
            )
            if (showCloseBtn) {
                // The 24dp circular box bounds and clips the icon button's drawn area and ripple.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    IconButton(
                        onClick = onCloseBtnClicked,
                        content = {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                            )
                        },
                    )
                }
            }
        }

        // 2. Message
        message?.let {
            // Inside let, message is smart-cast to non-null. A null message adds no Text and none
            // of its 12dp top padding.
            Text(
                text = message,
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 16.dp),
                color = gray700,
                style = body_1,
            )
        }

        // 3. Content
        content()

        // 4. Bottom 兩個按鈕
        FullWidthDivider(
            modifier = Modifier
                .padding(top = (dividerTopPadding ?: 0).dp)
        )

        // Receives a fresh Modifier rather than the caller's modifier, so the caller's modifier
        // styles only the outer Column.
        ButtonArrangement(
            modifier = Modifier
                .fillMaxWidth(),
            buttonArrangementType = buttonArrangementType,
            confirmEnabled = confirmEnabled,
            confirmBtnTitle = confirmBtnTitle,
            onConfirmBtnClicked = onConfirmBtnClicked,
            cancelBtnTitle = cancelBtnTitle,
            cancelEnabled = cancelEnabled,
            onCancelBtnClicked = onCancelBtnClicked
        )
    }
}

/**
 * Only ButtonArrangementType.Row produces a row. Any other value, including null, falls through to
 * the column layout. Confirm sits at the end of a row but at the top of a column.
 */
@Composable
private fun ButtonArrangement(
    modifier: Modifier,
    buttonArrangementType: ButtonArrangementType? = ButtonArrangementType.Column,
    confirmEnabled: Boolean,
    confirmBtnTitle: String,
    onConfirmBtnClicked: () -> Unit,
    cancelBtnTitle: String? = null,
    cancelEnabled: Boolean = true,
    onCancelBtnClicked: () -> Unit = {}
) {
    if (buttonArrangementType == ButtonArrangementType.Row) {
        // Each button has weight(1f). With a cancel title both buttons split the width equally
        // after the 8dp gap; without one, confirm fills the whole row.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // 取消
            if (cancelBtnTitle != null) {
                CommonNegativeButton(
                    modifier = Modifier.weight(1f),
                    enabled = cancelEnabled,
                    buttonText = cancelBtnTitle,
                    onButtonClick = onCancelBtnClicked
                )
            }
            // 確認
            CommonPositiveButton(
                modifier = Modifier.weight(1f),
                enabled = confirmEnabled,
                buttonText = confirmBtnTitle,
                onButtonClick = onConfirmBtnClicked
            )
        }
    } else {
        // Buttons stretch to full width and stack with 8dp between them, with confirm above the
        // optional cancel.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // 確認
            CommonPositiveButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = confirmEnabled,
                buttonText = confirmBtnTitle,
                onButtonClick = onConfirmBtnClicked
            )
            // 取消
            if (cancelBtnTitle != null) {
                CommonNegativeButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = cancelEnabled,
                    buttonText = cancelBtnTitle,
                    onButtonClick = onCancelBtnClicked
                )
            }
        }
    }
}


/**
 * Demo screen wiring the sheet to a local state, an open button, and callbacks that each hide the
 * sheet.
 */
@Composable
fun ConfirmBottomSheetPreview() {
    // Starting Hidden keeps the sheet off screen until the button is pressed. skipHalfExpanded
    // makes show() go straight to Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Empty initial text keeps the confirm button disabled until the value is non-empty.
    // rememberSaveable keeps the value across configuration changes.
    val confirmInput = rememberSaveable { mutableStateOf("") }
    // 收起時清除焦點
    LaunchedEffect(sheetState.targetValue) {
        // Repeats the focus clearing that ConfirmSheetContent already does for the same
        // targetValue change.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            focusManager.clearFocus()
        }
    }
    GlobalExPressTheme {
        Surface {
            Button(
                onClick = {
                    coroutineScope.launch {
                        // show() suspends while the sheet animates open, so it is launched from
                        // the button's click rather than called directly.
                        sheetState.show()
                    }
                },
                content = {
                    Text(text = "open sheet")
                },
            )
            // The bottom sheet layout is composed inside the Surface after the button. It renders
            // nothing while the sheet state is Hidden and draws its sheet only once show() starts.
            ConfirmBottomSheet(
                sheetState = sheetState,
                title = "修改姓氏",
                message = "修改姓氏請確認資料是否填寫正確，以便資料核對與確保您的權益。",
                onCloseBtnClicked = {
                    coroutineScope.launch {
                        // The close icon does nothing to the sheet by itself, so this callback
                        // must hide it.
                        sheetState.hide()
                    }
                },
                content = {},
                confirmBtnTitle = "儲存",
                confirmEnabled = confirmInput.value.isNotEmpty(), // 輸入框是否有輸入字串
                onConfirmBtnClicked = {
                    coroutineScope.launch {
                        // Confirm only closes the sheet here and keeps the input. Cancel, below,
                        // clears it first.
                        sheetState.hide()
                    }
                },
                cancelBtnTitle = "取消", // 可設定是否出現此按鈕
                onCancelBtnClicked = {
                    confirmInput.value = ""
                    coroutineScope.launch {
                        // Resetting the input before hiding means the next open starts with
                        // confirm disabled again.
                        sheetState.hide()
                    }
                }
            )
        }
    }
}
