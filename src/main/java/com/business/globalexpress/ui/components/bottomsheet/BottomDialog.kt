/*
 * Builds a modal bottom-sheet menu in Compose: MoreBarActionFlag values become BottomDialogOption
 * rows, and BottomDialog wraps caller content in a ModalBottomSheetLayout. The sheet shows a
 * handle image, a title and one tappable row per option. The caller owns the ModalBottomSheetState
 * and opens it; this code only hides it, on back press or after a row tap. Taps report the
 * option's title string rather than an index. Each change of visibility to hidden calls onDismiss.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.enum_.MoreBarActionFlag
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.subtitle_1
import kotlinx.coroutines.launch

/**
 * Because stringResource is composable, this mapping must run inside composition. Null or empty
 * input yields an empty list, so the sheet shows only its handle and title.
 */
@Composable
fun moreBarActionFlagToBottomDialogOptionList(list: List<MoreBarActionFlag>?): List<BottomDialogOption> = if (list.isNullOrEmpty()) {
    emptyList()
} else list.map {
    BottomDialogOption(
        iconRes = it.icon,
        title = stringResource(id = it.title),
        isDestructive = it.isDestructive
    )
}

@Suppress("DEPRECATION")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomDialog(
    modifier: Modifier = Modifier,
    title: String,
    options: List<BottomDialogOption>,
    content: @Composable () -> Unit = {},
    onOptionClick: (String) -> Unit,
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // This runs on every recomposition while the sheet is shown, so a focused field behind the
    // sheet loses focus.
    if (sheetState.isVisible) focusManager.clearFocus()

    // Keyed on visibility, the effect reruns each time visibility flips. It also runs on first
    // composition, so a sheet that starts hidden calls onDismiss once right away.
    LaunchedEffect(key1 = sheetState.isVisible) {
        if (!sheetState.isVisible) {
            onDismiss()
        }
    }

    // The handler is enabled only while the sheet is visible, so otherwise back presses reach
    // other handlers. hide() is a suspending animation, hence the coroutine.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // The caller's content is laid out behind the sheet, and only the sheet's top corners are
    // rounded.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomDialogSheetContent(
                sheetState = sheetState,
                title = title,
                options = options,
                onOptionClick = onOptionClick,
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        content = content,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomDialogSheetContent(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    title: String,
    options: List<BottomDialogOption>,
    onOptionClick: (String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            modifier = Modifier
                .padding(top = 4.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.globalexpress_icon_bottom_dialog_drawer),
            contentDescription = "drawer",
        )
        Text(
            modifier = Modifier
                .padding(top = 16.dp),
            text = title,
            color = black,
            style = subtitle_1,
        )
        LazyColumn(
            modifier = Modifier.padding(),
        ) {
            // The index is ignored. Rows are keyed by position, and the callback receives only
            // option.title, so two options with the same title cannot be told apart.
            itemsIndexed(options) { _, option ->
                BottomDialogItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .clickable {
                            // The callback fires before the hide animation starts. Once the sheet
                            // is hidden, BottomDialog's effect sees the visibility change and
                            // calls onDismiss, so a tap leads to both calls in that order.
                            onOptionClick(option.title)
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        },
                    title = option.title,
                    iconRes = option.iconRes,
                    destructive = option.isDestructive
                )
            }
        }
    }
}

@Composable
fun BottomDialogItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes iconRes: Int,
    destructive: Boolean = false,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified keeps the drawable's own colors for normal rows; destructive rows tint
        // both icon and text with primaryRed.
        Icon(
            modifier = Modifier.padding(end = 8.dp),
            painter = painterResource(id = iconRes),
            contentDescription = "icon",
            tint = if (destructive) primaryRed else Color.Unspecified
        )
        Text(
            modifier = Modifier.padding(vertical = 12.dp),
            text = title,
            color = if (destructive) primaryRed else gray750,
            style = body_1,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CommonDialogPreview() {
    // The preview wraps nothing in the theme, so it renders none of this file's composables.
    GlobalExPressTheme {

    }
}
