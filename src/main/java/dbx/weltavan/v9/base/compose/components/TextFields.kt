package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.theme.white

const val MAX_NUMBER_LENGTH = 15

// Shared colour set for text fields: white background, no indicator line, gray labels and placeholder.
val myTextFieldColors: TextFieldColors
    /**
     * Getter must be composable because TextFieldDefaults.textFieldColors is, so it can only be
     * read inside a composable and builds a new set on each read. In error state labels stay gray
     * and the indicator hidden; only the trailing icon turns red.
     */
    @Composable get() = TextFieldDefaults.textFieldColors(
        cursorColor = primaryBlue,
        focusedLabelColor = gray600,
        unfocusedLabelColor = gray600,
        disabledLabelColor = gray600,
        errorLabelColor = gray600,
        focusedIndicatorColor = transparent,
        unfocusedIndicatorColor = transparent,
        errorIndicatorColor = transparent,
        backgroundColor = white,
        trailingIconColor = black,
        errorTrailingIconColor = primaryRed,
        placeholderColor = gray600,
        disabledPlaceholderColor = gray600,
    )

@Composable
fun TextFieldErrorText(
    modifier: Modifier = Modifier,
    errorMsg: String,
) {
    // Padding is chained after the caller's modifier, so it applies inside whatever the caller
    // sets.
    Text(
        text = errorMsg,
        modifier = modifier.padding(start = 14.dp, top = 4.dp),
        color = primaryRed,
        style = myTypography.body2
    )
}
