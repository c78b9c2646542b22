/*
 * Shows a modal bottom sheet with a reminder text and a "don't show again" checkbox. The sheet
 * itself only opens and closes. The checkbox choice is kept inside the content composable and sent
 * to the caller each time it toggles. Closing the sheet sends nothing.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.white
import kotlinx.coroutines.launch

@Composable
fun NoteRemindBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    onCheckedChange: (Boolean) -> Unit,
) {
    // hide() is a suspend function, so the click handlers launch it in this composition-bound
    // scope instead of calling it directly.
    val coroutineScope = rememberCoroutineScope()
    // Both the close and confirm buttons only hide the sheet. Neither one reads the checkbox, so
    // the caller learns the choice solely through onCheckedChange as each toggle happens.
    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        title = stringResource(R.string.globalexpress_delivery_text_filed_content_tip_remind_title),
        onCloseBtnClicked = { coroutineScope.launch { sheetState.hide() } },
        content = {
            NoteRemindContent(
                modifier = Modifier
                    .padding(start = 20.dp, top = 12.dp, end = 20.dp)
                , onCheckedChange = {
                    onCheckedChange(it)
                }
            )
        },
        confirmBtnTitle = stringResource(R.string.globalexpress_common_button_i_known),
        confirmEnabled = true,
        onConfirmBtnClicked = { coroutineScope.launch { sheetState.hide() } },
        showCloseBtn = true,
    )
}

@Composable
fun NoteRemindContent(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    // The state always starts unchecked when this composable enters composition. No initial value
    // comes from the caller, so a choice saved earlier is not shown here.
    var checkState by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.globalexpress_delivery_text_filed_content_tip_remind_content),
            style = body_1,
            color = gray700
        )
        val interactionSource = MutableInteractionSource()
        // Because the whole row is clickable with no indication, tapping the label flips the box
        // without a ripple. For example, false becomes true and the callback receives true.
        Row(
            modifier = Modifier
                .padding(
                    top = 12.dp
                )
                .align(Alignment.Start)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        checkState = !checkState
                        onCheckedChange(checkState)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This callback stores the value the checkbox reports and only then forwards it, so
            // the caller always gets the value now drawn. The positional colors set the checked,
            // unchecked, checkmark and disabled colors in that order.
            Checkbox(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(20.dp)
                    .scale(0.8f),
                checked = checkState,
                onCheckedChange = {
                    checkState = it
                    onCheckedChange(checkState)
                },
                colors = CheckboxDefaults.colors(primaryBlue, gray250, white, gray700)
            )
            Text(
                modifier = Modifier,
                text = stringResource(R.string.globalexpress_common_no_show_again),
                style = body_1,
                color = gray700
            )
        }
    }
}

@Preview
@Composable
fun NoteRemindBottomSheetPreview() {
    GlobalExPressTheme {
    }
}
