/*
 * Draws a fixed-size rounded button that splits one "yyyy/MM/dd HH:mm" string into a month/day
 * line above an HH:mm line. TimeButtonType sets the border and text colors, whether a ripple is
 * drawn and whether taps are accepted. Press state comes from one interaction source that is
 * shared by the state collector and the clickable modifier. Both text lines come from the private
 * helpers, which parse the input with the same pattern through TimeUtil.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.util.TimeUtil

@Composable
fun TimeButton(
    modifier: Modifier = Modifier,
    dateTime: String,
    type: TimeButtonType = TimeButtonType.DEFAULT,
    onClick: () -> Unit,
) {
    // remember keeps one source across recompositions, and the clickable below must get this same
    // instance for the pressed state to change.
    val interactionSource = remember { MutableInteractionSource() }
    val isBorderColor: Boolean by interactionSource.collectIsPressedAsState()

    // The first color is the border and the second is both text lines. DISABLE and ERROR are
    // checked before the pressed state, so they apply even while pressed.
    val (bgColor, textColor) =
        when {
            type == TimeButtonType.DISABLE -> Pair(gray250, gray400)
            type == TimeButtonType.ERROR -> Pair(primaryRed, primaryRed)
            isBorderColor -> Pair(gray300, black)
            else -> Pair(gray300, black)
        }
    // No ripple in the error state
    val indication = when (type) {
        TimeButtonType.ERROR -> null
        else -> LocalIndication.current
    }

    // Clip comes first so that border and background share the 8dp corners. Padding comes last, so
    // it insets only the content and not the tap area. Only DEFAULT is enabled, so onClick never
    // fires for DISABLE or ERROR.
    Box(
        modifier = modifier.size(94.dp, 48.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, bgColor, shape = RoundedCornerShape(8.dp))
            .background(color = white, shape = RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = type == TimeButtonType.DEFAULT,
                onClick = onClick,
            )
            .padding(horizontal = 4.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                timeDateConvertDateFormat(dateTime), color = textColor, style = myTypography.body3
            )
            Text(
                timeDateConvertTimeFormat(dateTime), color = textColor, style = myTypography.subtitle2
            )
        }
    }
}


/**
 * 時間處理yyyy/MM/dd HH:mm to MM/dd
 *  2022/12/20 15:20 to 12/20
 * */
private fun timeDateConvertDateFormat(dateTime: String): String {
    val monthDateString = TimeUtil.getMonthDateString(dateTime, "yyyy/MM/dd HH:mm")
    // toInt drops leading zeros, so a ("01","05") pair gives "1/5". A non-numeric part throws
    // NumberFormatException.
    val month = monthDateString.first.toInt()
    val date = monthDateString.second.toInt()
    return "$month/$date"
}


/**
 * 時間處理yyyy/MM/dd HH:mm to HH:mm
 * 2022/12/20 15:20 to 15:20
 * */
private fun timeDateConvertTimeFormat(dateTime: String): String {
    // Uses the same input pattern as the date helper, so both lines read one dateTime format.
    return "${TimeUtil.parserDate("yyyy/MM/dd HH:mm", dateTime, "HH:mm")}"
}

@Composable
fun TimeButtonPreView() {
    MaterialTheme {
    }

}
