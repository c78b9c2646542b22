/*
 * Renders a tappable payment row for a points discount: a remote icon, a title above a
 * description, and a checkbox at the end. Display data comes from PointDiscountInfoModel, and
 * colour and placeholder come from PointDiscountInfoStyle, by default through
 * LocalPointDiscountInfoStyle. The composable keeps no checked state itself. Both the row click
 * and the checkbox report the wanted value through onPointClick, and the caller must pass back a
 * model with that value for the checkbox to change.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.body_1
import com.weltavan.compose.ui.theme.body_3
import com.weltavan.compose.ui.theme.gray700

/**
 * Default style used when no provider sets one. As a static local, providing a new value
 * recomposes everything inside the provider rather than only the readers.
 */
val LocalPointDiscountInfoStyle = staticCompositionLocalOf { PointDiscountInfoStyle() }

@Composable
fun PointDiscountInfo(
    modifier: Modifier = Modifier,
    pointDiscountInfoModel: PointDiscountInfoModel,
    style: PointDiscountInfoStyle = LocalPointDiscountInfoStyle.current,
    onPointClick: (Boolean) -> Unit,
) {
    // Destructuring is positional, so these names bind to the model's components in declaration
    // order, whatever those are called in the model.
    val (
        pointTitle,
        pointTitleDesc,
        pintIconUrl,
        pointCheckBox,
    ) = pointDiscountInfoModel

    val (
        checkedColor,
        iconPlaceHolder,
    ) = style

    val context = LocalContext.current
    // Crossfade fades the loaded icon in. If loading fails, AsyncImage draws iconPlaceHolder
    // instead.
    val iconRequest = ImageRequest.Builder(context)
        .data(pintIconUrl)
        .crossfade(true)
        .build()

    val pointCheckBoxColors = CheckboxDefaults.colors(checkedColor = checkedColor)

    // Remembered so the same source survives recomposition. With indication null, the row shows no
    // ripple when pressed.
    val interactionSource = remember { MutableInteractionSource() }

    // Clicking anywhere on the row toggles the current checked state
    val onClick = remember(onPointClick, pointCheckBox) {
        {
            // Negates the captured value, so with pointCheckBox false a tap sends true. Keying
            // remember on pointCheckBox makes the lambda rebuild with each new value rather than
            // keep sending the old one.
            onPointClick(!pointCheckBox)
        }
    }

    Row(
        modifier = modifier
            .testTag("PointDiscountInfo")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = iconRequest,
            contentDescription = "pointIconPic",
            modifier = Modifier
                .padding(end = 12.dp)
                .size(44.dp),
            error = painterResource(iconPlaceHolder),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text all width left after the icon, which keeps the checkbox pinned
        // to the end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = pointTitle,
                color = black,
                style = body_1
            )
            Text(
                text = pointTitleDesc,
                color = gray700,
                style = body_3,
            )
        }
        // Sends the checkbox's new value straight to the same callback the row uses.
        Checkbox(
            checked = pointCheckBox,
            onCheckedChange = onPointClick,
            modifier = Modifier
                .testTag("PointDiscountInfoCheckBox")
                .size(24.dp),
            colors = pointCheckBoxColors
        )
    }
}

@Preview
@Composable
fun PointDiscountInfoPreview() {
    // The preview holds the checked value locally. Writing it rebuilds the model with the new
    // isChecked, so the checkbox toggles.
    var pointState by remember { mutableStateOf(false) }
    val model = PointDiscountInfoModel(
        pointName = "中信紅利折抵",
        pointDescription = "每 100 點可折抵車資 $8\n凌晨 0-3 點，系統維護無法折抵",
        pointIconUrl = "https://files.example/API/File/Download?FileName=1_1_20201111_120941004.png",
        isChecked = pointState
    )
    Surface {
        PointDiscountInfo(
            pointDiscountInfoModel = model,
            onPointClick = {
                pointState = it
            },
        )
    }
}
