/*
 * Shows the first-open onboarding pager and leaves it for the main screen once the user has
 * reached the last page. The stateful overload reads the view model's uiState, which holds the
 * page list and the isLastPage flag. It reports each page change back through checkIsLastPage and
 * hands the flag and callbacks to the internal overload. That overload lays out a title, the
 * pager, a page indicator and a bottom button in a ConstraintLayout. On the last page, either the
 * button or a leftward swipe of more than 50 pixels calls navigateToMain, and the app bar's
 * navigation click calls onActivityFinish.
 */
package com.business.globalexpress.ui.screen.firstopen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.CustomPagerIndicator
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.h5
import com.business.globalexpress.ui.theme.h7
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun FirstOpenScreen(
    modifier: Modifier = Modifier,
    model: FirstOpenViewModel = koinViewModel(),
    navigateToMain: () -> Unit,
    onActivityFinish: () -> Unit,
) {
    // This call sits directly in the composable body rather than in an effect, so it runs again on
    // every recomposition of this function.
    model.createFirstOpen()
    val uiState by model.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()

    // The effect is keyed on currentPage, so it restarts and reports the new index each time the
    // page changes, starting with the initial page 0.
    LaunchedEffect(pagerState.currentPage) {
        model.checkIsLastPage(pagerState.currentPage)
    }

    // Back presses are swallowed on this screen
    BackHandler(enabled = true) {

    }
    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                onNavigationClick = when (uiState.isLastPage) {
                    // The app bar's navigation action finishes the activity only on the last page;
                    // on every other page it receives null.
                    true -> onActivityFinish
                    else -> {
                        null
                    }
                },
            )
        },
    ) { paddingValues ->
        FirstOpenScreen(
            modifier = Modifier.padding(paddingValues),
            isLastPage = uiState.isLastPage,
            pagerState = pagerState,
            onNextPageClick = {
                coroutineScope.launch {
                    // The modulo wraps the target index, so on 3 pages the button goes 0 to 1 and
                    // 1 to 2. This callback is used only when isLastPage is false, because on the
                    // last page the button calls navigateToMain instead.
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % (pagerState.pageCount))
                }
            },
            navigateToMain = navigateToMain,
            firstOpenList = uiState.firstOpenList,

            )
    }


}

@Composable
internal fun FirstOpenScreen(
    modifier: Modifier = Modifier,
    isLastPage: Boolean,
    pagerState: PagerState,
    onNextPageClick: () -> Unit,
    navigateToMain: () -> Unit,
    firstOpenList: List<FirstOpenObj>?,
) {
    // The gesture handler sets this flag instead of navigating directly, and the LaunchedEffect
    // below performs the navigation when the flag's value changes.
    var shouldNavigate by remember { mutableStateOf(false) }

    // LaunchedEffect to trigger navigation when the state change
    LaunchedEffect(shouldNavigate) {
        if (shouldNavigate) {
            navigateToMain()
            // Resetting the flag to false lets a later swipe flip it back to true, which changes
            // the effect key and fires navigation again.
            shouldNavigate = false // Reset the state to avoid triggering again
        }
    }

    // pointerInput(Unit) never restarts its block, so reading isLastPage there would keep the
    // value from the first composition. This wrapper always returns the latest value.
    val currentIsLastPage by rememberUpdatedState(isLastPage)
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        val (topTitleText, pagerIndicator, horizontalPager, bottomActionCard) = createRefs()
        Text(
            modifier = Modifier
                .constrainAs(topTitleText) {
                    top.linkTo(
                        anchor = parent.top,
                        margin = 8.dp,
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth(),
            text = stringResource(R.string.globalexpress_first_open_screen_welcome),
            color = black,
            textAlign = TextAlign.Center,
            style = h5,
        )
        HorizontalPager(
            count = firstOpenList?.size ?: 0,
            modifier = Modifier
                .pointerInput(Unit) {
                    // For each gesture, the handler records the x position of the first down. It
                    // then watches every following event until no pointer is still pressed.
                    forEachGesture {
                        awaitPointerEventScope {
                            val firstDown = awaitFirstDown()  // Get the initial touch event
                            val initialPositionX = firstDown.position.x
                            var swipeHandled = false

                            // Wait for the pointer event and handle movement or actions
                            do {
                                // The Initial pass sees each event before the pager's own drag
                                // handling does. Nothing is consumed here, so the pager still
                                // scrolls normally.
                                val event = awaitPointerEvent(PointerEventPass.Initial)
                                if (currentIsLastPage) {
                                    val currentPositionX = event.changes.firstOrNull()?.position?.x
                                    // The distance is measured in pixels from the first down. For
                                    // example, a down at x=300 that moves to x=240 gives -60,
                                    // which is below -50 and triggers navigation. A rightward move
                                    // or an event with no changes gives a distance of zero or
                                    // more, so nothing happens.
                                    val swipeDistance = currentPositionX?.minus(initialPositionX) ?: 0f
                                    // If swiping exceeds a certain threshold, set shouldNavigate to true
                                    if (swipeDistance < -50f && !swipeHandled) {
                                        // Set at most once per gesture, so navigation fires once.
                                        swipeHandled = true
                                        // This is only reached while currentIsLastPage is true, so
                                        // swipes on earlier pages only page the pager.
                                        shouldNavigate = true
                                    }
                                }

                            } while (event.changes.any { it.pressed })
                        }
                    }
                }
                .fillMaxSize()
                .constrainAs(horizontalPager) {
                    top.linkTo(
                        anchor = topTitleText.bottom,
                        margin = 36.dp,
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            state = pagerState,
            verticalAlignment = Alignment.Top,
        ) { page ->
           firstOpenList?.get(page)?.let {
               // Each page renders only when the list is non-null.
               HorizontalPagerView(firstOpenObj = it)
           }
        }
        CustomPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(pagerIndicator) {
                    // The indicator is placed at a fixed offset from the top of the layout rather
                    // than being linked to the pager or the card.
                    top.linkTo(
                        anchor = parent.top,
                        margin = 516.dp,
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )
        BottomCard(
            modifier = Modifier.constrainAs(bottomActionCard) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The card is pinned to the bottom edge. The pager fills the full size under the
                // title, so the two can overlap.
                bottom.linkTo(parent.bottom)
            },
            isLastPage = isLastPage,
            onClick = if (isLastPage) {
                // On the last page the button goes straight to the main screen; otherwise it
                // advances one page.
                navigateToMain
            } else onNextPageClick,
        )

    }
}

@Composable
internal fun HorizontalPagerView(
    firstOpenObj: FirstOpenObj,
    modifier: Modifier = Modifier
) {
    val event = firstOpenObj
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // image, title and description are resource ids, which are resolved to a painter and
        // strings here at composition time.
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(id = event.image),
            contentDescription = "image"
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(event.title),
            color = black,
            textAlign = TextAlign.Center,
            style = h7,
        )
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            text = stringResource(event.description),
            color = gray700,
            textAlign = TextAlign.Center,
            style = body_2,
        )

    }
}

@Composable
private fun BottomCard(
    modifier: Modifier = Modifier,
    isLastPage: Boolean,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        elevation = 8.dp,
    ) {
        CommonPositiveButton(
            modifier = Modifier.padding(16.dp),
            enabled = true,
            buttonText = stringResource(
                id = if (isLastPage) {
                    R.string.globalexpress_common_start
                } else {
                    R.string.globalexpress_first_open_next_step
                }
            ),
            onButtonClick = onClick,
        )

    }
}

@Preview
@Composable
fun FirstOpenScreenPreview() {
    // The preview wraps empty content in the theme, so it renders no screen content.
    GlobalExPressTheme {
    }
}
