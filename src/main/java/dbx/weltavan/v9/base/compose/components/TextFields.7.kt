package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

/**
 * 自訂高度輸入框 (包含字數統計和scorll bar)
 */
@Composable
fun CountTextFieldWithScrollBar(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    focusedHint: String? = hint,
    maxLength: Int,
    minHeight: Dp = 70.dp,
    maxLines: Int = 4,
    height: Dp = 144.dp,
    isSingleLine: Boolean = false,
    isError: Boolean = false,
    errorMsg: String? = null,
    label: String? = null,
    onValueChanged: (String) -> Unit,
) {
    var showCaption by rememberSaveable { mutableStateOf(false) }
    var isFocused by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()
    // The same source is given to the field and the decoration, so the decoration sees the field's
    // interactions.
    val interactionSource = remember { MutableInteractionSource() }
    // Recomputed on every recomposition from value and focus, so the stored value is always
    // overwritten here. Caption mode means there is text, or the field is focused while empty.
    showCaption = value.isNotEmpty() || (value.isEmpty() && isFocused)
    // Shadows the hint parameter. In caption mode focusedHint is used, and it defaults to hint.
    val hint = if (showCaption) focusedHint else hint
    // This style goes only to the decoration. The typed text always uses body1.
    val style = if (showCaption) {
        myTypography.caption1
    } else {
        myTypography.body1
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Edits longer than maxLength are dropped whole, not cut down. With maxLength 10 and 8
            // characters typed, pasting 5 more (13) leaves the value unchanged.
            BasicTextField(
                value = value,
                onValueChange = {
                    if (it.length <= maxLength) {
                        onValueChanged(it)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white)
                    .height(height)
                    .border(
                        width = 1.dp,
                        color = if (isError) primaryRed else gray250,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .onFocusChanged { state -> isFocused = state.isFocused },
                textStyle = myTypography.body1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = if (isSingleLine) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (isSingleLine) {
                            // Done is only set as the IME action when isSingleLine. Clearing focus
                            // sets isFocused to false through onFocusChanged.
                            focusManager.clearFocus()
                        }
                    }
                ),
                maxLines = maxLines,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    CountTextFieldDecoration(
                        label,
                        hint,
                        value,
                        interactionSource,
                        isError,
                        style,
                        scrollState,
                        minHeight,
                        innerTextField
                    )
                }
            )
            // Length is padded to two digits: 5 of 100 shows "05/100", and 123 of 500 shows
            // "123/500".
            Text(
                text = String.format("%02d/%d", value.length, maxLength),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp, bottom = 8.dp),
                color = gray600,
                style = caption_1,
            )
        }
        // The border turns red whenever isError is set, but the message shows only if one is
        // given.
        if (isError && errorMsg != null) {
            TextFieldErrorText(errorMsg = errorMsg)
        }
    }
}
