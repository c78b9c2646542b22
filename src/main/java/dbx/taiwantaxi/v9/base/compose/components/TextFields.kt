package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import compose.icons.FeatherIcons
import compose.icons.feathericons.ChevronDown
import compose.icons.feathericons.Flag
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.util.checkNumberInput

// Label of the password field: caption style while the given state is set, body style otherwise
@Composable
private fun passwordTextContent(
    text: String,
    isVisible: MutableState<Boolean>
) = Text(
    text = text,
    style = when (isVisible.value) {
        // A set state gives the smaller caption style.
        true -> myTypography.caption1
        false -> myTypography.body1
    }
)

/**
 * Phone input with a country-code prefix. enabled defaults to false, so the flag picker is inert
 * unless the caller enables it, and helperText defaults to label.
 */
@Composable
fun PhoneNumberField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    helperText: String? = label,
    placeholder: String? = null,
    enabled: Boolean = false,
    errorText: String? = null,
    isError: Boolean = false,
    countryCode: String,
    flagUrl: String,
    showFlag: Boolean = false,
    onFlagClick: () -> Unit = {},
    onValueChanged: (String) -> Unit,
) {
    // Only digits are forwarded, up to 14 characters
    val newValueChanged = remember(onValueChanged) {
        { text: String ->
            if (text.checkNumberInput() && text.length < 15) onValueChanged(text)
        }
    }
    // Receives only the filtered callback, so rejected text is never reported and the shown value
    // stays whatever the caller passes in.
    NormalInputField(
        modifier = modifier,
        value = value,
        label = label,
        helperText = helperText,
        placeholder = placeholder,
        leadingIcon = @Composable {
            // Flag
            Row(
                modifier = Modifier
                    .clickable(
                        role = Role.Button,
                        onClickLabel = "選取國碼"
                    ) {
                        // Taps on the flag row are swallowed unless both showFlag and enabled are
                        // true, so the row stays clickable but does nothing otherwise.
                        if (showFlag && enabled) onFlagClick()
                    },
                horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier
                        .clip(shape = CircleShape),
                    imageVector = FeatherIcons.Flag,
                    contentDescription = "國旗",
                )
                // The country code is shown exactly as given, with no formatting.
                Text(text = countryCode)
                Icon(
                    modifier = Modifier
                        .size(size = 17.dp),
                    imageVector = FeatherIcons.ChevronDown,
                    contentDescription = "國碼",
                )
            }
        },
        enabled = enabled,
        isError = isError,
        errorText = errorText,
        keyboardType = KeyboardType.Number,
        onValueChanged = newValueChanged,
    )
}
