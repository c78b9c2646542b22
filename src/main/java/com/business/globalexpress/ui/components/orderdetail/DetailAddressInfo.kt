/*
 * Renders an order's pickup and delivery addresses as two stacked blocks beside a vertical rail
 * made of a pickup icon, a dashed line and a delivery icon. DetailAddressInfo lays out the rail
 * and calls DetailAddressView once for each StepsObj. DetailAddressView takes its caption and
 * accent colour from DeliverType and shows the optional remark lines only when they hold text.
 * MemoContent styles a memo as a label followed by its body in one Text. The dashed line's length
 * is state written from the pickup block's measured height after layout, so the rail catches up
 * one recomposition after the content changes.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.StepsObj
import com.business.globalexpress.ui.components.common.DashedDivider
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.primaryOrange
import com.business.globalexpress.ui.theme.subtitle_2

/**
 * isAddressChange hides the section title and drops the 8dp top gap of the row; getContent and
 * sendContent are handed to the matching address block as extra content shown under it.
 */
@Composable
fun DetailAddressInfo(
    modifier: Modifier = Modifier,
    getStepsObj: StepsObj,
    sendStepsObj: StepsObj,
    getContent: @Composable (() -> Unit) = { },
    sendContent: @Composable (() -> Unit) = { },
    isAddressChange: Boolean = false
) {

    // Starts at zero, so the first frame draws a zero-length dashed line; the onGloballyPositioned
    // callback on the pickup block replaces it with that block's measured height, which triggers a
    // recomposition.
    var height by remember { mutableStateOf(0.dp)   }
    // Read here during composition because LocalDensity.current cannot be read inside the layout
    // callback, where the measured pixel height is converted to dp.
    var density = LocalDensity.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //수거 및 배송 정보
        if(!isAddressChange) {
            Text(
                text = stringResource(R.string.globalexpress_delivery_info_title),
                color = gray700,
                style = subtitle_2
            )
        }

        //주소 화살표 영역
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        top = if(!isAddressChange) {8.dp} else {0.dp}
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                //수거 및 배송 아이콘 및 점선
                Column(
                    modifier = Modifier.padding(
                        top = 20.dp,
                        end = 4.dp
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both rail icons keep their own drawable colours because tint is
                    // Color.Unspecified.
                    Icon(
                        painter = painterResource(id = R.drawable.globalexpress_icon_get_address),
                        contentDescription = "icon_get_address",
                        tint = Color.Unspecified
                    )

                    // Its length follows only the pickup block's height, not the whole content
                    // column, divided by 1.2; for example, a pickup block measured at 120dp yields
                    // a 100dp line.
                    DashedDivider(
                        modifier = Modifier.padding(
                            vertical = 8.dp
                        ),
                        dashLength = 12.dp,
                        thickness = 2.dp,
                        gapLength = 14.dp,
                        length = height,
                        vertical = true
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.globalexpress_icon_send_address),
                        contentDescription = "icon_send_address",
                        tint = Color.Unspecified
                    )
                }

                //수거 및 배송 컨텐츠
                Column {
                    //수거지 정보
                    DetailAddressView(
                        modifier = Modifier
                            .padding(
                                start = 4.dp
                            )
                            .onGloballyPositioned { coordinate ->
                                height = with(density) { coordinate.size.height.toDp() / 1.2f }
                            },
                        obj = getStepsObj, type = DeliverType.Get,
                        function = getContent
                    )

                    //수거지와 배송지 구분 기준
                    Divider(
                        modifier = Modifier.padding(
                            vertical = 12.dp
                        ),
                        color = gray250
                    )

                    //배송지 정보
                    DetailAddressView(
                        modifier = Modifier.padding(
                            start = 4.dp
                        ),
                        obj = sendStepsObj, type = DeliverType.Send,
                        function = sendContent
                    )
                }
            }
        }
    }
}

//수거지, 배송지 정보
@Composable
private fun DetailAddressView(
    modifier: Modifier = Modifier,
    obj: StepsObj,
    type: DeliverType,
    function: @Composable (() -> Unit) = { }
) {
    //사용자 정보
    val contactInfo = "${obj.contact} ${obj.contactTel}"

    //주소 타입
    val title = when(type) {
        // Being a when expression without else, these two branches must cover every DeliverType
        // value or the code does not compile.
        DeliverType.Get -> {
            stringResource(id = R.string.globalexpress_common_get_address)
        }
        DeliverType.Send -> {
            stringResource(id = R.string.globalexpress_common_send_address)
        }
    }

    // The accent colour is applied only to the caption line: blue for pickup, orange for delivery.
    val color = when(type) {
        DeliverType.Get -> primaryBlue
        DeliverType.Send -> primaryOrange
    }

    // Fields render in a fixed order: caption, base address (empty text when address is null),
    // optional detail address, contact line, optional memo, then the caller's extra content.
    Column(
        modifier = modifier
    ) {

        //배송지 타입
        Text(
            text = title,
            color = color,
            style = caption_1
        )

        //배송지 기본 주소
        Text(
            text = obj.address ?: "",
            color = black,
            style = body_1
        )

        //배송지 상세 주소
        obj.addressRemark?.let {
            // A null or empty addressRemark adds no Text at all, so its 8dp top gap is not left
            // behind either.
            if (it.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(
                        top = 8.dp
                    ),
                    text = it,
                    color = gray750,
                    style = body_2
                )
            }
        }

        //주문자 정보
        Text(
            modifier = Modifier.padding(
                top = 4.dp
            ),
            text = contactInfo,
            color = black,
            style = subtitle_2
        )

        //배송 메모
        obj.remark?.let {
            // The same rule applies to remark: only non-empty text produces a memo row with its
            // 4dp gap.
            if (it.isNotEmpty()) {
                MemoContent(
                    modifier = Modifier.padding(
                        top = 4.dp
                    ),
                    content = it
                )
            }
        }

        if(function != {}) {
            // Caller content is wrapped in a Surface with a 4dp top gap, separating it from the
            // contact or memo line above.
            Surface(
                modifier = Modifier.padding(
                    top = 4.dp
                )
            ) {
                function()
            }
        }
    }
}

/**
 * Combines a localized memo label and the memo text into one annotated string so they wrap as a
 * single paragraph; both use gray750 but take their spans from subtitle_2 and body_2.
 */
@Composable
private fun MemoContent(
    modifier: Modifier = Modifier,
    content: String
) {

    // stringResource can be called inside this builder because buildAnnotatedString and withStyle
    // are inline, so their lambdas run within this composable.
    val memoText = buildAnnotatedString {
        //메모 타이틀
        withStyle(subtitle_2.toSpanStyle().copy(color = gray750)) {
            // The label is appended directly before the content; no separator is added here.
            append(stringResource(id = R.string.globalexpress_common_remark))
        }
        //메모 내용
        withStyle(body_2.toSpanStyle().copy(color = gray750)) {
            append(content)
        }
    }

    Text(
        text = memoText,
        modifier = modifier
    )
}

/**
 * Uses identical pickup and delivery objects that set remark, so each block shows a memo row.
 * addressRemark is left to the constructor default, and the extra content lambdas are empty.
 */
@Preview(showBackground = true)
@Composable
fun DetailAddressInfoPreview() {
    GlobalExPressTheme {
        DetailAddressInfo(
            getStepsObj = StepsObj(
                address = "예시시 예시구 샘플로 1",
                remark = "샘플 1층",
                contact = "가나다라",
                contactTel = "01000000000"),
            sendStepsObj = StepsObj(
                address = "예시시 예시구 샘플로 1",
                remark = "샘플 1층",
                contact = "가나다라",
                contactTel = "01000000000"),
            getContent = {},
            sendContent = {}
        )
    }
}
