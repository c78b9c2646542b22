/*
 * Renders a tappable address row for either the pickup (Get) or delivery (Send) side of an order,
 * choosing icon, label, hint text and colours from the DeliverType. When the address is empty the
 * row shows only a grey hint; otherwise it shows a coloured label, the address, an optional
 * subtitle and a "change" caption. Tapping anywhere reports the type and the current address back
 * through onValueChange, so the caller owns the real value and recomposes this composable with the
 * new address. An error line appears underneath when isError is set or when errorMessage carries
 * the empty-address code for this side.
 */
package com.business.globalexpress.ui.components.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.business.globalexpress.R
import com.business.globalexpress.data.local.GlobalExpressAPIErrorCode
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.screen.QuotationErrorMessage
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.Gray250
import com.business.globalexpress.ui.theme.Gray600
import com.business.globalexpress.ui.theme.Gray750
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.PrimaryOrange
import com.business.globalexpress.ui.theme.PrimaryRed
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.caption_1

@Composable
fun MainAddressText(
    type: DeliverType,
    modifier: Modifier = Modifier,
    address: String = "",
    subtitle: String? = null,
    showIconText: Boolean = true,
    isError: Boolean = false,
    errorMessage: QuotationErrorMessage? = null,
    onValueChange: (type: DeliverType, address: String) -> Unit = { _, _ -> }
) {
    // The icon depends on both type and showIconText, giving four drawables; for example Send with
    // showIconText = false picks the sender icon without text.
    val icon: Int = when (type) {
        DeliverType.Get -> if (showIconText) {
            R.drawable.globalexpress_icon_get_address
        } else {
            R.drawable.globalexpress_icon_address_no_text_getter
        }
        DeliverType.Send ->  if (showIconText) {
            R.drawable.globalexpress_icon_send_address
        } else {
            R.drawable.globalexpress_icon_address_no_text_sender
        }
    }
    // The hint is shown in place of an empty address, and it is also the fallback error text when
    // isError is true but no matching error message exists.
    val infoText: String = when (type) {
        DeliverType.Get -> stringResource(id = R.string.globalexpress_address_edittext_hint_get)
        DeliverType.Send -> stringResource(id = R.string.globalexpress_address_edittext_hint_send)
    }
    val actionText: String = when (type) {
        DeliverType.Get -> stringResource(id = R.string.globalexpress_common_get_address)
        DeliverType.Send -> stringResource(id = R.string.globalexpress_common_send_address)
    }
    // Re-seeded from address whenever address changes, which also resets isEmptyAddress and the
    // text colour.
    val addressDefaultText = remember(address) {
        mutableStateOf(address)
    }
    // Remembered without a key, so the initial orange only lasts until the assignment below, which
    // overwrites the colour from type on every composition.
    val actionTextColor = remember {
        mutableStateOf(PrimaryOrange)
    }
    actionTextColor.value = when (type) {
        DeliverType.Get -> PrimaryBlue
        DeliverType.Send -> PrimaryOrange
    }
    // Keyed on address, so a new address starts black again; it only turns grey through the empty
    // check below.
    val textFieldColor = remember(address) {
        mutableStateOf(Black)
    }
    val isEmptyAddress = remember(address) {
        mutableStateOf(false)
    }
    // Runs during composition: an empty address swaps in the hint text, greys it and flags the
    // empty layout. For address = "" and type Send, the row shows the send hint in Gray600 and
    // none of the label or "change" parts.
    if (addressDefaultText.value.isEmpty()) {
        addressDefaultText.value = infoText
        textFieldColor.value = Gray600
        isEmptyAddress.value = true
    }
    // Only isError turns the border red; a matching errorMessage alone shows the red text line but
    // keeps the grey border.
    val borderColor = if (isError) PrimaryRed else Gray250
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on type, address and the callback so the lambda never reports a stale address; in the
    // empty state it reports "" rather than the hint text.
    val onClick =  remember(type, address, onValueChange) { { onValueChange(type, address) } }
    // Each side reacts only to its own empty-address code, so the pickup row ignores a destination
    // error and vice versa.
    val addressErrorCode = when (type) {
        DeliverType.Get -> GlobalExpressAPIErrorCode.ORIGINAL_ADDRESS_CANNOT_EMPTY.value
        DeliverType.Send -> GlobalExpressAPIErrorCode.DEST_ADDRESS_CANNOT_EMPTY.value
    }
    // Yields the message only when the codes match. For example, a Send row given an error
    // carrying ORIGINAL_ADDRESS_CANNOT_EMPTY ends up with null here, and no error line unless
    // isError is true.
    val addressError = errorMessage?.let { errMsg ->
        if (errMsg.errorCode == addressErrorCode) {
            errMsg.message
        } else {
            null
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied first, before the border and click handling, so any
        // padding it carries sits outside the border.
        Row(
            modifier = modifier
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
                .padding(start = 12.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Tint is Unspecified so the drawable keeps its own colours.
            Icon(
                painter = painterResource(icon),
                contentDescription = "icon_address",
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )

            if (!isEmptyAddress.value) {
                // The weight makes this column take all space left after the icon and the "change"
                // caption, which keeps the caption pinned to the end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp)
                        .background(Color.Transparent)
                ) {
                    Text(
                        text = actionText,
                        color = actionTextColor.value,
                        style = caption_1
                    )
                    // The address is drawn from the parameter in black, not from
                    // addressDefaultText or textFieldColor; those two only feed the empty-state
                    // branch.
                    Text(
                        text  = address,
                        color = Black,
                        style = body_1,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The subtitle line is skipped both when it is null and when it is an empty
                    // string.
                    subtitle?.let {
                        if (it.isNotEmpty()) {
                            Text(
                                text  = it,
                                color = Gray750,
                                style = body_2,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp),
                        text = stringResource(id = R.string.globalexpress_common_change),
                        color = Gray600,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                    )
                }
            } else {
                // This box has its own clickable with the same onClick, so taps on the hint text
                // and taps elsewhere in the row both report the same type and address.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClick
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .padding(16.dp),
                        text = addressDefaultText.value,
                        color = textFieldColor.value,
                        style = body_1,
                        maxLines = 1
                    )
                }
            }
        }
        // With an addressError the message text is used; with only isError the hint text is shown
        // in red instead.
        if (isError || addressError != null) {
            Text(
                modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                text = addressError ?: infoText,
                color = PrimaryRed,
                style = body_2
            )
        }
    }
}

/**
 * Shows filled Get rows next to empty Send rows, then varies the subtitle (present, empty) and
 * isError, so each layout branch appears.
 */
@Preview( showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AddressEditTextPreview() {
        Surface(modifier = Modifier
            .padding(16.dp),
            color = Color.White,
            content = {
                Column {
                    MainAddressText(
                        type = DeliverType.Get,
                        address = "佐敦道(普通話服務) (2023-08-09 18:00-21:00)",
                        subtitle = "TST"
                    )
                    // An empty address here renders the hint-only layout.
                    MainAddressText(
                        type = DeliverType.Send,
                        address = ""
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    MainAddressText(
                        modifier = Modifier,
                        type = DeliverType.Get,
                        address = "佐敦道(普通話服務) (2023-08-09 18:00-21:00)",
                        subtitle = "TST"
                    )
                    MainAddressText(
                        type = DeliverType.Send,
                        address = ""
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    MainAddressText(
                        modifier = Modifier,
                        type = DeliverType.Get,
                        address = "佐敦道(普通話服務) (2023-08-09 18:00-21:00)",
                        subtitle = ""
                    )
                    MainAddressText(
                        type = DeliverType.Send,
                        address = ""
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // isError with no errorMessage gives a red border and the Get hint as red text
                    // under the row.
                    MainAddressText(
                        modifier = Modifier,
                        type = DeliverType.Get,
                        address = "佐敦道(普通話服務) (2023-08-09 18:00-21:00)",
                        isError = true
                    )
                    MainAddressText(
                        modifier = Modifier,
                        type = DeliverType.Get,
                        address = "佐敦道(普通話服務) (2023-08-09 18:00-21:00)",
                        isError = true,
                        subtitle = "TST"
                    )
                }
            }
        )
}

@Preview( showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun AddressEditTextNotInputPreview() {
    // Relies on the default empty address, so only the Get hint layout is rendered, inside the app
    // theme.
    GlobalExPressTheme {
        MainAddressText(
            modifier = Modifier.padding(16.dp),
            type = DeliverType.Get
        )
    }
}
