/*
 * Shows a confirmation dialog as a modal bottom sheet. ConfirmBottomSheet wraps
 * ModalBottomSheetLayout around ConfirmSheetContent and passes through a title, an optional
 * description, a slot for custom content and one or two buttons. The caller owns the
 * ModalBottomSheetState and must hide the sheet itself in onHide. The close button and a back
 * press both only call onHide, and nothing here changes the state directly. The preview wires the
 * sheet to a text field whose value enables the confirm button.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.transparent

import kotlinx.coroutines.launch

@Composable
fun ConfirmBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    title: String,
    description: String? = null,
    onHide: () -> Unit,
    content: @Composable () -> Unit = {},
    confirmBtnTitle: String,
    confirmEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,
    secondBtnTitle: String? = null,
    secondBtnEnabled: Boolean = true,
    onSecondBtnClicked: () -> Unit = {},
) {

    // The focus manager is read during composition because a CompositionLocal cannot be read
    // inside the LaunchedEffect coroutine.
    val focusManager = LocalFocusManager.current
    // Drop keyboard focus once the sheet is going away
    LaunchedEffect(sheetState.targetValue) {
        // The effect is keyed on targetValue, so it reruns each time the sheet starts moving to a
        // new value. Checking targetValue clears focus as soon as a hide begins, by swipe or by
        // hide(), rather than waiting for the animation to end.
        if (sheetState.targetValue == ModalBottomSheetValue.Hidden) focusManager.clearFocus()
    }

    // RectangleShape gives the sheet square corners. The main content slot holds only the
    // BackHandler, so the sheet draws over whatever the caller places around it.
    ModalBottomSheetLayout(
        sheetContent = {
            ConfirmSheetContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                title = title,
                description = description,
                onCloseBtnClicked = onHide,
                content = content,
                confirmBtnTitle = confirmBtnTitle,
                confirmEnabled = confirmEnabled,
                onConfirmBtnClicked = onConfirmBtnClicked,
                secondBtnTitle = secondBtnTitle,
                secondBtnEnabled = secondBtnEnabled,
                onSecondBtnClicked = onSecondBtnClicked
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RectangleShape
    ) {
        // Back press hides the sheet while it is shown
        BackHandler(enabled = sheetState.isVisible) {
            // The handler is enabled only while the sheet is visible, so a hidden sheet leaves
            // back presses to other handlers. If onHide does not actually hide the sheet, back
            // presses keep being consumed here.
            onHide()
        }
    }
}

@Composable
fun ConfirmSheetContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    onCloseBtnClicked: () -> Unit,
    content: @Composable () -> Unit = {},
    confirmBtnTitle: String,
    confirmEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit,
    secondBtnTitle: String? = null,
    secondBtnEnabled: Boolean = true,
    onSecondBtnClicked: () -> Unit = {},
) {
    // The caller's modifier is applied before the 16dp vertical padding. From ConfirmBottomSheet
    // that modifier is fillMaxWidth plus navigationBarsPadding, which keeps the bottom button
    // clear of the navigation bar.
    Column(modifier.padding(vertical = 16.dp)) {

        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left after the close button. A long title then
            // wraps instead of pushing the button off the row.
            Text(modifier = Modifier.weight(1f), text = title, style = myTypography.h6)
            CloseButton(onClick = onCloseBtnClicked)
        }

        // A null description renders nothing, and the content slot follows the header row
        // directly.
        description?.let {
            Text(
                text = description,
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 16.dp),
                color = gray700,
                style = myTypography.body1
            )
        }

        // Slot content gets no padding of its own; the preview adds 16dp around its field.
        content()

        FullWidthDivider(modifier = Modifier.padding(top = 24.dp))

        // The primary button is always shown; confirmEnabled false only disables it.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = confirmBtnTitle,
            enabled = confirmEnabled,
            onClick = onConfirmBtnClicked,
        )

        // When secondBtnTitle is null, no second button is drawn and secondBtnEnabled and
        // onSecondBtnClicked are ignored.
        secondBtnTitle?.let {
            SecondButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp, top = 12.dp, end = 16.dp
                    ),
                text = secondBtnTitle,
                enabled = secondBtnEnabled,
                onClick = onSecondBtnClicked
            )
        }
    }
}

@Preview
@Composable
fun ConfirmSheetPreview() {
    MaterialTheme { }
}


@ExperimentalMaterialApi
@Preview(backgroundColor = 0x0FFFFFFF, showBackground = true)
@Composable
fun ConfirmBottomSheetPreview() {
    // With skipHalfExpanded, show() goes straight to Expanded.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps the typed name across configuration changes.
    var name by rememberSaveable { mutableStateOf("") }

    ComposeTheme(statusBarColor = transparent, decorFitsSystemWindows = false) {
        Surface {
            Column(Modifier.safeDrawingPadding()) {
                // show() suspends while it animates, so it is launched in the remembered scope.
                Button(onClick = { scope.launch { state.show() } }) {
                    Text("Show")
                }
            }

            // Confirm stays disabled while name is empty. The second button clears name before
            // hiding, while confirm hides and keeps the value.
            ConfirmBottomSheet(
                sheetState = state,
                title = "修改姓氏",
                description = "修改姓氏請確認資料是否填寫正確，以便資料核對與確保您的權益。",
                onHide = { scope.launch { state.hide() } },
                content = {
                    NormalInputField(
                        modifier = Modifier.padding(16.dp),
                        value = name,
                        onValueChanged = {
                            name = it
                        },
                        label = "姓氏",
                        keyboardType = KeyboardType.Text,
                        singleLine = true
                    )
                },
                confirmBtnTitle = "儲存",
                confirmEnabled = name.isNotEmpty(),
                onConfirmBtnClicked = { scope.launch { state.hide() } },
                secondBtnTitle = "取消",
                onSecondBtnClicked = {
                    name = ""
                    scope.launch { state.hide() }
                }
            )
        }
    }
}
