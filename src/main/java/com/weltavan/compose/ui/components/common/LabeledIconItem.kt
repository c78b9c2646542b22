/*
 * Renders a row with a 44 dp square image on the left and a one-line title above a subtitle on the
 * right. The image comes from a remote URL when one is given, otherwise from a drawable resource.
 * Coil loads it, showing optional placeholder art while loading and a required error drawable on
 * failure. An optional extra note is appended to the subtitle in red.
 */
package com.weltavan.compose.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.body_3
import com.weltavan.compose.ui.theme.gray750
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.subtitle_1

@Composable
fun LabeledIconItem(
    modifier: Modifier,
    imageUrl: String?,
    @DrawableRes iconRes: Int?,
    @DrawableRes errorIconRes: Int,
    @DrawableRes placeholderRes: Int?,
    title: String,
    subTitle: String,
    extra: String?,
) {
    // Coil's ImageRequest.Builder needs a Context, so it is read from the composition here.
    val context = LocalContext.current
    // A remote image URL takes precedence over the local icon resource
    val imageModel = imageUrl?.let {
        // Crossfade makes the loaded image fade in over the placeholder instead of replacing it
        // abruptly.
        ImageRequest.Builder(context)
            .data(it)
            .crossfade(true)
            .build()
    } ?: iconRes
    // Error art is mandatory. When both imageUrl and iconRes are null, the model is null and
    // Coil's fallback, which defaults to the error painter, is drawn.
    val errorPainter = painterResource(errorIconRes)
    // A null placeholderRes leaves the slot empty while the image loads.
    val placeholderPainter = placeholderRes?.let { painterResource(it) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = imageModel,
            contentDescription = "iconPic",
            modifier = Modifier
                .padding(end = 12.dp)
                .size(44.dp),
            placeholder = placeholderPainter,
            error = errorPainter,
            contentScale = ContentScale.Crop
        )

        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            Text(
                title,
                modifier = Modifier.align(Alignment.Start),
                color = black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = subtitle_1
            )

            // With subTitle "....3456" and extra "X", this builds "....3456  (X)". Only "(X)" is
            // red, and the two spaces separate it from the subtitle.
            val subtitleText = buildAnnotatedString {
                append(subTitle)
                if (extra != null) {
                    append("  ")
                    withStyle(SpanStyle(color = primaryRed)) {
                        append("($extra)")
                    }
                }
            }

            // Up to two lines are allowed here, so a long subtitle plus note wraps before it is
            // ellipsized. The title is cut at one line.
            Text(
                text = subtitleText,
                color = gray750,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = body_3
            )
        }
    }
}

/**
 * Both image sources are null here, so the preview shows the credit-card error icon rather than
 * the placeholder.
 */
@Preview(showBackground = true)
@Composable
fun LabeledIconItemPreview() {
    Surface {
        LabeledIconItem(
            modifier = Modifier,
            imageUrl = null,
            iconRes = null,
            errorIconRes = R.drawable.compose_icon_credit_card,
            placeholderRes = R.drawable.compose_creditcard_icon_mastercard,
            title = "信用卡1",
            subTitle = "....3456",
            extra = "已過期"
        )
    }
}
