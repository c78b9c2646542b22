package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.GisRecommend
import com.business.globalexpress.ui.components.locate.LocateListItem
import com.business.globalexpress.ui.components.locate.LocateMoreButton
import com.business.globalexpress.ui.components.type.DeliverType

// Shows the recommended items, with a button to expand the list
// when more items exist.
@Composable
private fun LocateList(
    modifier: Modifier = Modifier,
    expendMode: Boolean,
    type: DeliverType,
    onClick: (GISGeocodeObj, Boolean) -> Unit,
    gisItem: List<GisRecommend>
) {
    // Without expendMode every item shows; with it only the first 5 show at first. Nothing is
    // keyed here, so a new gisItem needs the effect below.
    val shownRecommendLocate = remember {
        mutableStateOf(
            if (!expendMode)
                gisItem
            else
                gisItem.take(5)
        )
    }

    // Example: 8 items with expendMode shows 5, so the button appears; it is hidden once all are
    // shown.
    val showExpend = shownRecommendLocate.value.size < gisItem.size

    // Resets the shown list whenever a new gisItem arrives; otherwise the list remembered from the
    // first pass would stay.
    LaunchedEffect(
        gisItem
    ) {
        shownRecommendLocate.value =
            if (!expendMode)
                gisItem
            else
                gisItem.take(5)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.Transparent)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        shownRecommendLocate.value.forEach {
            LocateListItem(
                item = it,
                type = type,
                onClick = onClick
            )
        }
        if (showExpend) {
            val expendText = stringResource(id = R.string.globalexpress_set_locate_favorite_expend)
            LocateMoreButton(
                title = expendText,
                onClick = remember(gisItem){{
                    shownRecommendLocate.value = gisItem
                }}
            )
        }
    }
}
