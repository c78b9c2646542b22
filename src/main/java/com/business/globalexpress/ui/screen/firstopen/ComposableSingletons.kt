/*
 * Holds two composable lambdas in static fields so that the same instances are reused. The first
 * draws the introduction screen on its last page, with no-op callbacks, a new pager state and the
 * same three pages that FirstOpenViewModel builds. The second wraps the first in a Surface.
 */
package com.business.globalexpress.ui.screen.firstopen

import androidx.compose.material.Surface
import com.business.globalexpress.R
import com.google.accompanist.pager.PagerState

@kotlin.Suppress("ktlint:standard:property-naming")
object ComposableSingletons {

    /**
     * 19790566
     */
    @kotlin.jvm.JvmField
    val `lambda19790566`: @androidx.compose.runtime.Composable () -> Unit = @androidx.compose.runtime.Composable {
        // isLastPage is passed as true no matter which page the pager state shows.
        FirstOpenScreen(
            isLastPage = true,
            pagerState = PagerState(),
            onNextPageClick = {},
            navigateToMain = {},
            firstOpenList = listOf(
                FirstOpenObj(
                    R.string.globalexpress_first_open_title_1,
                    R.string.globalexpress_first_open_description_1,
                    R.drawable.globalexpress_img_first_open_1
                ),
                FirstOpenObj(
                    R.string.globalexpress_first_open_title_2,
                    R.string.globalexpress_first_open_description_2,
                    R.drawable.globalexpress_img_first_open_2
                ),
                FirstOpenObj(
                    R.string.globalexpress_first_open_title_3,
                    R.string.globalexpress_first_open_description_3,
                    R.drawable.globalexpress_img_first_open_3
                )
            )
        )
    }

    /**
     * 222013354
     */
    @kotlin.jvm.JvmField
    val `lambda222013354`: @androidx.compose.runtime.Composable () -> Unit = @androidx.compose.runtime.Composable {
        // The Surface gives the screen a background and content colours.
        Surface(content = `lambda19790566`)
    }
}
