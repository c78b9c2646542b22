/*
 * Shows a swipeable carousel of ad images loaded from each ad's imageUrl, with a page indicator
 * below it. One pager state drives the pager, the indicator and a timed effect that moves to the
 * next ad every few seconds.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.business.globalexpress.data.model.api.api_obj.ADObj
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay

@OptIn(ExperimentalPagerApi::class)
@Composable
fun AdBanner(
    modifier: Modifier = Modifier,
    ads: List<ADObj>
) {
    // This state is shared with the indicator, so both always show the same page.
    val pagerState = rememberPagerState(initialPage = 0)
    // The guard keeps the effect from running with no ads, where the modulo below would divide by
    // zero.
    if(ads.isNotEmpty()) {
        // Auto-advance the banner every 3 seconds, wrapping around to the first ad
        LaunchedEffect(pagerState, pagerState.currentPage) {
            delay(3000)
            while (true) {
                // The next page wraps around at the end: with 3 ads, page 2 gives (2 + 1) % 3 = 0,
                // the first ad.
                val nextPage =
                    (pagerState.currentPage + 1) % ads.size
                // The effect is keyed on currentPage, so each page change, automatic or swiped,
                // cancels and relaunches it and the 3-second wait starts over.
                pagerState.animateScrollToPage(nextPage)
                delay(3000)
            }
        }
    }
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            count = ads.size,
            state = pagerState,
        ) { page ->
            val value = ads[page]
            // FillBounds stretches each image to the fixed 84dp strip, so images with other aspect
            // ratios are distorted.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(value.imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = "adPic",
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .height(84.dp)
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.FillBounds,
            )
        }
        CustomPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 12.dp),
            type = IndicatorType.AD
        )
    }
}

@Preview
@Composable
fun AdBannerPreview() {
    GlobalExPressTheme {
    }
}
