/*
 * Renders one address entry whose icon, label text and label color are all picked from the
 * DeliverType, with the address text shown under the label. Three parallel when expressions map
 * the type to those three values. The row then lays out the icon on the left and a
 * label-over-address column on the right. The preview shows a Get example inside the app theme.
 */
package com.business.globalexpress.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.Body_1
import com.business.globalexpress.ui.theme.Caption_1
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.PrimaryOrange

/**
 * Des:地址view样式
 **/
@Composable
fun AddressView(
    modifier: Modifier = Modifier,
    type: DeliverType,//类型 收件、寄件
    address: String//具体地址内容
) {
    // These when expressions have no else branch, so a new DeliverType case will not compile until
    // all three mappings handle it.
    @DrawableRes val iconId = when (type) {
        DeliverType.Get -> R.drawable.globalexpress_icon_get_address
        DeliverType.Send -> R.drawable.globalexpress_icon_send_address
    }
    val typeString = when (type) {
        DeliverType.Get -> stringResource(R.string.globalexpress_common_get_address)
        DeliverType.Send -> stringResource(R.string.globalexpress_common_send_address)
    }
    val typeColor = when (type) {
        DeliverType.Get -> PrimaryBlue
        DeliverType.Send -> PrimaryOrange
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The drawable id doubles as the test tag, so tests can tell Get from Send by resource id.
        // Color.Unspecified keeps the drawable's own colors untinted, and CenterVertically
        // overrides the row's Top alignment for the icon alone.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = "icon",
            modifier = Modifier
                .testTag(iconId.toString())
                .padding(end = 8.dp)
                .align(alignment = Alignment.CenterVertically),
            tint = Color.Unspecified
        )
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // Tagging with the color's string form gives tests a second way to check which type
            // was rendered.
            Text(
                modifier = Modifier.testTag(typeColor.toString()),
                text = typeString,
                color = typeColor,
                style = Caption_1
            )
            // The address text stays Black whatever the type.
            Text(text = address, color = Black, style = Body_1)
        }
    }
}

@Preview
@Composable
fun AddressViewPreview() {
    // Only the Get variant is previewed here.
    GlobalExPressTheme {
        AddressView(
            modifier = Modifier,
            type = DeliverType.Get,
            address = "示例路1号"
        )
    }
}
