/*
 * Builds the main instant-delivery booking screen in Jetpack Compose from two layers joined by one
 * call. The view-model overload of MainScreen collects MainViewModel state and starts loads once
 * the token is ready. It also pushes indexObj and userInvoice into the view model and owns two
 * modal sheets, one for address remarks and one for exit confirmation. MainScreenContent flattens
 * MainUiState into plain values and wraps the callbacks with error clearing, validation and sheet
 * logic, then calls the stateless MainScreen overload. The stateless layer draws a tracking bar, a
 * scrolling header, card and ad column, and a bottom card overlaid on top; the bottom card's
 * measured height is fed back as the column's bottom padding.
 */
@file:JvmName("MainScreenKt")

package com.business.globalexpress.ui.screen.main

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.ADObj
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.api_obj.TransportObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.common.ActionButton
import com.business.globalexpress.ui.components.common.AdBanner
import com.business.globalexpress.ui.components.common.ShimmerView
import com.business.globalexpress.ui.components.main.BottomCardShimmer
import com.business.globalexpress.ui.components.main.MainCardShimmer
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.screen.QuotationErrorMessage
import com.business.globalexpress.ui.theme.Gray150
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.caption_1
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import com.business.globalexpress.ui.components.common.InvoicePickText
import com.business.globalexpress.ui.components.common.PayPickText
import com.business.globalexpress.ui.components.main.MainAddressText
import com.business.globalexpress.ui.theme.Gray300
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.business.globalexpress.ui.theme.Gray750
import com.business.globalexpress.ui.theme.Caption_1
import com.business.globalexpress.ui.theme.Subtitle_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.text.style.TextAlign
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReserveViewed
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventServiceDescriptionViewed
import com.business.globalexpress.ui.components.common.ServiceDetailButton
import com.business.globalexpress.ui.components.common.TimeSetActionButton
import com.business.globalexpress.ui.components.main.ExpectedSpendText
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.gray300
import com.business.globalexpress.ui.theme.subtitle_2
import com.business.globalexpress.ui.theme.white
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.data.model.api.response.RatingListObj
import com.business.globalexpress.ui.components.bottomsheet.AddressRemarkBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.AddressRemarkStartPage
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.utils.LifecycleEffect
import com.business.globalexpress.utils.TimeUtil
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventRequireMapEditAddress
import kotlinx.coroutines.CoroutineScope

/**
 * Renders everything from its arguments alone, with no view model. isMainPagerShimmer swaps
 * MainCard and BottomCard for shimmer placeholders and turns on shimmer for the title and ad area.
 * isBottomCardShimmer goes only to BottomCard's isServiceDetailEnabled, so it enables or disables
 * the service detail button and does not control any shimmer.
 */
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    titleContent: String,
    getAddress: String,//đia chỉ lấy
    sendAddress: String,//đia chỉ gửi
    taskCount: Int = 0,
    isDelivering: Boolean,//đang trong đơn hàng đang giao
    trackingText: String,
    transportObj: TransportObj?,
    ads: List<ADObj>,//list Quảng cáo
    onDeliveryTrackingClick: () -> Unit,
    onWantToChangeAddress: (DeliverType, String) -> Unit,
    onServiceDetailClick: () -> Unit,
    onOrderDetailed: () -> Unit,//chi tiết đơn hàng
    onPayNextClick: () -> Unit = {},
    onInvoiceNextClick: () -> Unit = {},
    onReserveClick: () -> Unit = {},
    onMakeBookingClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    showTime: Boolean,
    dateText: String?,
    timeText: String?,
    fee: Int?,
    price : Int?,
    userInvoiceObj: InvoiceObj?,
    userNcpmObj: NCPMObj?,
    userCouponObj: CouponObj?,
    confirmRequest: ConfirmRequest?,
    isMainPagerShimmer: Boolean,
    isTokenReady : Boolean,
    validationState: ValidationState = ValidationState(),
    quotationErrorMessage: QuotationErrorMessage?,
    isBottomCardShimmer : Boolean= true,
)

{
    // Thêm state để theo dõi chiều cao của paddingBottomCard
    val paddingBottomState = remember { mutableStateOf(0.dp) }
    // The density converts the bottom card's pixel height, reported by onSizeChanged, into the dp
    // value used as the scroll padding.
    val density = LocalDensity.current
    // The top margin of both header buttons animates between 43dp and 12dp over 1000ms. The
    // tracking bar grows to 72dp over the same 1000ms when delivering, so the buttons move up as
    // the bar pushes the content down.
    val actionButtonAnimationHeight by animateDpAsState(
        targetValue = if (isDelivering) 12.dp else 43.dp,
        animationSpec = tween(durationMillis = 1000),
        label = ""
    )
    // The tracking bar sits above a Box that takes all remaining height through weight(1f). When
    // the bar animates, only the Box below it shrinks or grows.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Gray150),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeliveryTrackingBox(
            Modifier.fillMaxWidth(),
            isDelivering,
            trackingText,
            onDeliveryTrackingClick
        )

        // Two layers stack in this Box: the scrolling ConstraintLayout, then the bottom card
        // aligned BottomCenter and drawn over it. Without the padding below, the last scrolled
        // content would stay hidden under the card.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The bottom padding equals the overlay card's measured height. It is 0dp on the first
            // frame and is set after measurement, which triggers one more recomposition. For
            // example, a card 400px tall at density 2.0 gives 200dp of padding.
            ConstraintLayout(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = paddingBottomState.value)
            ) {
                // The six references are the header image, back button, order button, title, main
                // card and ad banner, in that order.
                val (
                    refHuongDanVienBox,
                    refIconBackButton,
                    refIconAdd,
                    refCardTitle,
                    refMainCard,
                    refMainAdd
                ) = createRefs()
                // The header image is fixed at 264dp and stretched with FillBounds. The buttons
                // and title are linked to the parent top rather than to the image's bottom, so
                // they are drawn over it.
                Image(
                    modifier = Modifier
                        .height(264.dp)
                        .constrainAs(refHuongDanVienBox) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .fillMaxWidth(),
                    painter = painterResource(R.drawable.globalexpress_image_delivery),
                    contentDescription = "delivery",
                    contentScale = ContentScale.FillBounds,
                )
                // IconBackButton
                ActionButton(
                    modifier = Modifier.constrainAs(refIconBackButton) {
                        // The back button's top offset follows the animated margin, so it moves
                        // together with the tracking bar.
                        top.linkTo(parent.top, margin = actionButtonAnimationHeight)
                        start.linkTo(parent.start)
                    },
                    icon = R.drawable.globalexpress_icon_chevron_left,
                    onClick = onBackClick
                )
                // IconAddBox
                ActionButton(
                    modifier = Modifier.constrainAs(refIconAdd) {
                        // The order button is enabled only while isTokenReady is true, and its
                        // count comes from taskCount, which defaults to 0.
                        top.linkTo(parent.top, margin = actionButtonAnimationHeight)
                        end.linkTo(parent.end)
                    },
                    icon = R.drawable.globalexpress_icon_order_select,
                    enabled = isTokenReady,
                    onClick = { onOrderDetailed() },
                    count = taskCount
                )

                // MainCardTitle
                MainTitleWithContent(
                    titleContent,
                    Modifier.constrainAs(refCardTitle) {
                        // The title hangs from the back button's bottom, so it moves with the
                        // animated margin and overlaps the header image.
                        top.linkTo(refIconBackButton.bottom)
                        start.linkTo(parent.start)
                    },
                    isMainPagerShimmer
                )
                // MainCard
                if (isMainPagerShimmer) {
                    // The shimmer placeholder uses the same refMainCard constraint as the real
                    // card, so the ad banner's link to refMainCard.bottom holds in both branches.
                    MainCardShimmer(
                        Modifier.constrainAs(refMainCard) {
                            top.linkTo(refCardTitle.bottom)
                        }
                    )
                } else {
                    // These arguments are positional and must follow MainCard's parameter order.
                    // getAddress and sendAddress are both Strings, so swapping them would still
                    // compile and would show each address in the other row.
                    MainCard(
                        Modifier.constrainAs(refMainCard) {
                            top.linkTo(refCardTitle.bottom)
                        },
                        getAddress,
                        sendAddress,
                        onWantToChangeAddress,
                        onPayNextClick,
                        onInvoiceNextClick,
                        userNcpmObj,
                        userCouponObj,
                        userInvoiceObj,
                        transportObj,
                        confirmRequest,
                        validationState,
                        quotationErrorMessage
                    )
                }
                //quảng cao/banner
                val adModifier = Modifier.constrainAs(refMainAdd) {
                    // Both modifiers handed to ShimmerView start from adModifier, so the ad stays
                    // constrained under the main card whichever modifier is applied.
                    top.linkTo(refMainCard.bottom)
                }
                // Only the second modifier fixes the height at 84dp. The two modifiers also apply
                // padding and fillMaxWidth in opposite orders.
                ShimmerView(
                    adModifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth(),
                    adModifier
                        .fillMaxWidth()
                        .height(84.dp)
                        .padding(horizontal = 12.dp),
                    isMainPagerShimmer
                ) {
                    // ads is an empty list when the index data has no ad list, because
                    // MainScreenContent falls back to emptyList().
                    AdBanner(ads = ads)
                }
            }

            // Overlay bottom card ở layer trên cùng
            val bottomCardModifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { size ->
                    paddingBottomState.value = with(density) { size.height.toDp() }
                }
            // The placeholder and the real card share bottomCardModifier, so its onSizeChanged
            // keeps the scroll padding in step with whichever one is showing.
            if (isMainPagerShimmer) {
                BottomCardShimmer(modifier = bottomCardModifier)
            } else {
                // Null date or time text becomes an empty string. fee is passed as originalPrice
                // and price as price. isBottomCardShimmer is passed into the
                // isServiceDetailEnabled slot.
                BottomCard(
                    bottomCardModifier,
                    onReserveClick,
                    onMakeBookingClick,
                    onServiceDetailClick,
                    dateText.orEmpty(),
                    timeText.orEmpty(),
                    showTime,
                    fee,
                    price,
                    userCouponObj,
                    isBottomCardShimmer
                )
            }
        }
    }
}

/**
 * Draws a clickable gradient bar whose height animates between 0dp and 72dp. Its label stays
 * anchored to the bottom edge while the height changes.
 */
@Composable
private fun DeliveryTrackingBox(
    modifier: Modifier,
    isDelivering: Boolean,
    label: String,
    onClick: () -> Unit
) {
    // The first value comes from isDelivering at first composition, so a screen that opens while
    // delivering shows the bar at full height without animating. Later changes arrive only through
    // the LaunchedEffect below.
    var isBoxVisible by remember { mutableStateOf(isDelivering) }
    // The 1000ms duration matches the button margin animation in MainScreen, so the bar and the
    // header buttons move together.
    val animateHeight by animateDpAsState(
        targetValue = if (isBoxVisible) 72.dp else 0.dp,
        animationSpec = tween(durationMillis = 1000), label = ""
    )
    val gradient = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFC941),
            Color(0xFFFFBB11)
        )
    )

    Box(
        modifier = modifier
            .height(animateHeight)
            .fillMaxWidth()
            .background(gradient)
            .clickable(onClick = { onClick() }),
        contentAlignment = Alignment.TopStart
    ) {
        // The label is aligned BottomCenter with 8dp below it, so while the height grows from 0dp
        // the text appears from the bottom up.
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            style = caption_1
        )

        // Shows or hides the box (animated height) whenever the delivery state changes.
        LaunchedEffect(isDelivering) {
            isBoxVisible = isDelivering
        }
    }
}

/**
 * Stacks two ShimmerViews of the same size. The first shows a fixed image and the second shows the
 * title text, and both shimmer while isLoading is true.
 */
@Composable
private fun MainTitleWithContent(
    title: String,
    modifier: Modifier,
    isLoading: Boolean
) {
    // The size is shared by both ShimmerViews. The second adds its 4dp top padding after the
    // height, so the padding sits inside the 32dp and leaves 28dp for the title text.
    val contentModifier = Modifier
        .width(224.dp)
        .height(32.dp)

    Column(
        modifier = modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ShimmerView(
            modifier = contentModifier,
            enabled = isLoading,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.img_shimer_main_title),
                    contentDescription = null,
                )
            }
        )

        ShimmerView(
            modifier = contentModifier.padding(top = 4.dp),
            enabled = isLoading,
            content = {
                Text(
                    text = title,
                    color = Black,
                    style = body_1,
                )
            }
        )
    }

}

// Lays out the pickup and delivery addresses, the payment and invoice row,
// and the transport card inside one card.
@Composable
private fun MainCard(
    modifier: Modifier = Modifier,
    getAddr: String,
    sendAddr: String,
    onValChanged: (DeliverType, String) -> Unit,
    onNCPCJump: () -> Unit,
    onInvoiceJump:()->Unit,
    ncpmObj: NCPMObj?,
    couponObj: CouponObj?,
    invoiceObj: InvoiceObj?,
    transportObj: TransportObj?,
    confirmRequest: ConfirmRequest?,
    validationState: ValidationState = ValidationState(),
    errorObj: QuotationErrorMessage?
) {
    // The card is inset 12dp from each side of the screen and has no elevation. Only the 16dp
    // corner radius sets it apart from the gray background.
    Card(
        modifier = modifier.padding(horizontal = 12.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = 0.dp
    ) {
        // The inner content is padded 12dp on the sides and 16dp top and bottom, and it starts
        // from the same incoming modifier the card received.
        Column(modifier = modifier.padding(horizontal = 12.dp, 
            vertical = 16.dp)) {
                // Both address rows share onValChanged, and the DeliverType passed first tells the
                // callback which address changed. Remarks are null while confirmRequest is null.
                MainAddressText(
                    DeliverType.Get,
                    address = getAddr,
                    subtitle = confirmRequest?.getAddressRemark,
                    errorMessage = errorObj,
                    isError = validationState.hasGetAddressError,
                    onValueChange = onValChanged
                )

                // The send address row sits 12dp below the get address row and passes
                // DeliverType.Send, so the shared callback can tell which row was tapped.
                MainAddressText(
                    DeliverType.Send, Modifier.padding(top = 12.dp),
                    address = sendAddr,
                    subtitle = confirmRequest?.sendAddressRemark,
                    errorMessage = errorObj,
                    isError = validationState.hasSendAddressError,
                    onValueChange = onValChanged
                )

                // 付款方式
                Row(Modifier
                    .heightIn(min = 54.dp)
                    .padding(horizontal = 4.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically) {
                    // Both pickers take weight(1f), so payment and invoice split the row width
                    // evenly around the divider. When ncpmObj is null, iconUri is null too.
                    PayPickText(ncpmObj, couponObj, onClick = onNCPCJump,
                        modifier = Modifier.weight(1f),
                        imageUrl = ncpmObj?.icon.orEmpty(),
                        hasError = validationState.hasNCPMError
                    )
                    // The divider fills the row's height, which is at least 54dp. With 12dp of
                    // padding on each side and a 1dp line, it takes 25dp of width between the two
                    // pickers.
                    Divider(
                        Modifier
                            .fillMaxHeight()
                            .padding(horizontal = 12.dp, vertical = 2.dp)
                            .width(1.dp), color = Gray300)
                    // 发票
                    InvoicePickText(modifier = Modifier.weight(1f),
                        invoiceInfo = invoiceObj,
                        onClick = onInvoiceJump ,
                        hasError = validationState.hasInvoiceError
                    )
                }
                // The card receives only the first transport of the index list and draws nothing
                // when that value is null.
                TransportCard(modifier = Modifier.padding(top = 12.dp), transportObj)
        }
    }
}

// Draws one transport entry with its icon, title and subtitle; shows nothing when obj is null.
@Composable
private fun TransportCard(modifier: Modifier = Modifier, obj: TransportObj?) {
    // Both fallback strings are resolved before the null check. They appear only when obj is
    // present but its own title or subtitle is null.
    val title = obj?.transTitle ?: stringResource(R.string.globalexpress_transport_card_title_scooter)
    val desc = obj?.transSubTitle ?: stringResource(R.string.globalexpress_transport_card_desc_scooter)
    // Coil draws this painter when the transport icon fails to load, for example when transIcon is
    // null or the request fails.
    val errorPainter = painterResource(R.drawable.globalexpress_icon_scooter)
    if (obj != null) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(color = Gray150, shape = RoundedCornerShape(8.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = obj.transIcon,
                contentDescription = "transport",
                modifier = Modifier.padding(12.dp, 16.dp, 0.dp, 16.dp),
                error = errorPainter
            )
            // The text column has 4dp on its left, which sits right next to the icon's zero right
            // padding, and 8dp top and bottom.
            Column(modifier = Modifier.padding(4.dp, 8.dp, 12.dp, 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = title, color = Gray750, style = Subtitle_2, modifier = Modifier.padding(bottom = 4.dp))
                Text(text = desc, color = Gray750, style = Caption_1)
            }
        }
    }
}

/**
 * Shows the expected price with a service detail button, then a time picker button and a booking
 * button. It is drawn as the overlay at the bottom of MainScreen.
 */
@Composable
private fun BottomCard(
    modifier: Modifier = Modifier,
    onReserveClick: () -> Unit = {},
    onMakeBookingClick: () -> Unit = {},
    onServiceDetailClick: () -> Unit,
    dateText: String,
    timeText: String,
    showTime: Boolean,
    originalPrice: Int? = null,
    price: Int? = null,
    coupon: CouponObj?,
    isServiceDetailEnabled: Boolean = true,
) {

    // The white background keeps scrolled content from showing through where the overlay covers
    // it.
    Column(
        modifier = modifier
            .background(white)
    ) {

        // A 1dp line marks the top edge of the overlay card.
        Divider(color = gray300, thickness = 1.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // This column holds the fixed "expected spend" label with the service detail button
            // underneath it.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.globalexpress_expected_spend_text),
                    Modifier.padding(end = 4.dp, bottom = 4.dp),
                    color = black,
                    textAlign = TextAlign.Left,
                    style = subtitle_2
                )

                // A tap runs the callback first, then logs a Mixpanel event with two fixed labels.
                // The button is enabled only while isServiceDetailEnabled is true.
                ServiceDetailButton(
                    modifier = Modifier,
                    enabled = isServiceDetailEnabled,
                    onClick = {
                        onServiceDetailClick()
                        setMixpanelEventServiceDescriptionViewed(
                            "即時快遞",
                            "即時快遞首頁"
                        )
                    }
                )
            }

            // The weighted spacer takes all the free width, which pushes the price text to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))

            // originalPrice is uiState.fee and price is uiState.finalFee, both passed down through
            // MainScreenContent. Their display is left to ExpectedSpendText.
            ExpectedSpendText(
                modifier = Modifier,
                originalPrice = originalPrice,
                price = price,
                coupon = coupon,
            )


        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // hasTime comes from uiState.isReserve, and the button is always enabled. A tap opens
            // the time picker through onReserveClick, then logs a Mixpanel event.
            TimeSetActionButton(
                hasTime = showTime,
                dateString = dateText,
                timeString = timeText,
                enabled = true,
                onClick = {
                    onReserveClick()
                    setMixpanelEventReserveViewed("即時快遞")
                }
            )

            // The booking button takes the rest of the row after the time button, with an 8dp gap.
            // Its callback from MainScreenContent first runs validation.
            CommonPositiveButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                enabled = true,
                buttonText = stringResource(R.string.globalexpress_main_screen_btn_make_booking),
                onButtonClick = onMakeBookingClick
            )
        }
    }
}

/**
 * The named arguments match the view-model overload, so the preview gets its MainViewModel from
 * the koinViewModel() default.
 */
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun MainGlobalActivityScreenPreView() {
    GlobalExPressTheme {
        MainScreen(
            indexObj = null,
            userInvoice = null,
            onDeliveringBarClick = {},
            onWantToChangeAddress = { _, _ -> },
            onOrderDetailed = {},
            onServiceDetailed = {},
            onPayNextClick = {},
            onNextClick = {},
            onBackClick = {},
            onInvoiceNextClick = {},
            onSetAddressRemarkWithType = { _, _ -> },
            onTimeClick = {},
            onRequestQuotation = {},
            onOrderComplete = {},
        )
    }
}

/**
 * The arguments are the same as in the preview above, so any delivering state has to come from the
 * view model's own state.
 */
@Composable
@ExperimentalMaterialApi
@Preview(showBackground = true)
fun MainGlobalActivityScreenDeliveringPreView() {
    GlobalExPressTheme {
        MainScreen(
            indexObj = null,
            userInvoice = null,
            onDeliveringBarClick = {},
            onWantToChangeAddress = { _, _ -> },
            onOrderDetailed = {},
            onServiceDetailed = {},
            onPayNextClick = {},
            onNextClick = {},
            onBackClick = {},
            onInvoiceNextClick = {},
            onSetAddressRemarkWithType = { _, _ -> },
            onTimeClick = {},
            onRequestQuotation = {},
            onOrderComplete = {},
        )
    }
}

/**
 * Connects MainViewModel to the screen. It collects state, starts loads, pushes its inputs into
 * the view model, owns the remark and exit sheets, and handles system back.
 */
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = koinViewModel(),
    indexObj: IndexObj?,
    userInvoice: InvoiceObj?,
    onDeliveringBarClick: () -> Unit,
    onWantToChangeAddress: (
        type: DeliverType,
        newAddress: String,
    ) -> Unit,
    onOrderDetailed: () -> Unit,
    onServiceDetailed: () -> Unit,
    onPayNextClick: () -> Unit,
    onNextClick: () -> Unit,
    onBackClick: () -> Unit,
    onInvoiceNextClick: () -> Unit,
    onSetAddressRemarkWithType: (String, DeliverType) -> Unit,
    onTimeClick: () -> Unit,
    onRequestQuotation: () -> Unit,
    onOrderComplete: (RatingListObj) -> Unit,
) {

    // MainScreenContent receives the State object itself rather than its value. Its click lambdas
    // read uiStateHolder.value at tap time, so they see the latest addresses instead of those from
    // the last composition.
    val uiState = viewModel.uiState.collectAsState()
    // The token flag gates the loads below, the order button's enabled state and the mission bar
    // restart on resume.
    val isGbgTokenReady = viewModel.isGbgTokenReady.collectAsState()
    val scope = rememberCoroutineScope()
    // This sheet edits address remarks and is shared by the get and send rows. skipHalfExpanded
    // makes show() go straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // The second sheet asks for confirmation before leaving once either address has been set.
    val confirmSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val lifecycleOwner = LocalLifecycleOwner.current

    // Runs on the first composition and again whenever the token flag changes. Loads start only
    // when the flag is true, so a change from false to true fetches the mission bar and rating
    // list, and a change from true to false does nothing.
    LaunchedEffect(Unit, isGbgTokenReady.value) {
        if (isGbgTokenReady.value) {
            viewModel.getMissionBar()
            viewModel.getRatingList()
        }
    }

    // A non-null rating list goes to onOrderComplete and is then cleared. After clearing, the
    // effect runs again with null and does nothing, so each list is delivered once.
    LaunchedEffect(uiState.value.ratingListObj) {
        val ratingListObj = uiState.value.ratingListObj
        if (ratingListObj != null) {
            onOrderComplete(ratingListObj)
            viewModel.clearRatingList()
        }
    }

    // Requests a quotation only when both addresses are present. It runs again whenever either one
    // changes, so editing the send address while a get address exists asks for a new quote.
    LaunchedEffect(uiState.value.sendAddressData, uiState.value.getAddressData) {
        if (uiState.value.getAddressData != null && uiState.value.sendAddressData != null) {
            onRequestQuotation()
        }
    }


    // First callback stops the mission bar polling, second restarts it once the token is ready
    LifecycleEffect(
        lifecycleOwner,
        viewModel::stopGetMissionBar,
        { if(isGbgTokenReady.value) viewModel.getMissionBar() },
    )

    // Runs on the first composition and whenever either argument changes, copying both into the
    // view model. The order is index data first, then invoice data.
    LaunchedEffect(indexObj, userInvoice) {
        viewModel.setIndexData(indexObj)
        viewModel.setInvoiceData(userInvoice)
    }

    // Both strings stay empty until bookTime is non-null. If bookTime later becomes null, they
    // keep their last values.
    val dateText = remember { mutableStateOf("") }
    val timeText = remember { mutableStateOf("") }

    // One timestamp fills both fields: the month and day go to dateText and the time of day goes
    // to timeText.
    LaunchedEffect(uiState.value.bookTime) {
        uiState.value.bookTime?.let { timestamp ->
            dateText.value = TimeUtil.getMonthAndDayString(timestamp)
            timeText.value = TimeUtil.getTimeString(timestamp)
        }
    }

    // These two states record which address row was tapped last and its address. MainScreenContent
    // writes them, and AddressRemarkBottomSheet reads them when it confirms or dismisses.
    val newAddress = remember { mutableStateOf("") }
    val deliverType = remember { mutableStateOf(DeliverType.Get) }

    // When indexObj is present, the top inset is reduced by 66.dp (never below 0), so content sits
    // higher than the scaffold padding alone would place it.
    Scaffold(modifier = modifier) { innerPadding ->

        Box(
            modifier = Modifier
                .padding(
                    top = innerPadding.calculateTopPadding()
                        .minus(if (indexObj != null) 66.dp else 0.dp).coerceAtLeast(0.dp)
                )
                .fillMaxSize()
        ) {

            // The content also applies innerPadding itself, so the top insets add up. With a 24dp
            // top inset and indexObj present, the Box adds 0dp and the content adds 24dp, 24dp in
            // all. Without indexObj the total is 48dp.
            MainScreenContent(
                innerPadding = innerPadding,
                indexObj = indexObj,
                onTitleClick = onDeliveringBarClick,
                viewModel = viewModel,
                uiStateHolder = uiState,
                onAddressSelected = onWantToChangeAddress,
                scope = scope,
                getAddressSheetState = sheetState,
                onMenuClick = onOrderDetailed,
                onServiceDetailClick = onServiceDetailed,
                onNcpmClick = onPayNextClick,
                onInvoiceClick = onInvoiceNextClick,
                onCouponSelect = onPayNextClick,
                onMakeBooking = onNextClick,
                confirmSheetState = confirmSheetState,
                onExit = onBackClick,
                dateTextState = dateText,
                timeTextState = timeText,
                mainPagerRequest = isGbgTokenReady,
                selectedDeliverType = deliverType,
                selectedAddressContent = newAddress,
                onTimeClick = onTimeClick,
            )
        }
    }

    // Cancel and close only hide the sheet. Confirm calls onBackClick directly without hiding it
    // first.
    ConfirmBottomSheet(
        sheetState = confirmSheetState,
        title = stringResource(R.string.globalexpress_common_dialog_exit_title),
        message = stringResource(R.string.globalexpress_common_dialog_exit_message),
        onCancelBtnClicked = { scope.launch { confirmSheetState.hide() } },
        onConfirmBtnClicked = onBackClick,
        onCloseBtnClicked = { scope.launch { confirmSheetState.hide() } },
        confirmBtnTitle = stringResource(R.string.globalexpress_common_confirm_exit),
        cancelBtnTitle = stringResource(R.string.globalexpress_common_cancel))

    // Uses an empty ConfirmRequest() when none exists yet. Both actions wait for hide() to finish
    // before calling back.
    AddressRemarkBottomSheet(
        deliverType = deliverType.value,
        modalBottomSheetState = sheetState,
        startPage = AddressRemarkStartPage.Main,
        confirmRequest = uiState.value.confirmRequest ?: ConfirmRequest(),
        detailAddress = newAddress.value,
        onConfirm = {
            scope.launch {
                // hide() suspends until the sheet is closed, so the remark callback runs after the
                // sheet is gone.
                sheetState.hide()
                onSetAddressRemarkWithType.invoke(
                    it,
                    deliverType.value
                )
            }
        },
        onDismiss = {
            scope.launch {
                sheetState.hide()
                // This calls the outer callback directly rather than MainScreenContent's wrapper.
                // It opens the address picker with the stored address even though one is already
                // set, instead of reopening this sheet.
                onWantToChangeAddress.invoke(
                    deliverType.value,
                    newAddress.value
                )
            }
        }
    )

    // System back calls the outer onBackClick directly. It skips the check in MainScreenContent
    // that shows the exit confirmation sheet once an address is set.
    BackHandler {

        onBackClick()
    }
}

// Starts loading the mission bar when it has been requested.
private fun startMissionBarIfRequested(viewModel: MainViewModel, detectMissionBarRequest: State<Boolean>) {
    // The flag is read once at call time, and nothing happens while it is false.
    if (requestFlagOf(detectMissionBarRequest)) {
        viewModel.startGetMissionBar()
    }
}

private fun requestFlagOf(state: State<Boolean>): Boolean = state.value

/**
 * When called during composition, as MainScreenContent does, reading value subscribes the caller.
 * Writes from the bookTime effect then recompose the screen.
 */
private fun dateTextOf(state: MutableState<String>): String = state.value

private fun timeTextOf(state: MutableState<String>): String = state.value

internal fun addressContentOf(state: MutableState<String>): String = state.value

internal fun deliverTypeOf(state: MutableState<DeliverType>): DeliverType = state.value

// Content of the main scaffold: reads the UI state and wires the callbacks into MainScreen.
@Composable
internal fun MainScreenContent(
    innerPadding: PaddingValues,
    indexObj: IndexObj?,
    onTitleClick: () -> Unit,
    viewModel: MainViewModel,
    uiStateHolder: State<MainUiState>,
    onAddressSelected: (DeliverType, String) -> Unit,
    scope: CoroutineScope,
    getAddressSheetState: ModalBottomSheetState,
    onMenuClick: () -> Unit,
    onServiceDetailClick: () -> Unit,
    onNcpmClick: () -> Unit,
    onInvoiceClick: () -> Unit,
    onCouponSelect: () -> Unit,
    onMakeBooking: () -> Unit,
    confirmSheetState: ModalBottomSheetState,
    onExit: () -> Unit,
    dateTextState: MutableState<String>,
    timeTextState: MutableState<String>,
    mainPagerRequest: State<Boolean>,
    selectedDeliverType: MutableState<DeliverType>,
    selectedAddressContent: MutableState<String>,
    onTimeClick: () -> Unit,
) {

    // True only when the passed indexObj has a non-blank service description URL. It is false for
    // a null indexObj, a null serviceDesc, a null URL or a blank one. It reads the argument, not
    // uiState.indexObj, and controls whether the service detail button is enabled.
    val modalWebView = indexObj?.let { it.serviceDesc?.url?.isNotBlank() } ?: false

    // This applies the full scaffold inset on top of the reduced top inset the caller's Box
    // already applied.
    val modifier = Modifier.padding(innerPadding)

    val uiState = uiStateHolder.value

    // Missing addresses become empty strings for display. The callbacks below still check the real
    // null values in uiStateHolder.
    val getAddress = uiState.getAddressData?.address ?: ""

    val sendAddress = uiState.sendAddressData?.address ?: ""

    val subTitle = uiState.indexObj?.indexSubTitle ?: ""

    val invoiceObj = uiState.userInvoiceObj

    val ncpmObj = uiState.userNCPMObj

    val couponObj = uiState.userCouponObj

    val isReserve = uiState.isReserve

    val dateText = dateTextOf(dateTextState)

    val timeText = timeTextOf(timeTextState)

    // Without index data, the ad list is empty and the task count is 0.
    val adList = uiState.indexObj?.aDList ?: emptyList()

    val serviceCount = uiState.indexObj?.taskCount ?: 0

    val isDelivering = uiState.isDelivering

    val trackingText = uiState.missionBarObj?.toolTipMsg ?: ""

    val fee = uiState.fee

    val finalFee = uiState.finalFee

    // Only the first transport is shown. The value is null when the list is missing or empty, and
    // then TransportCard draws nothing.
    val selectedTransport = uiState.indexObj?.transportList?.firstOrNull()

    val confirmRequest = uiState.confirmRequest

    val isMainPagerShimmer = uiState.isMainPagerShimmer

    // This local hides the parameter of the same name. Reading it here subscribes the content to
    // token changes that enable the order button.
    val mainPagerRequest = mainPagerRequest.value

    val validationState = uiState.validationState

    val quotationErrorMessage = uiState.quotationErrorMessage

    MainScreen(
        modifier = modifier,
        titleContent = subTitle,
        getAddress = getAddress,
        sendAddress = sendAddress,
        taskCount = serviceCount,
        isDelivering = isDelivering,
        trackingText = trackingText,
        transportObj = selectedTransport,
        ads = adList,
        onDeliveryTrackingClick = onTitleClick,
        onWantToChangeAddress = { deliverType, address ->
            selectedDeliverType.value = deliverType
            selectedAddressContent.value = address
            when (deliverType) {
                // Clears the get address error first. With no get address yet, the tap goes to the
                // address picker. Once one exists, it opens the remark sheet, which reads the type
                // and address just stored.
                DeliverType.Get -> {
                    viewModel.clearGetAddressError()
                    if (uiStateHolder.value.getAddressData == null) {
                        onAddressSelected(deliverType, address)
                    } else {
                        scope.launch {
                            getAddressSheetState.show()
                        }
                    }
                }

                // Same rule for the send address. It opens the same shared sheet, which tells the
                // two rows apart by selectedDeliverType.
                DeliverType.Send -> {
                    viewModel.clearSendAddressError()
                    if (uiStateHolder.value.sendAddressData == null) {
                        onAddressSelected(deliverType, address)
                    } else {
                        scope.launch {
                            getAddressSheetState.show()
                        }
                    }
                }
            }
        },
        onOrderDetailed = onMenuClick,
        onServiceDetailClick = onServiceDetailClick,
        onReserveClick = onTimeClick,
        onPayNextClick =
        {
            viewModel.clearNCPMError()
            onNcpmClick()
        },
        onInvoiceNextClick = {
            viewModel.clearInvoiceError()
            onInvoiceClick()
        },
        onMakeBookingClick = {
            if (viewModel.refreshValidationState()) {
                // onMakeBooking runs only when refreshValidationState returns true.
                onMakeBooking()
            }
        },
        onBackClick = {
            if (uiStateHolder.value.getAddressData == null && uiStateHolder.value.sendAddressData == null) {
                // Leaves immediately only when neither address is set. With one or both set, it
                // shows the confirmation sheet instead.
                onExit()
            } else {
                scope.launch {
                    confirmSheetState.show()
                }
            }
        },
        showTime = isReserve,
        dateText = dateText,
        timeText = timeText,
        fee = fee,
        price = finalFee,
        userInvoiceObj = invoiceObj,
        userNcpmObj = ncpmObj,
        userCouponObj = couponObj,
        confirmRequest = confirmRequest,
        isMainPagerShimmer = isMainPagerShimmer,
        isTokenReady = mainPagerRequest,
        validationState = validationState,
        quotationErrorMessage = quotationErrorMessage,
        isBottomCardShimmer = modalWebView
    )

}

/**
 * Launches a coroutine that hides the given sheet and calls nothing afterwards.
 */
private fun mainScreenLambda22_0(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch {
        sheetState.hide()
    }
}

/**
 * Does the same as the helper above: it only hides the given sheet.
 */
private fun mainScreenLambda23_0(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch {
        sheetState.hide()
    }
}

// Closes the sheet and hands the chosen address on for the current deliver type.
private fun hideSheetThenSelectAddress(
    scope: CoroutineScope,
    onAddressSelected: (DeliverType, String) -> Unit,
    sheetState: ModalBottomSheetState,
    selectedDeliverType: MutableState<DeliverType>,
    it: String
) {
    // The callback waits until hide() finishes. It then receives the type stored when the row was
    // tapped, together with the string from the sheet.
    scope.launch {
        sheetState.hide()
        onAddressSelected(deliverTypeOf(selectedDeliverType), it)
    }
}

// Closes the sheet, opens the address editor and reports the edit to Mixpanel.
private fun hideSheetThenEditAddress(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onAddressSelected: (DeliverType, String) -> Unit,
    selectedDeliverType: MutableState<DeliverType>,
    selectedAddressContent: MutableState<String>
) {
    // Only the hide and the callback wait in the coroutine. Both use the stored type and address
    // read after the sheet has closed.
    scope.launch {
        sheetState.hide()
        onAddressSelected(deliverTypeOf(selectedDeliverType), addressContentOf(selectedAddressContent))
    }
    // This runs right away, because launch returns at once. The event is logged before the sheet
    // has finished hiding.
    setMixpanelEventRequireMapEditAddress("即時快遞", deliverTypeOf(selectedDeliverType))
}
