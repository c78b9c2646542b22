package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.white

@Composable
fun NormalInputField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    focusedLabel: String? = label,
    placeholder: String? = null,
    maxLength: Int = Int.MAX_VALUE,
    leadingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    errorMsg: String? = null,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType,
    imeDone: Boolean = false,
    onValueChanged: (String) -> Unit,
    onFocus: () -> Unit = {}
) {
    val inputFieldActive = rememberSaveable { mutableStateOf(false) }
    // Set true on first focus and never reset, so the label stays in its focused form after focus
    // leaves an empty field. It also survives recreation.
    val focused = rememberSaveable { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    val inputRequester = remember { FocusRequester() }

    // The label switches to its focused form once the field has text or has been focused.
    val shouldBeActive = value.isNotEmpty() || (value.isEmpty() && focused.wasFocused)
    // Recomputed on every composition, so clearing the text of a never-focused field returns the
    // label to its unfocused form.
    inputFieldActive.setActive(shouldBeActive)

    // Caps the label to one line when the input is single-line. Otherwise the label may wrap
    // freely.
    val maxLine = if (singleLine) 1 else Integer.MAX_VALUE
    val activeLabel = if (inputFieldActive.isActive)
        focusedLabel
    else label
    val inputLabelTextStyle = if (inputFieldActive.isActive)
        myTypography.caption1
    else myTypography.body1

    val inputPlaceHolder: @Composable (() -> Unit)? = placeholder?.let {
        @Composable {
            Text(
                text = it,
                style = myTypography.body1
            )
        }
    }
    val inputLabel: @Composable (() -> Unit)? = activeLabel?.let {
        @Composable {
            Text(
                text = it,
                maxLines = maxLine,
                style = inputLabelTextStyle
            )
        }
    }

    val textStyle = myTypography.body1

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextField(
            value = value,
            onValueChange = remember(key1 = maxLength, key2 = onValueChanged) {
                { newValue: String ->
                    // Input longer than maxLength is dropped.
                    if (newValue.length <= maxLength) {
                        // The whole edit is rejected, not cut short. With maxLength 4, pasting
                        // "12345" into an empty field leaves it empty.
                        onValueChanged.invoke(newValue)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .defaultMinSize(minWidth = dimensionResource(id = R.dimen.textfield_height))
                .border(
                    width = 1.dp,
                    color = if (isError) primaryRed else gray250,
                    shape = RoundedCornerShape(8.dp)
                )
                .focusRequester(inputRequester)
                .onFocusChanged(remember(key1 = focused, key2 = onFocus) {
                    {
                        // Keyed on `focused` and `onFocus` so a new onFocus from the caller
                        // replaces the stale one.
                        onFocusChangedHandler(onFocus, focused, it)
                    }
                }),
            textStyle = textStyle,
            label = inputLabel,
            placeholder = inputPlaceHolder,
            leadingIcon = leadingIcon,
            trailingIcon = if (value.isEmpty()) null else @Composable {
                // Clearing calls onValueChanged directly and skips the maxLength check. The button
                // only exists while the value is non-empty.
                IconButton(onClick = remember(onValueChanged) { { onValueChanged("") } }) {
                    Image(
                        modifier = Modifier.size(
                            width = dimensionResource(id = R.dimen.size_everfi_close_width),
                            height = dimensionResource(id = R.dimen.size_everfi_close_height)
                        ),
                        painter = painterResource(id = R.drawable.everfi_close_btn),
                        contentDescription = ""
                    )
                }
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = if (imeDone) ImeAction.Done else ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = remember(imeDone, focusManager) {
                {
                    // With ImeAction.Next no onNext handler is given, so the keyboard's default
                    // move to the next field applies.
                    if (imeDone) {
                        focusManager.clearFocus()
                    }
                }
            }),
            singleLine = singleLine,
            shape = RoundedCornerShape(8.dp),
            colors = getMyTextFieldColors()
        )
        // The red border needs only isError, but the message line also needs a non-null errorMsg.
        if (isError) {
            errorMsg?.let {
                TextFieldErrorText(errorMsg = it)
            }
        }
    }
}

@Composable
fun TextFieldErrorText(
    modifier: Modifier = Modifier,
    errorMsg: String
) {
    Text(
        modifier = modifier.padding(
            top = 4.dp,
            start = 12.dp
        ),
        text = errorMsg,
        style = myTypography.caption1,
        color = primaryRed
    )
}

/**
 * Background and indicator colours are transparent because the caller's white background and
 * rounded border draw the field's shape instead.
 */
@Composable
fun getMyTextFieldColors() = TextFieldDefaults.textFieldColors(
    backgroundColor = Color.Transparent,
    focusedLabelColor = gray500,
    unfocusedLabelColor = gray500,
    cursorColor = MaterialTheme.colors.primary,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
)

private val MutableState<Boolean>.isActive: Boolean
    get() = this.value

private fun MutableState<Boolean>.setActive(active: Boolean) {
    this.value = active
}

private val MutableState<Boolean>.wasFocused: Boolean
    get() = this.value

private fun onFocusChangedHandler(
    onFocus: () -> Unit,
    focused: MutableState<Boolean>,
    focusState: FocusState
) {
    // Losing focus is ignored, so onFocus runs on each gain of focus and `focused` never goes back
    // to false.
    if (focusState.isFocused) {
        focused.value = true
        onFocus.invoke()
    }
}
