/*
 * Renders two stacked address entries, the Get entry first and the Send entry second, with a
 * divider between them. AddressBlock passes the same ConfirmRequest to both AddressBlockItem
 * calls. Each item picks the get- or send-prefixed fields according to its DeliverType. It then
 * shows the address row, an always-present name-and-phone line, and up to two optional gray lines.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.subtitle_2
import com.business.globalexpress.ui.theme.GlobalExPressTheme

@Composable
fun AddressBlock(
    modifier: Modifier = Modifier,
    getterAddress: String,
    senderAddress: String,
    request: ConfirmRequest? = ConfirmRequest(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first item receives the request unchanged, so a null request reaches
        // AddressBlockItem as null here.
        AddressBlockItem(
            type = DeliverType.Get,
            request = request,
            address = getterAddress

        )
        Divider(modifier = Modifier.padding(start = 30.dp, top = 12.dp, bottom = 12.dp))
        AddressBlockItem(
            type = DeliverType.Send,
            request = request ?: ConfirmRequest(),
            address = senderAddress
        )
    }
}

@Composable
fun AddressBlockItem(
    modifier: Modifier = Modifier,
    type: DeliverType = DeliverType.Get,
    request: ConfirmRequest? = ConfirmRequest(),
    address: String
) {
    val nameAndPhone: String
    val buildingAndRemark: String
    val remarks: String
    // Each branch must assign all three vals, because they are declared without initializers; a
    // new DeliverType value would need its own branch.
    when (type) {
        DeliverType.Get -> {
            nameAndPhone = request?.getName + " " + request?.getPhone
            // A missing field collapses to an empty string, which the isNotEmpty checks below use
            // to drop that line.
            buildingAndRemark = request?.getAddressRemark ?: ""
            remarks = request?.getRemarks ?: ""
        }
        DeliverType.Send -> {
            nameAndPhone = request?.sendName + " " + request?.sendPhone
            buildingAndRemark = request?.sendAddressRemark ?: ""
            remarks = request?.sendRemarks ?: ""
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AddressView(type = type, address = address)
        Text(
            modifier = Modifier.padding(start = 32.dp, top = 8.dp),
            text = nameAndPhone, color = black, style = subtitle_2
        )
        // For example, a null getAddressRemark becomes "", so the Get entry shows only its address
        // row, name line and any remarks.
        if (buildingAndRemark.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(start = 32.dp, top = 4.dp),
                text = buildingAndRemark, color = gray750, style = body_2
            )
        }
        if (remarks.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(start = 32.dp, top = 4.dp),
                text = remarks, color = gray750, style = body_2
            )
        }
    }
}

@Composable
fun AddressBlockPreview() {
    GlobalExPressTheme {

    }
}
