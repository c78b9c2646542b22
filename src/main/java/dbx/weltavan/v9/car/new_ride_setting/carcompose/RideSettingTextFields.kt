/*
 * Renders a labelled ride-setting text input built on the Material TextField, with the text held
 * by the caller and every edit reported through a callback. Focus is tracked locally through
 * onFocusChanged, and that flag drives three things on the next recomposition: whether the label
 * floats, whether a clear button appears, and whether the value is drawn as an overlay. When the
 * field is unfocused, single-line and non-empty, the real text is painted transparent and an
 * ellipsised overlay Text shows the transformed value instead. Edits longer than maxLength are
 * rejected, and an error message can appear below the field.
 */
package dbx.weltavan.v9.car.new_ride_setting.carcompose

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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TextFieldErrorText
import dbx.weltavan.v9.base.compose.components.myTextFieldColors
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.white

/**
 * Stateless toward its value, so the caller must feed each accepted string from onValueChanged
 * back in as value, or typing will have no visible effect.
 */
@Composable
fun NormalInputField(
        modifier: Modifier = Modifier,
        value: String,
        label: String ?= null,
        focusedLabel: String? = label,
        placeholder: String? = null,
        maxLength: Int = Int.MAX_VALUE,
        leadingIcon: @Composable (() -> Unit)? = null,
        isError: Boolean = false,
        errorMessage: String? = null,
        singleLine: Boolean = true,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardType: KeyboardType,
        isLastField: Boolean = false,
        onValueChanged: (String) -> Unit,
        onFocus: () -> Unit = {}
) {
    // Both flags use rememberSaveable so they survive configuration changes, but labelShow is then
    // overwritten on every composition from value and isFocused.
    val labelShow = rememberSaveable { mutableStateOf(false) }
    val isFocused = rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val requester = remember { FocusRequester() }

    //label顯示在上面
    if (value.isNotEmpty() || (value.isEmpty() && isFocused.value)) {
        // Reduces to "non-empty or focused", so the label moves up as soon as the field gains
        // focus, even while it is still empty.
        labelShow.value = true
    } else {
        labelShow.value = false
    }

    val textStyle = myTypography.body1
    // The resulting maxLines is applied only to the label Text; the input's own line limit comes
    // from singleLine.
    val maxLines = when(singleLine){
        true -> 1
        false -> Int.MAX_VALUE
    }
    // Shadows the parameter so the floated label can use different wording; focusedLabel defaults
    // to label, so without an override both states show the same text.
    val label = if (labelShow.value) focusedLabel else label
    val labelStyle = when (labelShow.value) {
        true -> myTypography.caption1
        false -> myTypography.body1
    }


    // Same condition that turns the real text transparent, so exactly one copy of the value is
    // ever visible.
    val displayLabelInTextField = !isFocused.value && singleLine && value.isNotEmpty()

    val horizontalPadding = 16.dp
    val innerLabelTopPadding = 24.dp

    // Runs the value through the same visualTransformation as the field, so the overlay matches
    // what the field would show. Masking, for example, stays masked. Recomputed only when the
    // value or the transformation changes.
    val transformedValue = remember(value,visualTransformation) {
        visualTransformation.filter(AnnotatedString(value)).text.text
    }
    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth()) {
            TextField(
                value = value,
                onValueChange = remember(maxLength,onValueChanged){
                    {
                        // Over-long input is dropped whole, not truncated. With maxLength 10,
                        // pasting 12 characters into an empty field leaves it empty.
                        if (it.length <= maxLength){
                            onValueChanged.invoke(it)
                        }
                    }
                },
                readOnly = false,
                textStyle = if (displayLabelInTextField) {
                    // Hides the field's own glyphs while the overlay is drawn, preventing doubled
                    // text.
                    myTypography.body1.copy(color = Color.Transparent)
                } else {
                    myTypography.body1
                },
                label = if (label == null) null else {
                    {
                        Text(
                            text = label,
                            style = labelStyle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines
                        )
                    }
                },

                placeholder = if (placeholder == null) null else {
                    {
                        Text(
                            text = placeholder,
                            style = myTypography.body1,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                },
                leadingIcon = leadingIcon,
                trailingIcon = if (value.isEmpty() || !isFocused.value) null else {
                    {
                        // Shown only while focused and non-empty. It sends "" straight to
                        // onValueChanged, bypassing the length filter, which an empty string
                        // always passes.
                        IconButton(
                            onClick = {
                                onValueChanged.invoke("")
                            }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_x),
                                contentDescription = "",
                                tint = Color.Unspecified
                            )
                        }
                    }
                },
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = if (isLastField)ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                        onDone = {
                            if (isLastField) focusManager.clearFocus()
                        }
                ),
                singleLine = singleLine,
                shape = RoundedCornerShape(8.dp),
                modifier = Modifier
                        .fillMaxWidth()
                        .background(white)
                        .defaultMinSize(minWidth = dimensionResource(id = R.dimen.textfield_height))
                        .border(1.dp, if (isError) primaryRed else gray250, RoundedCornerShape(8.dp))
                        .focusRequester(requester)
                        .onFocusChanged {
                            // Each focus gain calls onFocus once. Focus loss only clears the flag,
                            // which removes the clear button and brings the overlay back.
                            isFocused.value = it.isFocused
                            if (isFocused.value) onFocus()
                        },
                colors = myTextFieldColors
            )

            // Only onDone is handled, and only on the last field, where it clears focus to dismiss
            // the keyboard. Without an onNext handler, Next uses the default IME behaviour.
            if (displayLabelInTextField) {
                // Anchored at top-start with 16dp horizontal and 24dp top padding to sit on the
                // field's text line. The zIndex of 1 keeps it above the TextField, and ellipsis
                // truncates long values to one line.
                Text(
                        text = transformedValue,
                        modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(
                                        start = horizontalPadding,
                                        end = horizontalPadding,
                                        top = innerLabelTopPadding
                                )
                                .zIndex(1f),
                        style = textStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                )
            }
        }

        // 错误信息显示
        if (isError && errorMessage != null) {
            // Needs both isError and a non-null message. With isError alone, only the border
            // switches to primaryRed.
            TextFieldErrorText(errorMsg = errorMessage)
        }
    }
}
