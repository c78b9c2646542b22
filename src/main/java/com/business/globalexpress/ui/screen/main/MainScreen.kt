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
import com.business.globalexpress.ui.components.common.ShimmerView
import com.business.globalexpress.ui.components.main.BottomCardShimmer
import com.business.globalexpress.ui.components.main.MainCardShimmer
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.screen.QuotationErrorMessage
import com.business.globalexpress.ui.theme.Gray150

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
    onAdClick: () -> Unit,
    onOrderDetailed: () -> Unit,//chi tiết đơn hàng
    onPayNextClick: () -> Unit = {},
    onInvoiceNextClick: () -> Unit = {},
    onHelpersChanged: () -> Unit = {},
    onMainPagerClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    isVisible: Boolean,
    payment: String?,
    invoice: String?,
    count: Int?,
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
    // Density is read here because the onSizeChanged callback below is not composable and cannot
    // read LocalDensity itself.
    val density = LocalDensity.current
    // Both top buttons share this margin, so they slide together. Switching isDelivering animates
    // it between 43.dp and 12.dp over 1000 ms instead of jumping.
    val actionButtonAnimationHeight by animateDpAsState(
        targetValue = if (isDelivering) 12.dp else 43.dp,
        animationSpec = tween(durationMillis = 1000),
        label = ""
    )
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

        // weight(1f) gives this Box the height left under the tracking box, so BottomCenter pins
        // the overlay to the bottom of the screen and not to the bottom of the content.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The padding comes after verticalScroll, so it lengthens the scrolled content rather
            // than shrinking the viewport. This lets the ad banner scroll fully above the overlaid
            // bottom card.
            ConstraintLayout(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = paddingBottomState.value)
            ) {
                val (
                    refHuongDanVienBox,
                    refIconBackButton,
                    refIconAdd,
                    refCardTitle,
                    refMainCard,
                    refMainAdd
                ) = createRefs()
                // The height is fixed at 264.dp and FillBounds stretches the drawable to fill it,
                // ignoring the drawable's aspect ratio.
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
                        top.linkTo(parent.top, margin = actionButtonAnimationHeight)
                        start.linkTo(parent.start)
                    },
                    icon = R.drawable.globalexpress_icon_chevron_left,
                    onClick = onBackClick
                )
                // IconAddBox
                ActionButton(
                    modifier = Modifier.constrainAs(refIconAdd) {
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
                        // The title hangs off the back button rather than the parent, so it moves
                        // down with the animated margin.
                        top.linkTo(refIconBackButton.bottom)
                        start.linkTo(parent.start)
                    },
                    isMainPagerShimmer
                )
                // MainCard
                if (isMainPagerShimmer) {
                    MainCardShimmer(
                        Modifier.constrainAs(refMainCard) {
                            top.linkTo(refCardTitle.bottom)
                        }
                    )
                } else {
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
                    top.linkTo(refMainCard.bottom)
                }
                // Both modifiers carry the refMainAdd constraint, so the banner stays under the
                // main card whichever one ShimmerView applies.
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
                    AdBanner(ads)
                }
            }

            // Overlay bottom card ở layer trên cùng
            val bottomCardModifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { size ->
                    paddingBottomState.value = with(density) { size.height.toDp() }
                }
            // Both branches get the same measuring modifier, so the bottom padding follows
            // whichever card is shown, shimmer or real.
            if (isMainPagerShimmer) {
                BottomCardShimmer(modifier = bottomCardModifier)
            } else {
                BottomCard(
                    bottomCardModifier,
                    onHelpersChanged,
                    onMainPagerClick,
                    onAdClick,
                    payment,
                    invoice,
                    isVisible,
                    count,
                    price,
                    userCouponObj,
                    isBottomCardShimmer
                )
            }
        }
    }
}
