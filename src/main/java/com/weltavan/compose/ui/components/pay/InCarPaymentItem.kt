/*
 * Renders one selectable payment-method tile, plus a preview grid of such tiles. The tile takes
 * its colours from a style, by default the one provided through LocalInCarPaymentItemStyle, and
 * picks the selected or unselected variant from the selected flag. It loads the model's icon from
 * iconUrl with Coil, showing a shimmer background until the load finishes. Below the icon it shows
 * the payment name, plus a chevron when the model has sub-payments.
 */
package com.weltavan.compose.ui.components.pay

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weltavan.compose.R
import com.weltavan.compose.ui.components.common.shimmerBrush
import com.weltavan.compose.ui.theme.body_3

/**
 * The style argument defaults to the value of LocalInCarPaymentItemStyle, so an explicitly passed
 * style overrides the provided one. Selection is not stored here: a click only calls onItemClick,
 * and the caller must pass the new selected value back in.
 */
@Composable
fun InCarPaymentItem(
    modifier: Modifier = Modifier,
    inCarPaymentItemModel: InCarPaymentItemModel,
    @DrawableRes iconRes: Int? = null,
    selected: Boolean,
    style: InCarPaymentItemStyle = LocalInCarPaymentItemStyle.current,
    onItemClick: () -> Unit
) {
    val backgroundColor = if (selected) {
        style.selectedBackgroundColor
    } else {
        style.backgroundColor
    }

    val borderColor = if (selected) {
        style.selectedBorderColor
    } else {
        style.borderColor
    }

    // Border width in dp is 2 when selected and 1 otherwise, so the selected tile gets a thicker
    // outline as well as its own colours.
    val borderWidth = if (selected) {
        2f
    } else {
        1f
    }

    // Controls the shimmer behind the icon. It starts true and is set to false by either onSuccess
    // or onError, so the shimmer stops whether or not the image loads. Because it is remembered,
    // it keeps its value across recompositions of the same tile.
    var icnLoading by remember { mutableStateOf(true) }

    val context = LocalContext.current
    // The request is built from the model's iconUrl with crossfade on, so a loaded image fades in
    // over the shimmer instead of appearing abruptly.
    val request = ImageRequest.Builder(context)
        .data(inCarPaymentItemModel.iconUrl)
        .crossfade(true)
        .build()

    // Modifier order matters here. Clip comes before border and background so both follow the 8 dp
    // rounded corners. Clickable comes before padding so the padded edge is still tappable.
    // aspectRatio 0.87 makes the height width divided by 0.87; for example, an 87 dp wide tile is
    // 100 dp tall.
    Column(
        modifier = modifier
            .testTag("InCarPaymentItem")
            .aspectRatio(0.87f)
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = borderWidth.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .background(backgroundColor)
            .clickable { onItemClick() }
            .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // If loading fails and iconRes was given, that drawable is shown instead. The 44 dp box
        // and its clip keep the icon the same size and shape in every case.
        AsyncImage(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(brush = shimmerBrush(icnLoading)),
            model = request,
            contentDescription = "payment icon",
            error = iconRes?.let { painterResource(id = it) },
            onSuccess = { icnLoading = false },
            onError = {
                icnLoading = false
            },
            contentScale = ContentScale.Crop
        )

        // Weight 1 in the column gives this row all the height left below the 44 dp icon, so the
        // name is centred vertically in that space.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Takes all row width not used by the optional 12 dp chevron, so the name centres
            // within the remaining width.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The name is limited to two lines; longer names end with an ellipsis.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = inCarPaymentItemModel.paymentName,
                    style = body_3,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            }
            // The chevron appears only when hasSubPayment is true.
            if (inCarPaymentItemModel.hasSubPayment) {
                Icon(
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.compose_icon_chevron_right),
                    contentDescription = "sub action"
                )
            }
        }
    }
}

/**
 * A static local: changing the provided value recomposes everything under the provider, not only
 * the readers. Without a provider, tiles use InCarPaymentItemStyle() with its default arguments.
 */
val LocalInCarPaymentItemStyle = staticCompositionLocalOf { InCarPaymentItemStyle() }


@Preview
@Composable
fun InCarPaymentItemPreview() {
    // Only the first sample has an iconUrl, so the other tiles show no icon in the preview. The
    // last two set hasSubPayment to show the chevron.
    val items = listOf(
        InCarPaymentItemModel(
            paymentType = 0,
            paymentName = "現金",
            iconUrl = "https://cdn.example/API/File/Download/1_1_20241125_171532631.png",
            hasSubPayment = false,
        ),
        InCarPaymentItemModel(
            paymentType = 1,
            paymentName = "車上實體信用卡",
            iconUrl = null,
            hasSubPayment = false,
        ),
        InCarPaymentItemModel(
            paymentType = 2,
            paymentName = "手機感應支付",
            iconUrl = null,
            hasSubPayment = false,
        ),
        InCarPaymentItemModel(
            paymentType = 3,
            paymentName = "悠遊卡",
            iconUrl = null,
            hasSubPayment = false,
        ),
        InCarPaymentItemModel(
            paymentType = 4,
            paymentName = "街口支付",
            iconUrl = null,
            hasSubPayment = false,
        ),
        InCarPaymentItemModel(
            paymentType = 5,
            paymentName = "Pi 拍錢包",
            iconUrl = null,
            hasSubPayment = false,
        ),
        InCarPaymentItemModel(
            paymentType = 42,
            paymentName = "敬老愛心卡",
            iconUrl = null,
            hasSubPayment = true,
        ),
        InCarPaymentItemModel(
            paymentType = 43,
            paymentName = "桃園敬老愛心卡",
            iconUrl = null,
            hasSubPayment = true,
        )
    )
    Surface {
        LazyVerticalGrid(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            columns = GridCells.Fixed(4),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Even indices are rendered as selected, so items 0, 2, 4 and 6 show the selected
            // style. The click handler is empty.
            itemsIndexed(items) { index, model ->
                InCarPaymentItem(
                    inCarPaymentItemModel = model,
                    selected = index % 2 == 0,
                    onItemClick = {

                    })
            }
        }
    }
}
