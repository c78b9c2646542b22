/*
 * Draws a pill-shaped label with a tinted info icon followed by one line of text in a vertically
 * centred row, and the caller supplies all three colors. The caller's modifier comes before the
 * clip, background and padding. So any spacing the caller adds sits outside the colored shape,
 * while a size it sets bounds that shape. A preview shows it on white with the theme's primary
 * blue.
 */
package dbx.weltavan.v9.base.compose.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.body2
import dbx.weltavan.v9.base.compose.theme.primaryBlue

@SuppressLint("ModifierParameter")
@Composable
fun DescriptionTag(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor:Color,
    iconColor:Color,
    textColor:Color
) {
    // The 800.dp radius is larger than half of any realistic tag height, so the corners clamp and
    // the ends become full semicircles. Clip runs before background, so the fill follows that
    // rounded shape. Inner padding is uneven: 8dp before the icon and 12dp after the text.
    Row(
        modifier
            .clip(
                RoundedCornerShape(800.dp)
            )
            .background(backgroundColor)
            .padding(start = 8.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The tint replaces the drawable's own colors with iconColor, and the icon is drawn at a
        // fixed 16dp.
        Image(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(iconColor)
        )

        // This 4dp start padding is the only gap between the icon and the text.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 4.dp),
            color = textColor,
            style = body2
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DescriptionTagPreview() {
    DescriptionTag(
        title = "方案說明",
        backgroundColor = Color.White,
        iconColor = primaryBlue,
        textColor = primaryBlue,
    )

}
