/*
 * Shows the result screen after a repeat payment succeeds, built with Jetpack Compose and fed by a
 * Koin-provided view model. RePaySuccessScreen collects the view model's uiState and
 * loadingApiState, draws the top bar and body, and reacts to each loading state by showing a
 * progress dialog, opening an error bottom sheet or calling a navigation callback. Every handled
 * state except Loading is followed by resetLoadingState, so it is acted on once. RePaySuccessBody
 * maps a nullable RePayObj onto a payment summary card, a route card, an optional reward list and
 * a footer. The smaller composables split the card into an amount breakdown, an insurance note and
 * reward rows.
 */
package dbx.weltavan.v9.payment.supplement.repaysuccess

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.launch
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.MyTopAppBarPreview
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray900
import dbx.weltavan.v9.base.compose.theme.green600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.payment.supplement.payment.LocationBlock

/**
 * Screen entry point, with the view model injected by default; the two navigation callbacks are
 * called only from the loadingApiState branches below, never directly by a click.
 */
@Composable
fun RePaySuccessScreen(
    modifier: Modifier = Modifier,
    model: RePaySuccessViewModel = koinViewModel(),
    goToHomePage: () -> Unit,
    goToSupplementPage: () -> Unit,
) {
    // Both flows are collected as Compose state, so any emission from the view model recomposes
    // the screen and re-runs the loadingApiState when block.
    val uiState by model.uiState.collectAsState()
    val loadingApiState by model.loadingApiState.collectAsState()

    // The error sheet starts hidden and, with half-expansion skipped, moves only between hidden
    // and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, // 底部Sheet, 不在畫面上
        skipHalfExpanded = true,
    )
    val coroutineScope = rememberCoroutineScope()
    BackHandler (false){
        model.checkIsNeedOtherRePay()
    }

    Surface(
        color = gray150,
    ) {
        // safeDrawingPadding keeps content clear of system bars and cutouts; the Scaffold's
        // innerPadding is forwarded so the body does not draw under the top bar.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            backgroundColor = gray150,
            topBar = {
                              TopAppBarWithColor(
                                  backgroundColor = gray150,
                                  title = stringResource(R.string.immediate_receipt_title_payment_success),
                                  showBack = false,
                                  onBack = {

                                  },
                                  content = {
                                      IconButton(onClick = {
                                          model.checkIsNeedOtherRePay()
                                      }) {
                                          // The close button does not navigate itself: it asks the
                                          // view model to check for another repeat payment, and
                                          // any move away from this screen comes back through
                                          // loadingApiState.
                                          Icon(
                                            Icons.Default.Close,
                                              contentDescription = "Close",
                                          )
                                      }
                                  }
                              )
            },

        ) {innerPadding ->
            RePaySuccessBody(
                modifier = Modifier.padding(innerPadding),
                obj = uiState.rePayObj
            )
        }
    }

    // The state is checked on every recomposition; states not listed fall into the else branch and
    // draw nothing extra.
    when (loadingApiState) {
        is RePaySuccessApiLoadingState.Loading -> {
            // Drawn only while the state stays Loading, so the dialog disappears as soon as the
            // view model leaves that state.
            ProgressDialog()
        }
        is RePaySuccessApiLoadingState.Error -> {
            // Keyed on Unit, the effect starts once when this branch enters composition; resetting
            // the state afterwards moves the screen out of the branch, so the next Error starts a
            // fresh effect.
            LaunchedEffect(Unit) {
                sheetState.forceShow()
                model.resetLoadingState()
            }
        }
        is RePaySuccessApiLoadingState.GoToHomePage -> {
            // Runs during composition itself, followed by an immediate reset so the next
            // recomposition reaches the else branch and does not navigate a second time.
            goToHomePage()
            model.resetLoadingState()
        }
        is RePaySuccessApiLoadingState.GoToSupplementPage -> {
            goToSupplementPage()
            model.resetLoadingState()
        }
        else -> {}
    }

    // The sheet is always composed but stays hidden until the Error branch shows it; its text is
    // the apiErrorMsg held in uiState.
    ConfirmBottomSheet(
        sheetState = sheetState,
        title = stringResource(id = R.string.callCarNotify_alertTitle_notify),
        description = uiState.apiErrorMsg,
        confirmBtnTitle = stringResource(id = R.string.alert_button_confirm),
        onConfirmBtnClicked = {
            coroutineScope.launch {
                // hide is a suspend call, so both dismiss paths launch it in the screen's
                // remembered coroutine scope.
                sheetState.hide()
            }
        },
        onHide = {
            coroutineScope.launch {
                sheetState.hide()
            }
        }
    )
}

/**
 * Lays out the success content from a RePayObj that may be null; every field is read with safe
 * calls, so a null object still draws the cards, just empty.
 */
@Composable
fun RePaySuccessBody(
    modifier: Modifier = Modifier,
    obj: RePayObj?
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Insurance is not passed here, so it stays null: the plain banner is used, and the amount
        // breakdown appears only when discount is above zero.
        PaymentSuccessBlock(
            modifier = Modifier,
            amount = obj?.actualAmount,
            paymentMethod = obj?.paymentMethod,
            tradeDate = convertTimeStampToString(obj?.tradeDate),
            discount = obj?.discount,
            amountPayable = obj?.amountPayable
        )

        // Fixed 12dp gap between the payment card and the route card.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(12.dp))

        LocationBlock(
            modifier = Modifier
                .fillMaxWidth()
                .background(white, RoundedCornerShape(8.dp))
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
            orderLabel = obj?.serviceName,
            pickupLabel = obj?.from?.address,
            dropOffLabel = obj?.to?.address,
            isCanBuyTicket = true,
        )

        // With a null obj the safe call yields null, and isNullOrEmpty treats it like an empty
        // map, so the reward section is left out.
        if (!obj?.reward.isNullOrEmpty()) {
            RewardBlock(
                modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
                rewardMap = obj?.reward ?: mapOf()
            )
        }

        // The weighted spacer takes all leftover height in the full-size column, pushing the
        // description text to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 40.dp),
            text = stringResource(R.string.immediate_receipt_label_payment_success_desc),
            color = gray400,
            textAlign = TextAlign.Center,
            style = myTypography.caption1,
        )
    }
}

/**
 * A null timestamp becomes an empty string, so the date line stays blank; otherwise TimeUtil
 * formats it with the year/month/day hour:minute pattern.
 */
private fun convertTimeStampToString(timeStamp: Long?): String {
    return timeStamp
        ?.let { TimeUtil.timeStampToDate(it, "yyyy/MM/dd HH:mm") }
        ?: ""
}

/**
 * Builds the white rounded summary card; the insurance parameters default to null, so callers that
 * leave them out get the card without insurance parts.
 */
@Composable
fun PaymentSuccessBlock(
    modifier: Modifier = Modifier,
    amount: Int?,
    paymentMethod: String?,
    tradeDate: String?,
    discount: Int?,
    amountPayable: Int?,
    insurance: Int? = null,
    onInsuranceInfo: (() -> Unit)? = null,
) {
    // clip after background makes sure the full-width banner image is cut to the same 16dp rounded
    // corners.
    Column(
        modifier = modifier
            .background(white, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner depends only on insurance: a value of 5 selects the insurance banner, while
        // null or 0 selects the ordinary payment banner.
        val banner = if (insurance != null && insurance > 0) {
            painterResource(R.drawable.image_insurance_success_banner)
        } else {
            painterResource(R.drawable.img_payment_success_banner)
        }

        Image(
            painter = banner,
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        Text(
            text = stringResource(R.string.immediate_receipt_label_payment_amount),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
            color = gray600,
            textAlign = TextAlign.Center,
            style = myTypography.subtitle2,
        )

        // In the template the first dollar sign is literal text and the second starts the
        // template, so an amount of 130 is shown as "$130".
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            text = "$$amount",
            color = black,
            textAlign = TextAlign.Center,
            style = myTypography.d2,
        )

        Text(
            text = paymentMethod.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = green600,
            textAlign = TextAlign.Center,
            style = myTypography.subtitle1,
        )

        Text(
            text = tradeDate.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 16.dp),
            color = gray600,
            textAlign = TextAlign.Center,
            style = myTypography.caption1,
        )
        // Since && binds tighter than ||, this reads (discount > 0) || (insurance != null): with
        // discount 0 and insurance 0 the block still shows, holding only the payable amount, while
        // discount 30 with insurance null also shows it.
        if (discount != null && discount > 0 || insurance != null) {
            PaymentAmountBlock(
                modifier = Modifier.fillMaxWidth(),
                amount = amountPayable,
                discount = discount,
                insurance = insurance,
                onInsuranceInfo = onInsuranceInfo
            )
        }

        // Unlike the check above, the note needs a strictly positive insurance value, so an
        // insurance of 0 gives a breakdown without the note.
        if (insurance != null && insurance > 0) {
            InsuranceInfoBar(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).padding(top = 0.dp, bottom = 16.dp),
                stringResource(R.string.immediate_receipt_label_payment_insurance_message)
            )
        }
    }
}

@Composable
fun InsuranceInfoBar(modifier: Modifier = Modifier, text: String) {
    // The caller's modifier comes first, so its padding sits outside the grey rounded background
    // added here.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .background(gray150, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        text = text,
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = myTypography.caption1
    )
}

/**
 * Draws a divider, then a row of labelled amounts: the payable amount always, with discount and
 * insurance columns added only when each is above zero.
 */
@Composable
fun PaymentAmountBlock(
    modifier: Modifier = Modifier,
    amount: Int?,
    discount: Int?,
    insurance: Int?,
    onInsuranceInfo: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = gray300,
            thickness = 1.dp
        )

        Spacer(
            modifier = Modifier.padding(top = 16.dp)
        )
        // IntrinsicSize.Min gives the row the height of its tallest column, so the fillMaxHeight
        // vertical dividers match that height instead of stretching without bound.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Receives amountPayable from PaymentSuccessBlock; with the preview data the card
            // header shows $130 while this column shows $100 next to a discount of -$30.
            AmountBlock(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.immediate_receipt_label_payment_actual_amount),
                value = "$$amount",
                highlight = false,
            )

            // Each extra column brings its own leading divider, so dividers only ever sit between
            // two columns; the weight(1f) on each block splits the row width evenly.
            if (discount != null && discount > 0) {
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 9.dp)
                        .fillMaxHeight()
                        .width(1.dp),
                    color = gray300,
                )

                // Rendered with a leading minus and orange highlight, so a discount of 30 reads
                // "-$30".
                AmountBlock(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.immediate_receipt_label_payment_discount),
                    value = "-$$discount",
                    highlight = true,
                )
            }

            if (insurance != null && insurance > 0) {
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 9.dp)
                        .fillMaxHeight()
                        .width(1.dp),
                    color = gray300,
                )

                // Only this column gets an info callback, so the info icon can appear only next to
                // the insurance label.
                AmountBlock(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.common_label_payment_insurance),
                    value = "$$insurance",
                    highlight = false,
                    onInfoClick = onInsuranceInfo
                )
            }
        }
    }
}


/**
 * One label-over-value column; the value is orange when highlight is true and black otherwise.
 */
@Composable
private fun AmountBlock(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    highlight: Boolean,
    onInfoClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier.wrapContentWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = label,
                color = gray600,
                style = myTypography.caption1
            )

            // The info icon is composed only when a click callback exists; a null callback leaves
            // the label alone.
            onInfoClick?.let {
                // The remembered interaction source, together with indication set to null, makes
                // the icon clickable without a ripple effect.
                val interactionSource = remember { MutableInteractionSource() }

                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "顯示說明",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = it
                        ),
                    tint = gray600
                )
            }
        }

        Text(
            modifier = Modifier.padding(top = 4.dp),

            text = value,
            color = if (highlight) {
                primaryOrange
            } else {
                black
            },
            style = myTypography.h5,
        )
    }
}

/**
 * Shows a heading and one row per reward entry, with the map key as the row title and its value as
 * the amount.
 */
@Composable
fun RewardBlock(
    modifier: Modifier = Modifier,
    rewardMap: Map<String, String>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 8.dp),
            text = stringResource(R.string.immediate_receipt_label_reward),
            color = gray900,
            style = myTypography.subtitle2,
        )

        // The test tags let UI tests find the list and its rows; wrapContentHeight sizes the list
        // to its rows inside the parent column.
        LazyColumn(
            modifier = Modifier
                .wrapContentHeight()
                .testTag("Reward")
        ) {
            // Rows are built by index: the keys are copied to a list to find the i-th key, so row
            // order follows the map's own iteration order, which for mapOf is insertion order.
            items(rewardMap.size) { i ->
                ListItem(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .testTag("RewardItems"),
                    title = rewardMap.keys.toList()[i],
                    content = rewardMap[rewardMap.keys.toList()[i]] ?: "",
                )
            }
        }
    }
}

/**
 * Splits a reward row into a wide left title and a narrower right-aligned value.
 */
@Composable
private fun ListItem(modifier: Modifier = Modifier, title: String, content: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 0.63 and 0.37 weights share the row width, so a 300dp row gives about 189dp to the
        // title and 111dp to the value.
        Text(
            modifier = Modifier
                .weight(0.63f)
                .testTag("RewardItemsTitle"),
            text = title,
            color = gray600,
            style = myTypography.body2,
        )

        Text(
            modifier = Modifier
                .weight(0.37f)
                .testTag("RewardItemsContent"),
            text = content,
            color = gray600,
            textAlign = TextAlign.End,
            style = myTypography.body2,
        )
    }
}

/**
 * Preview that builds the body from fixed sample data without a view model, using the preview top
 * bar instead of the real one with its close button.
 */
@Composable
@Preview
fun RePaySuccessScreenPreview() {
    // Three entries give the reward list several rows; mapOf keeps this insertion order, which is
    // the order the rows appear in.
    val rewardHashMap = mapOf(
        "T Points 點數累積 (鑽石熊回饋 10%)" to "+5 點",
        "HAPPY GO 點數累積" to "+5 點",
        "亞洲萬里通" to "+10 哩",
    )

    // Sample values set discount 30 and amountPayable 100 against actualAmount 130, so the preview
    // shows both the header amount and the discount column.
    val rePayObj = RePayObj(
        discount = 30,
        actualAmount = 130,
        amountPayable = 100,
        paymentMethod = "永豐台灣大車隊聯名卡 (綁定支付)",
        tradeDate = 1728005146000L,
        serviceName = "小黃計程車",
        from = GISGeocodeObj(
            address = "範例市範例區示範路一段100巷10號",
            city = "新北市",
            lat = 25.045848,
            lng = 121.468368,
            displayTitle = "",
            memo = "範例大樓10號門口",
            provider = 0,
            providerKey = "2000552",
            accuracy = 0.0,
            flag = 0,
            addrId = "ac97r5"
        ),
        to = GISGeocodeObj(
            address = "範例市範例區示範路一段10巷10號",
            city = "新北市",
            lat = 25.045848,
            lng = 121.468368,
            displayTitle = "",
            memo = "範例大樓10號門口",
            provider = 0,
            providerKey = "2000552",
            accuracy = 0.0,
            flag = 0,
            addrId = "ac97r5"
        ),
        reward = rewardHashMap
    )

    // Repeats the screen's Surface and Scaffold layout so the preview matches the live screen's
    // background and padding.
    Surface(
        color = gray150,
    ) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = { MyTopAppBarPreview() },
            backgroundColor = gray150,
        ) {innerPadding ->
            RePaySuccessBody(
                modifier = Modifier.padding(innerPadding),
                obj = rePayObj
            )
        }
    }
}
