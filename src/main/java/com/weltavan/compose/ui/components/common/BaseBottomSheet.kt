/*
 * Builds a reusable modal bottom sheet in Compose, made of a header with a title and an optional
 * close icon, an optional subtitle, caller-supplied content and an optional row or column of
 * confirm and cancel buttons. BaseBottomSheet places BaseSheetContent inside a
 * ModalBottomSheetLayout, while BaseSheetContent can also be drawn on its own, as the first
 * preview does. Both share one ModalBottomSheetState, which drives focus clearing and back-press
 * handling. The sheet does not close itself when a button is tapped, so each callback must hide
 * the state itself, as the second preview does.
 */
package com.weltavan.compose.ui.components.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.gray700
import com.weltavan.compose.ui.theme.H6
import com.weltavan.compose.ui.theme.body_1
import kotlinx.coroutines.launch

/**
 * Passes every parameter straight to BaseSheetContent. The same modifier is applied to both the
 * outer layout and the sheet body, where fillMaxWidth and imePadding are added so the body rises
 * above the soft keyboard.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    dividerHeight: Int? = 24,
    title: String,
    subtitle: String? = null,
    confirmText: String? = null,
    isConfirmEnabled: Boolean = true,
    cancelText: String? = null,
    isCancelEnabled: Boolean = true,
    showCloseButton: Boolean = true,
    type: ButtonArrangementType = ButtonArrangementType.Column,
    content: @Composable () -> Unit = {},
    onCloseBtnClicked: () -> Unit,
    onConfirmBtnClicked: () -> Unit,
    onCancelBtnClicked: () -> Unit,
) {

    // RectangleShape gives the sheet square top corners, and the empty trailing lambda means
    // nothing is drawn behind the scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            BaseSheetContent(
                modifier = modifier
                    .fillMaxWidth()
                    .imePadding(),
                sheetState = sheetState,

                dividerHeight = dividerHeight,
                title = title,
                subtitle = subtitle,
                onCloseBtnClicked = onCloseBtnClicked,

                content = content,

                confirmText = confirmText,
                isConfirmEnabled = isConfirmEnabled,
                onConfirmBtnClicked = onConfirmBtnClicked,

                cancelText = cancelText,
                isCancelEnabled = isCancelEnabled,
                showCloseButton = showCloseButton,
                type = type,
                onCancelBtnClicked = onCancelBtnClicked,
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RectangleShape,
    ) {
        // 有需求再設定 content
    }
}

/**
 * Draws, from top to bottom, the title row, the subtitle, the custom content and then the divider
 * and buttons. sheetState is read here only for focus and back handling, so the body can be
 * previewed without a ModalBottomSheetLayout.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseSheetContent(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    dividerHeight: Int? = 24,
    title: String,
    subtitle: String? = null,
    onCloseBtnClicked: () -> Unit,

    content: @Composable () -> Unit = {},

    confirmText: String? = null,
    isConfirmEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,

    cancelText: String? = null,
    isCancelEnabled: Boolean = true,
    showCloseButton: Boolean = true,

    type: ButtonArrangementType = ButtonArrangementType.Column,
    onCancelBtnClicked: () -> Unit,
) {
    // hide() is a suspend function but BackHandler's onBack is not, so the hide call is launched
    // in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // BottomSheet 收起時清除焦點，讓 keyboard 一併收起來
    LaunchedEffect(key1 = sheetState.targetValue) {
        // The effect restarts each time the target value changes, so focus clears, and the
        // keyboard closes, as soon as a hide begins rather than after the animation ends.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
            focusManager.clearFocus()
        }
    }

    // 针对 BottomSheet 做返回键拦截，防止返回键直接关掉Activity
    BackHandler(
        enabled = sheetState.isVisible,
        onBack = {
            coroutineScope.launch { sheetState.hide() }
        }
    )

    // navigationBarsPadding comes after the 16dp vertical padding, so the buttons stay clear of
    // the system navigation bar.
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the close icon does not use, which pushes
            // the icon to the end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = H6
            )
            // The 24dp Box limits the IconButton to the icon's size, and clip(CircleShape) keeps
            // what it draws inside a circle.
            if (showCloseButton) {
                /* 關閉按鈕 */
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    IconButton(
                        onClick = onCloseBtnClicked
                    ) {
                        Icon(
                            modifier = Modifier
                                .size(size = 24.dp),
                            painter = painterResource(id = R.drawable.general_close),
                            contentDescription = "關閉按鈕",
                            tint = gray700
                        )
                    }
                }
            }
        }
        // bottom sheet 副標
        if (subtitle != null) {
            Text(
                modifier = Modifier
                    .padding(start = 20.dp, top = 12.dp, end = 16.dp),
                text = subtitle,
                color = gray700,
                style = body_1
            )
        }

        // 填入自訂義 content
        content()

        // Buttons appear only when type is not None and confirmText is set, so a cancelText alone
        // never shows a button. dividerHeight is then the gap above the divider, for example the
        // default 24 becomes 24.dp, and it must not be null here because the !! throws.
        if (type != ButtonArrangementType.None && confirmText != null) {
            FullWidthDivider(modifier = Modifier.padding(top = dividerHeight!!.dp))
            ButtonArrangement(
                modifier = Modifier.fillMaxWidth(),
                type = type,
                confirmText = confirmText,
                isConfirmEnabled = isConfirmEnabled,
                onConfirmClick = onConfirmBtnClicked,
                cancelText = cancelText,
                isCancelEnabled = isCancelEnabled,
                onCancelClick = onCancelBtnClicked,
            )
        }
    }
}

/**
 * Row puts cancel on the left and confirm on the right with equal weights. Column stacks confirm
 * above cancel at full width. Any other type draws nothing. In both layouts the buttons are spaced
 * 8dp apart with 16dp side padding.
 */
@Composable
private fun ButtonArrangement(
    modifier: Modifier,
    type: ButtonArrangementType = ButtonArrangementType.Column,
    confirmText: String,
    isConfirmEnabled: Boolean,
    onConfirmClick: () -> Unit,
    cancelText: String? = null,
    isCancelEnabled: Boolean = true,
    onCancelClick: () -> Unit = {},
) {
    if (type == ButtonArrangementType.Row) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With no cancelText, the confirm button is the only weighted child and takes the
            // whole row width.
            if (cancelText != null) {
                CommonNegativeButton(
                    modifier = Modifier.weight(1f),
                    enabled = isCancelEnabled,
                    buttonText = cancelText,
                    onButtonClick = onCancelClick
                )
            }
            CommonPositiveButton(
                modifier = Modifier.weight(1f),
                enabled = isConfirmEnabled,
                buttonText = confirmText,
                onButtonClick = onConfirmClick
            )
        }
    } else if (type == ButtonArrangementType.Column) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // In the column, confirm always comes first, the reverse of the row order.
            CommonPositiveButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = isConfirmEnabled,
                buttonText = confirmText,
                onButtonClick = onConfirmClick
            )
            if (cancelText != null) {
                CommonNegativeButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isCancelEnabled,
                    buttonText = cancelText,
                    onButtonClick = onCancelClick
                )
            }
        }
    }
}

/**
 * Shows only the sheet body inside a Surface, so the layout can be seen while the state stays
 * Hidden.
 */
@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
fun BaseBottomSheetPreview() {

    // skipHalfExpanded makes show() go straight to fully expanded. Because the state starts
    // Hidden, isVisible is false and the BackHandler stays disabled here.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    Surface {
        BaseSheetContent(
            modifier = Modifier,
            sheetState = state,

            title = "BottomSheet標題",
            subtitle = "BottomSheets內容",

            onCloseBtnClicked = {},

            content = {
                // 這裡隨便 mock 的自定義UI
                Text(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.8f)
                        .fillMaxHeight()
                        .width(100.dp)
                        .padding(horizontal = 15.dp)
                        .border(1.dp, Color.Red),
                    textAlign = TextAlign.Center,
                    text = "自定義UI"
                )
            },

            confirmText = "確認鈕文字",
            onConfirmBtnClicked = {},

            cancelText = "取消鈕文字",
            onCancelBtnClicked = {},
        )
    }
}

/**
 * Interactive preview in which a button toggles a real BaseBottomSheet that shares the same state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
fun BaseBottomSheetOpenPreview() {

    val coroutineScope = rememberCoroutineScope()

    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    Surface {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            /* 開啟 bottom sheet */
            Button(
                onClick = {
                    coroutineScope.launch {
                        // isVisible picks the direction of the toggle: a visible sheet is hidden
                        // and a hidden one is shown.
                        if (state.isVisible) state.hide()
                        else state.show()
                    }
                }
            ) {
                Text(text = "開啟 Bottom Sheet")
            }

            /* bottom sheet */
            BaseBottomSheet(
                modifier = Modifier,
                sheetState = state,

                title = "BottomSheet標題",
                subtitle = "BottomSheets內容",

                confirmText = "確認鈕文字",

                cancelText = "取消鈕文字",

                onCloseBtnClicked = {
                    coroutineScope.launch {
                        // The close icon only calls this callback, so it is the caller's hide()
                        // that dismisses the sheet.
                        state.hide()
                    }
                },

                content = {
                    // 這裡隨便 mock 的自定義UI
                },

                onConfirmBtnClicked = {
                    coroutineScope.launch {
                        // Confirm dismisses the sheet the same way. Without this hide the sheet
                        // would stay open after a tap.
                        state.hide()
                    }
                },

                onCancelBtnClicked = {
                    coroutineScope.launch {
                        // Cancel also hides the sheet. In the default Column type it appears below
                        // the confirm button.
                        state.hide()
                    }
                }
            )
        }
    }
}
