/*
 * Renders a bordered card with a rider's round photo, plate number and display name, and optional
 * action buttons below. RiderInfoCard builds a Coil image request from the RiderObj picture and
 * formats the name, adding the sales rep code when one is present. It then lays out an
 * image-and-text row and, only when an action list is given, passes that list and the onClick
 * callback to ComposableActionButton. Two previews render the same sample rider in the app theme,
 * one without actions and one with three.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.Gray250
import com.business.globalexpress.ui.theme.Gray750
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.Body_2
import com.business.globalexpress.ui.theme.Subtitle_1

/**
 * 派單騎士資訊卡元件
 * 功能：顯示騎士資訊(車牌號碼、大頭照片、名字與業務代碼)
 * 可選：功能按鈕
 *
 * 依賴：
 * 1. 依賴 API回傳資料RiderObj
 */

@Composable
fun RiderInfoCard(
    modifier: Modifier = Modifier,  // 透過Modifiers來彈性調整Composable的樣式
    riderInfo: RiderObj,
    list: List<ComposableAction>? = null,
    onClick: (Int) -> Unit = {}
)
{
    // The request is rebuilt from the current Android context on each recomposition, and crossfade
    // fades the loaded photo in over the placeholder.
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(riderInfo.picture)
        .crossfade(true)
        .build()

    // 有業務代碼時顯示為「名字 (代碼)」
    val name = if (!riderInfo.salesrepCode.isNullOrEmpty()) {
        "${riderInfo.employeeName} (${riderInfo.salesrepCode})"
    } else {
        // A null or empty code falls back to the bare name: employeeName "A" with code "S01" gives
        // "A (S01)", while a null or "" code gives "A".
        riderInfo.employeeName
    }

    // The single border wraps both the info row and the optional button row, and the argument-less
    // padding() adds no space.
    Column(
        modifier = modifier
            .padding()
            .fillMaxWidth()
            .wrapContentHeight()
            .border(1.dp, Gray250, RoundedCornerShape(12.dp))
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same default avatar shows while loading and on failure, and Crop fills the 48dp
            // circle without letterboxing.
            AsyncImage(
                model = request,
                contentDescription = "riderPic",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(48.dp),
                placeholder = painterResource(R.drawable.globalexpress_icon_avatar_default),
                error = painterResource(R.drawable.globalexpress_icon_avatar_default),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The plate number fills the top, darker line; the name sits below it in the
                // smaller gray style.
                Text(
                    text = riderInfo.carNum.toString(),
                    color = Black,
                    style = Subtitle_1
                )
                // The placeholder label replaces name only when name itself is null.
                Text(
                    text = name ?: "騎士名稱",
                    color = Gray750,
                    style = Body_2
                )
            }
        }
        // Buttons render only for a non-null list, so the default null hides the whole action row.
        // An empty list is still passed on.
        if (list != null) {
            // The Int-taking onClick is forwarded as given, so the caller decides what each Int
            // means.
            ComposableActionButton(Modifier, list, onClick)
        }
    }
}


/**
 * @desc RiderInfoCard preview
 */
@Preview(showBackground = true, name = "divder")
@Composable
fun RiderInfoCardPreview(){

    // This sample is identical to the one in the button preview, so the two previews differ only
    // in the action row.
    val obj = RiderObj(
        "騎士名稱",
        null,
        null,
        "ABC-1234",
        "https://i.imgur.com/2xVXZ1Y.jpg"
    )

    GlobalExPressTheme {
        Surface() {
            RiderInfoCard(riderInfo = obj, list = null)
        }
    }
}

@Preview(showBackground = true, name = "divder")
@Composable
fun RiderInfoCardWithButtonPreview(){

    // The three actions share one string resource and differ in icon and in their third argument,
    // 0, 1 or 2.
    val list =listOf<ComposableAction>(
        ComposableAction(
            R.string.globalexpress_order_detail_button_call_phone,
            R.drawable.globalexpress_icon_reflash,
            0
        ),
        ComposableAction(
            R.string.globalexpress_order_detail_button_call_phone,
            R.drawable.globalexpress_icon_cancel_circle,
            1
        ),
        ComposableAction(
            R.string.globalexpress_order_detail_button_call_phone,
            R.drawable.globalexpress_icon_cancel_circle,
            2
        )
    )

    val obj = RiderObj(
        "騎士名稱",
        null,
        null,
        "ABC-1234",
        "https://i.imgur.com/2xVXZ1Y.jpg"
    )

    GlobalExPressTheme {
        Surface() {
            // onClick keeps its empty default here, so taps in this preview do nothing.
            RiderInfoCard(
                riderInfo = obj,
                list = list
            )
        }
    }
}
