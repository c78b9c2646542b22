/*
 * A single row of a 16 dp icon, a 4 dp gap and the text in the body3 style, centred vertically.
 * The caller positions it through modifier.
 */
package dbx.weltavan.v9.car.new_ride_setting.carcompose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.theme.myTypography

/**
 * 叫車設定上方的一則提示：圖示加文字。
 */
@Composable
fun RideSettingHintBadge(
    @DrawableRes iconRes: Int,
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
        Spacer(Modifier.width(4.dp))
        Text(text = text, color = textColor, style = myTypography.body3)
    }
}
