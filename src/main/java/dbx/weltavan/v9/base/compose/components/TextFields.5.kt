package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.caption_1
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.white

@Composable
fun TextFieldWithCount(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    focusedHint: String? = hint,
    maxCount: Int,
    maxLines: Int = Int.MAX_VALUE,
    height: Dp,
    singleLine: Boolean = false,
    isError: Boolean = false,
    errorMsg: String? = null,
    supportingText: String? = null,
    onValueChanged: (String) -> Unit
) {
    var labelRaised by rememberSaveable { mutableStateOf(false) }
    var focused by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The label is raised while the field has text or focus.
    labelRaised = value.isNotEmpty() || (value.isEmpty() && focused)
    // focusedHint defaults to hint, so unless it is given only the style changes when the label
    // rises.
    val hintText = if (labelRaised) focusedHint else hint
    val hintStyle = (if (labelRaised) myTypography.caption1 else myTypography.body1)

    Column(modifier = modifier.fillMaxWidth()) {
        Box {
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white)
                    .defaultMinSize(minHeight = height)
                    .border(
                        width = 1.dp,
                        shape = RoundedCornerShape(8.dp),
                        color = if (isError) primaryRed else gray250
                    )
                    .padding(bottom = 16.dp)
                    .onFocusChanged {
                        // Drives labelRaised on the next composition, so an empty field lowers its
                        // label once it loses focus.
                        focused = it.isFocused
                    },
                value = value,
                onValueChange = {
                    if (it.length <= maxCount) {
                        // Edits longer than maxCount are dropped whole, not truncated, so a paste
                        // that would overflow leaves the value unchanged.
                        onValueChanged(it)
                    }
                },
                label = hintText?.let {
                    {
                        Text(
                            text = hintText,
                            style = hintStyle
                        )
                    }
                },
                placeholder = supportingText?.let {
                    {
                        Text(
                            text = supportingText,
                            style = myTypography.body1
                        )
                    }
                },
                isError = isError,
                textStyle = myTypography.body1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onDone = {
                    if (singleLine) {
                        // Clearing focus also lowers the label of an empty field; multi-line
                        // fields use Next, so this never runs for them.
                        focusManager.clearFocus()
                    }
                }),
                maxLines = maxLines,
                shape = RoundedCornerShape(8.dp),
                colors = getMyTextFieldColors()
            )

            // Sits over the field's bottom-right corner, inside the 16dp bottom padding that keeps
            // typed text clear of the counter.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp, bottom = 8.dp),
                text = String.format("%02d/%d", value.length, maxCount),
                color = gray600,
                style = caption_1
            )
        }

        // isError alone turns the border red; the message line appears only when a message is also
        // given.
        if (isError && errorMsg != null) {
            TextFieldErrorText(errorMsg = errorMsg)
        }
    }
}
