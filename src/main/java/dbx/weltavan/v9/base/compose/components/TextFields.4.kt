package dbx.weltavan.v9.base.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.Gray250
import dbx.weltavan.v9.base.compose.theme.Gray450
import dbx.weltavan.v9.base.compose.theme.MyTypography
import dbx.weltavan.v9.base.compose.theme.PrimaryRed
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.util.StringFormatUtil

/**
 * Single-line password input with a visibility toggle. maxLength defaults to 99 characters, and
 * emoji input is refused.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    placeholder: String? = null,
    isError: Boolean = false,
    errorText: String? = null,
    isLast: Boolean = false,
    maxLength: Int = 99,
    onValueChanged: (String) -> Unit
){
    // These states are saveable, so masking, label and focus survive recreation. The password
    // starts masked.
    var isPwdVisible by rememberSaveable { mutableStateOf(false) }
    var labelShown by rememberSaveable { mutableStateOf(false) }
    var focused by rememberSaveable { mutableStateOf(false) }
    val focusManager: FocusManager = LocalFocusManager.current

    // The label shows once there is text or the field has focus. An empty, unfocused field shows
    // only the placeholder, so the two never overlap.
    labelShown = (value.isNotEmpty() || (value.isEmpty() && focused))

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The field is controlled: its text changes only when the caller passes the new value
        // back, so rejected input leaves it unchanged.
        TextField(
            value = value,
            // Input containing emoji or exceeding maxLength is ignored
            onValueChange = { input ->
                if (!StringFormatUtil.hasEmojiInString(input) && input.length <= maxLength)
                    onValueChanged(input)
            },
            Modifier
                .fillMaxWidth()
                .background(White)
                .height(dimensionResource(id = R.dimen.textfield_height))
                .border(
                    1.dp,
                    if (isError) PrimaryRed else Gray250,
                    RoundedCornerShape(8.dp)
                ).onFocusChanged { focusState ->
                    focused = focusState.isFocused
                },

            enabled = true,
            readOnly = false,
            textStyle = MyTypography.body1,
            label = if (label == null) null else {
                {
                    // The label slot stays present while its text animates in and out with
                    // labelShown.
                    AnimatedVisibility(visible = labelShown) {
                        Text(
                            text = label,
                            style = MyTypography.body2,
                            color = Gray450
                        )
                    }
                }
            },
            placeholder = if (placeholder == null) null else {
                { Text(text = placeholder, style = MyTypography.body1) }
            },
            trailingIcon = {
                val painter = painterResource(id = if (isPwdVisible) R.drawable.ic_eye_on else R.drawable.ic_eye_off)
                IconButton(onClick = { isPwdVisible = !isPwdVisible }) {
                    Icon(
                        painter = painter,
                        contentDescription = null
                    )
                }
            },
            isError = isError,
            visualTransformation = if (isPwdVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = if (isLast) ImeAction.Done else ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (isLast) {
                        // Only the last field clears focus on Done. Other fields use Next, which
                        // has no handler here, so the default IME behaviour applies.
                        focusManager.clearFocus()
                    }
                }
            ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = getMyTextFieldColors()
        )

        // Error text appears only when isError is set and errorText is given. isError alone just
        // reddens the border.
        if (isError && errorText != null) {
            TextFieldErrorText(text = errorText)
        }

    }
}

@Composable
fun TextFieldErrorText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        style = MyTypography.sub1Regular,
        color = PrimaryRed,
        modifier = modifier
    )
}

@Composable
fun getMyTextFieldColors() : TextFieldColors {
    // Every indicator colour is transparent so the underline is hidden in all states. The outline
    // comes from the border modifier, which turns red on error.
    return TextFieldDefaults.textFieldColors(
        backgroundColor = White,
        cursorColor = MaterialTheme.colors.primary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent
    )
}
