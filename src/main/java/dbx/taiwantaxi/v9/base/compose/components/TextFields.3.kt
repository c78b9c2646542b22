package dbx.weltavan.v9.base.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import dbx.weltavan.v9.base.compose.util.calNameLength

// Text input that ignores changes whose name length exceeds maxCalLength.
@Composable
fun NameField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    placeholderText: String? = null,
    maxCalLength: Int = 10,
    isError: Boolean = false,
    isPassword: Boolean = false,
    supportingText: String? = null,
    onValueChanged: (String) -> Unit
) {
    // Keyed on both inputs so a new limit or callback rebuilds the wrapper instead of keeping a
    // stale one.
    val newOnValueChange = remember(maxCalLength, onValueChanged) {
        { newValue: String ->
            if (newValue.calNameLength() <= maxCalLength) {
                // A change that goes over the limit is dropped, not truncated, so the field keeps
                // showing the caller's previous value.
                onValueChanged(newValue)
            }
        }
    }
    NormalInputField(
        modifier = modifier,
        value = value,
        label = label,
        placeholderText = placeholderText,
        isError = isError,
        supportingText = supportingText,
        onValueChange = newOnValueChange,
        keyboardType = KeyboardType.Text,
        isPassword = isPassword
    )
}
