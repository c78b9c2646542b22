/*
 * Draws a full-width placeholder: an image on top, then a centered title and a centered message,
 * stacked from the top of the column. Each argument falls back to an app resource, so a caller
 * that passes nothing gets a generic error image, error title and network-check message, which is
 * exactly what the preview renders.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.subtitle_1

/**
 * The defaults are resolved during composition, because painterResource and stringResource are
 * composable calls; passing an argument skips that lookup.
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(R.drawable.blank_image_error_55688),
    title: String = stringResource(R.string.common_title_error),
    message: String = stringResource(R.string.common_title_check_network),
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title also serves as the image's content description, so accessibility services read
        // the same text for the image.
        Image(
            painter = painter,
            contentDescription = title,
            modifier = Modifier.fillMaxWidth()
        )
        // The column aligns children to Start, but each text fills the full width and centers
        // itself, so the text still appears centered.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            color = gray750,
            style = subtitle_1,
            textAlign = TextAlign.Center
        )
        // The message sits 4dp below the title, closer than the 12dp gap above the title, and uses
        // the lighter gray500.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            color = gray500,
            style = body_2,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun EmptyViewPreview() {
    Surface {
        EmptyView()
    }
}
