/*
 * Shows a modal bottom sheet that follows the caller's isShowing flag. One effect animates the
 * sheet toward that flag, and a second watches the settled sheet value and reports closings
 * through onTouchDismiss and onClose. canDismiss feeds both the sheet state's change check and the
 * back handler.
 */
package dbx.weltavan.v9.base.compose.components

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.transparent

@Composable
fun BaseBottomSheet(
    isShowing: Boolean,
    canDismiss: Boolean = true, // 是否允許使用者自行關閉
    onTouchDismiss: () -> Unit,
    onClose: () -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    // The check ignores the requested value and returns canDismiss, so with canDismiss false any
    // change it is asked to confirm is refused.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { canDismiss },
        // 不使用半展開狀態
        skipHalfExpanded = true,
    )
    val focusManager = LocalFocusManager.current
    LaunchedEffect(isShowing) {
        if (isShowing) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    val currentValue = sheetState.currentValue
    // Also runs on first composition, so onClose fires once while the sheet starts Hidden.
    LaunchedEffect(currentValue) {
        if (sheetState.targetValue != ModalBottomSheetValue.Expanded) {
            // isShowing still being true means the sheet closed without the caller asking, for
            // example a drag from Expanded to Hidden, so the caller is told to drop its flag.
            if (isShowing && canDismiss) {
                onTouchDismiss()
            }
            onClose()
            focusManager.clearFocus()
        }
    }

    // The content draws no screen of its own: it makes the status bar transparent, lets the window
    // extend under the system bars (the view's context must be an Activity) and hosts the back
    // handler.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Column(modifier = Modifier.navigationBarsPadding()) {
                sheetContent()
            }
        },
        sheetShape = RectangleShape,
        content = {
            // 將 statusBar 設為透明，並讓畫面延伸到系統列下方
            val view = LocalView.current
            val window = (view.context as Activity).window
            window.statusBarColor = transparent.toArgb()
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // 返回鍵：允許關閉時通知外部關閉 bottom sheet
            BackHandler(enabled = sheetState.isVisible && isShowing) {
                // With canDismiss false the enabled handler still consumes the back press, so
                // nothing closes.
                if (canDismiss) {
                    onTouchDismiss()
                }
            }
        },
    )
}

@Preview(showSystemUi = true)
@Composable
fun BaseBottomSheetPreview() {
    // rememberSaveable keeps the flag across configuration changes.
    var state by rememberSaveable { mutableStateOf(false) }
    ComposeTheme {
        Button(modifier = Modifier.statusBarsPadding(), onClick = { state = true }) { }
        BaseBottomSheet(
            isShowing = state,
            canDismiss = true,
            onTouchDismiss = { state = false },
        ) {
            Column(modifier = Modifier.height(300.dp)) {
                Text("BaseBottomSheet")

                Button(onClick = { state = false }) { }
            }
        }
    }
}
