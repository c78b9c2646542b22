package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.response.GISItem
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.btn_2
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray500
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.white

// Draws the locate list with its header image, the titled groups of entries
// and the bottom locate button.
@Composable
private fun LocateItemListScreen(
    modifier: Modifier = Modifier,
    type: DeliverType,
    gotoAddTitle: (gisGeocodeObj: GISGeocodeObj, boolean: Boolean) -> Unit,
    goToSelectItem: () -> Unit,
    item: List<GISItem>
) {
    // The button label depends on whether this is a send or a get delivery.
    val text = when (type) {
        DeliverType.Send -> stringResource(R.string.globalexpress_set_locate_button_go_map_send)
        DeliverType.Get -> stringResource(R.string.globalexpress_set_locate_button_go_map_get)
    }
    // imePadding shrinks the area while the keyboard is open, keeping the bottom button above it.
    Box(
        modifier
            .fillMaxSize()
            .imePadding()
            .background(gray150)
    ) {
        // The bottom padding leaves room so the last group can scroll clear of the button overlaid
        // at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(gray150)
                .padding(bottom = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.globalexpress_img_drawer),
                contentDescription = "drawer",
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 8.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // Each entry becomes its own group in order. An empty list leaves only the header
            // image and the bottom button.
            item.forEach { gisItem: GISItem ->
                val isFavorite: Boolean = if(gisItem.title.isNotEmpty()) {
                    Text(
                        text = gisItem.title,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 16.dp, bottom = 8.dp),
                        color = gray500,
                        style = caption_1,
                    )
                    // An entry counts as favorite only when its title exactly matches the
                    // localized favorite label, so the check follows the current language's
                    // string.
                    if(gisItem.title == stringResource(R.string.globalexpress_set_locate_favorite))
                        true
                    else false
                }else{
                    // An untitled entry shows no header and is never treated as favorite.
                    false
                }

                LocateList (
                    type = type,
                    isFavorite = isFavorite,
                    gotoAdd = gotoAddTitle,
                    item = com.business.globalexpress.data.model.api.response.GISItem
                )
            }
        }
        // Aligned to the bottom of the Box, this row floats over the scrolling column rather than
        // following it.
        Row (modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = 10.dp, shape = RoundedCornerShape(0.dp,0.dp,10.dp,10.dp), clip = false)
            .clickable(onClick = goToSelectItem)
            .background(white)
            .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically){
            // An unspecified tint keeps the drawable's own colors.
            Icon(
                painter = painterResource(id = R.drawable.globalexpress_icon_locate),
                contentDescription = "icon_locate",
                modifier = Modifier
                    .padding(top = 12.dp, end = 4.dp, bottom = 12.dp),
                tint = Color.Unspecified
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp),
                color = primaryBlue,
                style = btn_2,
            )
        }
    }
}
