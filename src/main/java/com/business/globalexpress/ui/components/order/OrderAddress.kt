/*
 * Shows two labelled address rows stacked top to bottom. OrderAddress hands each string to the
 * private AddressItem together with a type, and AddressItem picks a label text and colour from
 * that type, then lays the label beside the address. The Get row always comes first and the Send
 * row second.
 */
package com.business.globalexpress.ui.components.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.primaryOrange
import com.business.globalexpress.ui.theme.subtitle_1

@Composable
fun OrderAddress(
    getAddress: String,
    sendAddress: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier reaches only the outer Column, and each row falls back to its own
        // default Modifier.
        AddressItem(type = AddressType.Get, address = getAddress,)
        AddressItem(type = AddressType.Send, address = sendAddress)
    }
}

@Composable
private fun AddressItem(
    type: AddressType,
    address: String,
    modifier: Modifier = Modifier
) {
    // This when has no else branch, so it compiles only while it covers every AddressType case; a
    // new case would need a branch here and in title.
    val color = when(type) {
        AddressType.Get -> primaryBlue
        AddressType.Send -> primaryOrange
    }
    val title = when(type) {
        // stringResource resolves the label for the current configuration, so the text follows the
        // device language.
        AddressType.Get -> stringResource(R.string.globalexpress_common_get)
        AddressType.Send -> stringResource(R.string.globalexpress_common_send)
    }
    // fillMaxWidth leaves the address the width beside the label to wrap in, and wrapContentHeight
    // lets the row grow to the wrapped lines.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Top alignment and end padding keep the label beside the first line of a multi-line
        // address, 4 dp from it.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Top)
                .padding(end = 4.dp),
                color = color,
            style = subtitle_1
        )
        Text(
            text = address,
            color = gray750,
            style = body_1
        )
    }
}

@Preview
@Composable
fun OrderAddressPreview() {
    // The preview is wrapped in the app theme, as the screen would be at runtime.
    GlobalExPressTheme {
        OrderAddress(
            getAddress = "예시시 예시구 예시로 123 예시빌딩",
            sendAddress = "수취인 성함 홍길동 010-0000-0000",
        )
    }
}
