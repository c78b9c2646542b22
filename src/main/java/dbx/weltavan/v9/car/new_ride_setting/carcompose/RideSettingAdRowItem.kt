/*
 * Draws a tappable rounded card with a title and an optional bordered label on one line, an
 * optional description of up to two lines below them, and a fixed-size image loaded from a URL on
 * the right. The caller supplies every text, the image URL and the click callback. A null or blank
 * title or description is left out, and a blank label hides its badge. A preview function renders
 * the card with sample text and no image URL.
 */
package dbx.weltavan.v9.car.new_ride_setting.carcompose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray300
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.compose.theme.Gray750
import dbx.weltavan.v9.base.compose.theme.myTypography

/**
 * 廣告版型
 */
@Composable
fun RideSettingAdRowItem(
    modifier: Modifier = Modifier,
    title : String?,
    description: String?,
    imageUrl: String?,
    onClick: (() -> Unit)?,
    label: String = "更多服務"
) {

    // The remembered source stays the same across recompositions, and because indication is null a
    // tap shows no ripple or pressed highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes before clickable in the chain, so the outer 12/16 dp margin is neither
    // clickable nor filled with the card's background.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // When onClick is null the card still takes the tap, but nothing happens.
                onClick?.invoke()
            },
        shape = RoundedCornerShape(8.dp),
        color = Gray150,
        elevation = 0.dp,
    ) {
        // The end padding is 0, so the image sits against the card's right edge while the text
        // starts 16 dp in.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            // A weight of 1f gives the text column all the width left after the 12 dp spacer and
            // the 76 dp image, so long text is cut off instead of pushing the image out.
            Column(
                modifier = Modifier
                    .weight(1f)
                ,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {

                // With both a title and a label, SpaceBetween puts the label at the right end;
                // with only one of them, that child sits at the start.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ){

                    // Inside this check title is smart-cast to a non-null String.
                    if (!title.isNullOrBlank()) {
                        Text(
                            text = title,
                            color = Black,
                            style = myTypography.subtitle1,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // The label has a non-blank default, so the badge only disappears when a
                    // caller passes a blank string.
                    if (label.isNotBlank()) {
                        // The clip and border share the same 4 dp rounded shape, and the padding
                        // comes after them, so the text sits 4 dp inside the outline.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .clip(shape = RoundedCornerShape(4.dp))
                                .border(1.dp, Gray300, RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp, vertical = 4.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                modifier = Modifier,
                                text = label,
                                color = Gray600,
                                style = myTypography.label1,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }

                }

                if (!description.isNullOrBlank()) {
                    // The spacer sits inside the check, so no gap is left below the title row when
                    // there is no description.
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = description,
                        color = Gray750,
                        style = myTypography.caption1,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            // Coil shows this painter when loading fails, and its fallback defaults to the error
            // painter, so a null imageUrl also shows this icon.
            val painter = painterResource(id = R.drawable.ic_error)
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(76.dp)
                    .height(60.dp),
                error = painter
            )

        }
    }
}

/**
 * The null imageUrl shows the error icon, and the long description shows the two-line ellipsis.
 */
@Preview
@Composable
private fun PreviewRideSettinAdRowItem() {
    RideSettingAdRowItem(
        title = "APP 外車種服務",
        description = "車種服務內容說明，最多提供全形中文字三十個字元的文字量，若內容超過兩行會變成…",
        imageUrl = null,
        onClick = {

        },
        label = "更多服務",
    )
}
