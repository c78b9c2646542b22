/*
 * Shows the delivery-complete screen: the addresses from the view model's UI state, a rating
 * prompt and a footer note. OrderCompleteScreen collects the state and turns every exit into a
 * callback carrying the request id, falling back to 0 when the model has none.
 * OrderCompleteScreenContent is stateless and receives only plain strings and a single-argument
 * rating callback. Picking a rating leads to onGoToRating; system back and the app-bar navigation
 * button both lead to onUserNotRating.
 */
package com.business.globalexpress.ui.screen.ordercomplete

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.RatingBlock
import com.business.globalexpress.ui.components.ordercomplete.CompleteAddressBlock
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.subtitle_2
import com.weltavan.compose.ui.components.common.AppBar
import org.koin.androidx.compose.koinViewModel

/**
 * Delivery complete screen
 *
 * @param onGoToRating On go to rating listener, param[0]: ratingNumber, param[1]: requestId
 */
@Composable
fun OrderCompleteScreen(
    modifier: Modifier = Modifier,
    model: OrderCompleteViewModel = koinViewModel(),
    onGoToRating: (Int, Int) -> Unit,
    onUserNotRating: (Int) -> Unit
) {
    // Collecting the state flow makes the screen recompose whenever the view model emits a new
    // state.
    val uiState by model.uiState.collectAsState()

    // Because the handler is always enabled, system back never pops the screen directly; it
    // reports the request id as unrated, for example 0 when requestId is null.
    BackHandler(enabled = true) {
        onUserNotRating(model.requestId?.toInt() ?: 0)
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                title = stringResource(R.string.globalexpress_order_complete_title),
                onNavigationClick = {
                    // Leave without rating
                    onUserNotRating(model.requestId?.toInt() ?: 0)
                }
            )
        }
    ) { innerPadding ->
        OrderCompleteScreenContent(
            modifier = Modifier.padding(innerPadding),
            address = uiState.getAddress ?: "",
            sendAddress = uiState.sendAddress ?: "",
            onRate = { onGoToRating(it, model.requestId?.toInt() ?: 0) }
        )
    }
}

/**
 * Has no view model access, so null addresses must already be replaced by empty strings, as the
 * caller does.
 */
@Composable
internal fun OrderCompleteScreenContent(
    modifier: Modifier = Modifier,
    address: String,
    sendAddress: String,
    onRate: (Int) -> Unit
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.globalexpress_situational_image_delivery_delivery_completed),
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp),
            contentDescription = "image_complete"
        )
        // The block always starts at rating 0, and tap and change both forward the chosen number,
        // so the first selection triggers navigation; choosing 4 with requestId 12 calls
        // onGoToRating(4, 12).
        RatingBlock(
            modifier = Modifier.padding(start = 40.dp, top = 16.dp, end = 40.dp),
            rating = 0,
            hint = stringResource(R.string.globalexpress_order_complete_rating_hint),
            onRatingClick = { onRate(it) },
            onRatingChanged = { onRate(it) }
        )
        // Aligning to Start overrides the column's centred alignment for this heading only.
        Text(
            modifier = Modifier
                .padding(start = 28.dp, top = 26.dp, end = 20.dp)
                .align(Alignment.Start),
            text = stringResource(R.string.globalexpress_delivery_info_title),
            style = subtitle_2,
            color = gray700
        )
        CompleteAddressBlock(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            getAddress = address,
            sendAddress = sendAddress
        )
        Spacer(modifier = Modifier.weight(1f))
        // The footer caption is the last child of the column, with 36dp of bottom padding.
        Text(
            modifier = Modifier.padding(bottom = 36.dp),
            text = stringResource(R.string.globalexpress_order_complete_foot_title),
            style = caption_1,
            color = gray600
        )
    }
}

/**
 * The default koinViewModel() argument is used here, so the preview needs Koin to resolve the
 * model; the callbacks do nothing.
 */
@Composable
@Preview
fun OrderCompleteScreenPreview() {
    GlobalExPressTheme {
        OrderCompleteScreen(
            onGoToRating = { _, _ -> },
            onUserNotRating = {}
        )
    }
}
