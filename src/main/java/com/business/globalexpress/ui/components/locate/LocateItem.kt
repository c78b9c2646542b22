/*
 * Draws one tappable row in a location list. The row shows an icon, a primary line and a secondary
 * line, plus a badge when the place is not served for the chosen delivery direction. The service
 * flag is read from the recommendation for the given DeliverType. That flag dims the icon and
 * text, and it is passed to the click callback together with the geocoder data. The texts fall
 * back from display title to memo to a road/area split of the address. The preview only wraps an
 * empty theme.
 */
package com.business.globalexpress.ui.components.locate

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.GisRecommend
import com.business.globalexpress.ui.components.common.AutoSizeText
import com.business.globalexpress.ui.components.common.BlockAreaStatusBadge
import com.business.globalexpress.ui.components.common.body_2_fontList
import com.business.globalexpress.ui.components.common.subtitle_1_fontList
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray300
import com.business.globalexpress.ui.theme.gray400
import com.business.globalexpress.ui.theme.gray500
import com.business.globalexpress.ui.theme.subtitle_1
import com.business.globalexpress.ui.theme.white
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.utils.GISGeocodeUtil

/**
 * The caller gets both the geocoder object and the service flag on tap. The row does not block
 * unserved places, so the caller must decide how to handle them.
 */
@Composable
fun LocateListItem(
    modifier: Modifier = Modifier,
    type: DeliverType,
    onLocateClicked: (GISGeocodeObj, Boolean) -> Unit,
    gisRecommend: GisRecommend,
) {

    // A null isService or a missing flag counts as served, so the item is only dimmed and
    // badged when the flag is explicitly false.
    var isService = when (type) {
        // Get reads the get flag and Send reads the send flag, so the same place can be served in
        // one direction and blocked in the other.
        DeliverType.Get -> gisRecommend.isService?.get ?: true
        DeliverType.Send -> gisRecommend.isService?.send ?: true
    }

    val gisData = gisRecommend.geocoder

    // Coil's ImageRequest.Builder needs a Context, taken here from the current composition.
    val context = LocalContext.current
    // The request is rebuilt on every recomposition of this item. The same default address
    // drawable is used as the placeholder while loading and as the error image.
    val imageRequest = ImageRequest.Builder(context)
        .data(gisRecommend.iconUrl)
        .crossfade(true)
        .build()
    // The secondary line starts as the full address and is replaced only when the third fallback
    // below runs. For example, a blank title with memo "Home" shows "Home" over the full address,
    // while no title and no memo shows the road part over the area part.
    var showAreaText = gisData.address
    //常用位置先顯示他的 displayTitle
    var showRoadText = gisData.displayTitle.takeIf { !it.isNullOrBlank() }
        ?: gisData.memo.takeIf { !it.isNullOrBlank() }
        ?: GISGeocodeUtil.getRoadDetail(gisData.address.orEmpty()).also {
            // Without a title or memo, split the address into road and area parts
            showAreaText = GISGeocodeUtil.getAreaDetail(gisData.address.orEmpty())
        }

    // The whole surface is the click target. The flag it passes is the value computed for this
    // composition.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .background(color = white)
            .clickable {
                onLocateClicked(
                    gisData,
                    isService
                )
            }
    ) {
        Row(
            modifier = Modifier
                .background(color = white)
                .padding(start = 20.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = imageRequest,
                contentDescription = "iconPic",
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .alpha(if (isService) 1.0f else 0.25f),
                placeholder = painterResource(id = R.drawable.globalexpress_icon_default_address),
                error = painterResource(id = R.drawable.globalexpress_icon_default_address),
                contentScale = ContentScale.Crop
            )
            // This column is the only weighted child in the row, so it takes all width left after
            // the 32dp icon and the optional badge.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .weight(8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Text is kept to one line. The primary line turns from black to gray400 when the
                // place is unserved.
                AutoSizeText(
                    text = showRoadText,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (isService) {
                        black
                    } else {
                        gray400
                    },
                    maxLines = 1,
                    style = subtitle_1,
                    fontList = subtitle_1_fontList
                )
                AutoSizeText(
                    text = showAreaText.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    color = if (isService) {
                        gray500
                    } else {
                        gray300
                    },
                    maxLines = 1,
                    style = body_2,
                    fontList = body_2_fontList
                )
            }
            // The badge appears only when the flag for this delivery type is explicitly false.
            if (!isService) {
                BlockAreaStatusBadge(modifier = Modifier.padding())
            }
        }
    }
}

@Preview(locale = "zh-TW")
@Preview(backgroundColor = 0xFF000000, name = "Dark Mode", uiMode = UI_MODE_NIGHT_YES)
@Preview
@Composable
fun LocateItemPreview() {
    // The theme body is empty, so all three preview variants render only the themed background and
    // no list item.
    GlobalExPressTheme {

    }
}
