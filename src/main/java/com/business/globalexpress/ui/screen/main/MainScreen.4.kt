package com.business.globalexpress.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.TransportObj
import com.business.globalexpress.ui.theme.Gray150
import com.business.globalexpress.ui.theme.Gray750
import com.business.globalexpress.ui.theme.Caption_1
import com.business.globalexpress.ui.theme.Subtitle_2

// Draws one transport entry with its icon, title and subtitle; shows nothing when obj is null.
@Composable
private fun TransportCard(modifier: Modifier = Modifier, obj: TransportObj?) {
    // The scooter text is only a fallback for a null field on a non-null obj. When obj is null,
    // nothing below is drawn.
    val title = obj?.transTitle ?: stringResource(R.string.globalexpress_transport_card_title_scooter)
    val desc = obj?.transSubTitle ?: stringResource(R.string.globalexpress_transport_card_desc_scooter)
    // This painter is shown in place of obj.transIcon when that image fails to load.
    val errorPainter = painterResource(R.drawable.globalexpress_icon_scooter)
    if (obj != null) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(color = Gray150, shape = RoundedCornerShape(8.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // End padding is 0 because the Column's 4dp start padding sets the gap between the
            // icon and the text.
            AsyncImage(
                model = obj.transIcon,
                contentDescription = "transport",
                modifier = Modifier.padding(12.dp, 16.dp, 0.dp, 16.dp),
                error = errorPainter
            )
            Column(modifier = Modifier.padding(4.dp, 8.dp, 12.dp, 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 4dp bottom padding keeps the title and subtitle from touching.
                Text(text = title, color = Gray750, style = Subtitle_2, modifier = Modifier.padding(bottom = 4.dp))
                Text(text = desc, color = Gray750, style = Caption_1)
            }
        }
    }
}
