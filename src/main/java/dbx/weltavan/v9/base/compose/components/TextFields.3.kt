package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white

// Bordered text field whose label switches to the placeholder text (in caption
// style) while the field holds text or has focus; input longer than maxLength is dropped.
@Composable
fun NoteField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    placeHolder: String? = label,
    maxLength: Int = Int.MAX_VALUE,
    keyboardType: KeyboardType,
    doneAction: Boolean = false,
    onValueChanged: (String) -> Unit
) {
    var showingHint by rememberSaveable { mutableStateOf(false) }
    var isFocused by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // The hint state is recomputed on every composition, so the saved value is always overwritten.
    // The hint shows whenever there is text, or the field is focused while empty.
    showingHint = value.isNotEmpty() || (value.isEmpty() && isFocused)
    // placeHolder defaults to label, so without a separate placeholder the text stays the same and
    // only its style shrinks to caption1.
    val requiredLabel = if (showingHint) placeHolder else label
    val requiredTextStyle = if (showingHint) myTypography.caption1 else myTypography.body1

    Box(
        modifier = modifier
    ) {
        // An edit longer than maxLength is dropped whole rather than truncated. With maxLength 5,
        // pasting "abcdefg" into an empty field leaves it empty.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .defaultMinSize(
                    minWidth = dimensionResource(R.dimen.textfield_height)
                )
                .border(
                    1.dp,
                    color = gray250,
                    shape = RoundedCornerShape(8.dp)
                )
                .onFocusChanged { focusState -> isFocused = focusState.isFocused }
    ,
            value = value,
            textStyle = myTypography.body1,
            label = if (requiredLabel == null) null else {
                {
                    // This is built only when the chosen text is non-null. With a null label and a
                    // non-null placeHolder, the slot appears only while the hint shows.
                    Text(
                        text = requiredLabel, style = requiredTextStyle,
                    )
                }
            },
            onValueChange = { if (it.length <= maxLength) onValueChanged(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = if (doneAction) {
                    ImeAction.Done
                } else {
                    ImeAction.Next
                }
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (doneAction) {
                    // Clearing focus makes onFocusChanged set isFocused to false, so an empty
                    // field shows its label again.
                    focusManager.clearFocus()
                }
            }),
            shape = RoundedCornerShape(8.dp),
            colors = getMyTextFieldColors()
        )
    }
}
