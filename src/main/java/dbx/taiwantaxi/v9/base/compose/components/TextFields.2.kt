package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.util.DateTransformation
import dbx.weltavan.v9.base.compose.util.checkNumberInput

/**
 * Phone input limited to 11 digits, with a country-code selector shown before the text.
 */
@Composable
fun PhoneNumberField(
    modifier: Modifier = Modifier,
    value: String,
    onContentTap: () -> Unit,
    country: String,
    countryCode: String,
    label: String? = null,
    placeholder: String? = null,
    errorMessage: String? = null,
    useErrorStyle: Boolean = false,
    onValueChanged: (String) -> Unit
) {
    val keyboardType = KeyboardType.Number
    // This local value shadows the parameter; a null argument falls back to the generic phone
    // error text.
    val errorMessage = errorMessage ?: stringResource(id = R.string.register_error_text_phone)
    // Once the number reaches the 11-digit maximum, the country selector stops responding to taps
    // and the chevron is hidden; any shorter value keeps the selector enabled.
    val hasTapAction = value.length != 11

    // Edits that fail checkNumberInput are dropped, so the caller's value stays unchanged and the
    // field keeps showing the previous text.
    NormalInputField(
        modifier = modifier,
        value = value,
        errorMessage = errorMessage,
        maxLength = 11,
        leading = {
            // Country selector: flag, country code and an optional chevron, followed by a vertical divider
            Row(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .height(dimensionResource(id = R.dimen.textfield_height))
                    .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                    .clickable(enabled = hasTapAction) { onContentTap() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircleAsyncImage(
                    Modifier
                        .padding(start = 14.dp)
                        .size(20.dp),
                    country
                )
                Column(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 48.dp)
                        .padding(start = 6.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.login_common_text_country_code),
                        style = myTypography.caption1
                    )
                    Text(
                        text = "+$countryCode",
                        color = black,
                        style = myTypography.body1
                    )
                }
                if (hasTapAction) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_down),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp, end = 12.dp),
                        tint = black
                    )
                } else {
                    // Takes the place of the chevron so the divider keeps roughly the same
                    // position when the selector is disabled.
                    Spacer(modifier = Modifier.size(32.dp))
                }
                // The divider turns red together with the field when the error style is on.
                Divider(
                    modifier = Modifier.width(1.dp),
                    color = if (useErrorStyle) primaryRed else gray250,
                    thickness = 32.dp
                )
            }
        },
        label = label,
        placeholder = placeholder,
        keyboardType = keyboardType,
        useErrorStyle = useErrorStyle,
        onValueChanged = { if (checkNumberInput(it)) onValueChanged(it) },
    )
}

@Composable
fun BirthdayField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    placeholder: String? = "1999 / 01 / 01",
    isFilled: Boolean = false,
    useErrorStyle: Boolean = false,
    onValueChanged: (String) -> Unit
) {

    // The value holds only the eight digits of the date, matching the placeholder without its
    // separators, e.g. 19990101. The visual transformation changes only how the text is displayed,
    // so onValueChanged receives bare digits.
    NormalInputField(
        modifier = modifier,
        label = label,
        value = value,
        errorMessage = stringResource(id = R.string.register_error_text_birthday),
        placeholder = placeholder,
        isFilled = isFilled,
        keyboardType = KeyboardType.Number,
        useErrorStyle = useErrorStyle,
        maxLength = 8,
        visualTransformation = DateTransformation(),
        onValueChanged = { if (checkNumberInput(it)) onValueChanged(it) }
    )
}
