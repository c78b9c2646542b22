/*
 * Renders tappable label rows that end in a chevron arrow, used to choose a payment method or an
 * invoice. NextPickText forwards to a private one-line or two-line layout. PayPickText and
 * InvoicePickText turn their nullable payment, coupon and invoice objects into a display state,
 * choose texts and colours from it, and hand them to the two-line layout with an icon on the left.
 * Nothing is held between calls: each recomposition works everything out again from the
 * parameters, and the previews at the end render sample states.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.ui.components.type.InvoiceType
import com.business.globalexpress.ui.components.type.getInvoiceTypeByValue
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.primaryOrange
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.subtitle_1
import com.business.globalexpress.ui.theme.subtitle_2

/**
 * Display states for the payment row; PayPickText derives one from which objects are present, and
 * an expired payment method overrides the other states.
 */
private enum class PayPickType {
    /**
     * 未选择付款方式
     */
    NoPick,

    /**
     * 选择付款方式未使用折扣
     */
    PickedNoDiscount,

    /**
     * 选择付款方式已选择折扣
     */
    PickedUseDiscount,

    /**
     * 已选择, 但是付款方式已经过期
     */
    NeedRePick,
}

/**
 * Display states for the invoice row, chosen only by whether an invoice object was passed.
 */
private enum class InvoicePickType {
    /**
     * 未选择发票
     */
    NoPick,

    /**
     * 已选择发票
     */
    Picked,
}

/**
 * Picks the layout from type; subtitle defaults to title and subtitleColor to titleColor, and the
 * Single layout ignores subtitle and subtitleStyle entirely.
 */
@Composable
fun NextPickText(
    modifier: Modifier = Modifier,
    type: NextPickTextType,
    arrowType: PickTextArrowType = PickTextArrowType.Right,
    arrowColor: Color = Color.Unspecified,
    title: String,
    titleStyle: TextStyle = subtitle_2,
    subtitle: String = title,
    subtitleStyle: TextStyle = body_3,
    titleColor: Color,
    subtitleColor: Color = titleColor,
    onClick: () -> Unit = {},
) {
    when (type) {
        NextPickTextType.Single -> {
            SingleLineNextPickText(modifier = modifier, arrowColor = arrowColor, type = arrowType, title = title, style = titleStyle, textColor = titleColor, onClick = onClick)
        }

        NextPickTextType.TwoLine -> {
            TwoLineNextPickText(modifier = modifier, type = arrowType, arrowColor = arrowColor, titleStyle = titleStyle, subtitleStyle = subtitleStyle, title = title, subtitle = subtitle, titleColor = titleColor, subtitleColor = subtitleColor, onClick = onClick)
        }
    }
}

@Composable
private fun SingleLineNextPickText(
    modifier: Modifier = Modifier,
    arrowColor: Color = Color.Unspecified,
    type: PickTextArrowType = PickTextArrowType.Right,
    title: String,
    style: TextStyle = subtitle_2,
    textColor: Color,
    onClick: () -> Unit = {},
) {
    // Maps the arrow direction to its drawable; both values of PickTextArrowType are covered, so
    // the when needs no else branch.
    val icon = when (type) {
        PickTextArrowType.Right -> {
            R.drawable.globalexpress_icon_chevron_right
        }

        PickTextArrowType.Down -> {
            R.drawable.globalexpress_icon_chevron_down
        }
    }

    // Padding is applied before clickable, so the 9dp above and below the text is not part of the
    // tap target; indication = null means a tap shows no ripple.
    Row(
        modifier = modifier
            .wrapContentSize()
            .padding(top = 9.dp, bottom = 9.dp)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Kept to one line with an ellipsis so a long title cannot wrap and push the arrow onto a
        // second line.
        Text(
            text = title,
            color = textColor,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The Row aligns children to the top, so the icon overrides this itself to sit centred
        // against the text height.
        Icon(
            modifier = Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(icon),
            tint = arrowColor,
            contentDescription = "chevron_right",
        )
    }
}

@Composable
private fun TwoLineNextPickText(
    modifier: Modifier = Modifier,
    type: PickTextArrowType = PickTextArrowType.Right,
    arrowColor: Color = Color.Unspecified,
    titleStyle: TextStyle = subtitle_2,
    subtitleStyle: TextStyle = body_3,
    title: String,
    subtitle: String,
    titleColor: Color,
    subtitleColor: Color,
    onClick: () -> Unit = {},
) {
    val icon = when (type) {
        PickTextArrowType.Right -> {
            R.drawable.globalexpress_icon_chevron_right
        }

        PickTextArrowType.Down -> {
            R.drawable.globalexpress_icon_chevron_down
        }
    }

    // Because clickable comes before fillMaxWidth, the whole full-width row is tappable, not just
    // the text and arrow.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all the width the icon does not use, so the arrow stays
        // at the right edge and long text is ellipsized instead of squeezing the icon.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.align(Alignment.Start),
                text = title,
                color = titleColor,
                style = titleStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                modifier = Modifier.align(Alignment.Start),
                text = subtitle,
                color = subtitleColor,
                style = subtitleStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        Icon(
            modifier = Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(icon),
            tint = arrowColor,
            contentDescription = "chevron",
        )
    }
}

@Composable
fun PayPickText(
    ncpm: NCPMObj?,
    coupon: CouponObj?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    imageUrl: String,
    hasError: Boolean = false,
) {
    // The request is rebuilt on each recomposition from imageUrl, with a crossfade when the loaded
    // image replaces the placeholder.
    val imageModel = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .crossfade(true)
        .build()

    // The same drawable serves as both placeholder and error image, so the slot shows the generic
    // payment icon until a load succeeds.
    val placerHolder = painterResource(id = R.drawable.globalexpress_icon_payment_method)
    // State is decided in two steps: presence first, then expiry as an override. Example: ncpm
    // present, coupon present and ncpm.expired true gives PickedUseDiscount from the when, which
    // the let then replaces with NeedRePick.
    val type = when {
        ncpm == null -> PayPickType.NoPick
        coupon == null -> PayPickType.PickedNoDiscount
        else -> PayPickType.PickedUseDiscount
    }.let {
        // The safe call means a null ncpm yields null, which is not equal to true, so NoPick is
        // never turned into NeedRePick.
        if (ncpm?.expired == true) {
            return@let PayPickType.NeedRePick
        } else {
            return@let it
        }
    }

    // All strings are resolved before the branch because stringResource can only be called during
    // composition; each branch then picks the ones it needs.
    val expiredReselectText = stringResource(id = R.string.globalexpress_pay_next_pick_expired_pick)
    val notReselectText = stringResource(id = R.string.globalexpress_pay_next_pick_need_pick)
    // Falls back to an empty title when no payment method is chosen, though only the NoPick branch
    // runs in that case and it does not read this value.
    val displayText = ncpm?.displayText ?: ""
    // Chooses between the "no discount picked" and "discount picked" texts from coupon alone; this
    // matches the PickedNoDiscount and PickedUseDiscount states that read it.
    val couponDiscountText = stringResource(
        if (coupon == null) {
            R.string.globalexpress_common_not_pick_discount
        } else {
            R.string.globalexpress_common_pick_discount
        },
    )

    // All four branches share the same icon-plus-text layout and differ only in title, subtitle
    // and colours.
    when (type) {
        PayPickType.NoPick -> {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(24.dp),
                    model = imageModel,
                    placeholder = placerHolder,
                    error = placerHolder,
                    contentDescription = "",
                )

                // With nothing chosen, the title is a fixed payment-method label and the subtitle
                // asks the user to pick; hasError turns that prompt red, and no other branch reads
                // hasError.
                TwoLineNextPickText(
                    titleStyle = subtitle_1,
                    subtitleStyle = body_3,
                    title = stringResource(id = R.string.globalexpress_order_detail_pay_info_method),
                    subtitle = notReselectText,
                    titleColor = gray750,
                    subtitleColor = if (hasError) primaryRed else primaryBlue,
                    onClick = onClick,
                )
            }
        }

        PayPickType.PickedNoDiscount -> {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(24.dp),
                    model = imageModel,
                    placeholder = placerHolder,
                    error = placerHolder,
                    contentDescription = "",
                )

                // The discount hint uses the muted gray600 while no coupon is applied.
                TwoLineNextPickText(
                    titleStyle = subtitle_1,
                    subtitleStyle = body_3,
                    title = displayText,
                    subtitle = couponDiscountText,
                    titleColor = gray750,
                    subtitleColor = gray600,
                    onClick = onClick,
                )
            }
        }

        PayPickType.PickedUseDiscount -> {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(24.dp),
                    model = imageModel,
                    placeholder = placerHolder,
                    error = placerHolder,
                    contentDescription = "",
                )

                // Orange marks the subtitle when a coupon is applied.
                TwoLineNextPickText(
                    titleStyle = subtitle_1,
                    subtitleStyle = body_3,
                    title = displayText,
                    subtitle = couponDiscountText,
                    titleColor = gray750,
                    subtitleColor = primaryOrange,
                    onClick = onClick,
                )
            }
        }

        PayPickType.NeedRePick -> {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(24.dp),
                    model = imageModel,
                    placeholder = placerHolder,
                    error = placerHolder,
                    contentDescription = "",
                )

                // An expired method shows its name and the re-pick prompt in red; the coupon text
                // is not shown in this state even if a coupon exists.
                TwoLineNextPickText(
                    titleStyle = subtitle_1,
                    subtitleStyle = body_3,
                    title = displayText,
                    subtitle = expiredReselectText,
                    titleColor = primaryRed,
                    subtitleColor = primaryRed,
                    onClick = onClick,
                )
            }
        }
    }
}

@Composable
fun InvoicePickText(
    invoiceInfo: InvoiceObj?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    hasError: Boolean = false,
) {
    val image = painterResource(id = R.drawable.globalexpress_icon_receipt)
    // Any non-null invoiceInfo counts as Picked, whatever its fields contain.
    val type = if (invoiceInfo == null) InvoicePickType.NoPick else InvoicePickType.Picked

    // Colour table. NoPick with an error keeps the gray750 title and turns only the subtitle red;
    // Picked with an error turns both the title and the subtitle red.
    val titleColor = when (type) {
        InvoicePickType.NoPick -> gray750
        InvoicePickType.Picked -> if (hasError) primaryRed else gray750
    }

    val subtitleColor = when (type) {
        InvoicePickType.NoPick -> if (hasError) primaryRed else primaryBlue
        InvoicePickType.Picked -> if (hasError) primaryRed else gray600
    }

    // A null lookup result selects the generic invoice title below and the default subtitle. title
    // holds a string resource id and is resolved when the row is drawn.
    val invoiceTypeInfo = getInvoiceTypeByValue(invoiceInfo?.invoiceType)
    val title = invoiceTypeInfo?.title ?: R.string.globalexpress_common_invoice_info

    val formatError = stringResource(id = R.string.globalexpress_invoice_format_error)

    // Personal shows a fixed string, while Company, Cloud and Donate show a field of invoiceInfo;
    // for all four types, hasError replaces the text with the format-error string. A null field
    // falls through the trailing elvis to "". Example: Company with companyRegisterNum "123" and
    // no error shows "123" in gray600.
    val subtitle = when (invoiceTypeInfo) {
        null -> {
            stringResource(id = R.string.globalexpress_invoice_pick_text_default_sub_title)
        }

        InvoiceType.Personal -> {
            if (hasError) {
                formatError
            } else {
                stringResource(id = R.string.globalexpress_invoice_next_pick_sub_title_personal)
            }
        }

        InvoiceType.Company -> {
            if (hasError) formatError else invoiceInfo?.companyRegisterNum
        }

        InvoiceType.Cloud -> {
            if (hasError) formatError else invoiceInfo?.barcode
        }

        InvoiceType.Donate -> {
            if (hasError) formatError else invoiceInfo?.socialOrgTitle
        }
    } ?: ""

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No size modifier is set, so the receipt icon is drawn at the drawable's own size, unlike
        // the fixed 24dp image in PayPickText.
        Image(
            modifier = Modifier.padding(end = 4.dp),
            painter = image,
            contentDescription = "",
        )

        TwoLineNextPickText(
            titleStyle = subtitle_1,
            subtitleStyle = body_3,
            title = stringResource(id = title),
            subtitle = subtitle,
            titleColor = titleColor,
            subtitleColor = subtitleColor,
            onClick = onClick,
        )
    }
}

/**
 * The previews wrap each sample in the app theme so the theme colours and text styles resolve as
 * they do in the app.
 */
@Composable
@Preview(showBackground = true)
fun SingleNextPickTextPreview() {
    GlobalExPressTheme {
        Column {
            SingleLineNextPickText(
                title = stringResource(id = R.string.product_pick),
                textColor = primaryOrange,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun TwoLineNextChoseTextPreview() {
    GlobalExPressTheme {
        Column {
            TwoLineNextPickText(
                title = stringResource(id = R.string.product_pick),
                subtitle = stringResource(id = R.string.product_pick),
                titleColor = primaryOrange,
                subtitleColor = primaryOrange,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PayPickTextPreview() {
    GlobalExPressTheme {
        Column {
            // Passes a payment method and no coupon, so this renders the PickedNoDiscount layout
            // unless the object counts as expired.
            PayPickText(
                imageUrl = "",
                ncpm = NCPMObj(paymentID = 0, payType = "", customName = "", displayText = "中国信托狼信用卡"),
                coupon = null,
                modifier = Modifier,
                onClick = {},
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun InvoicePickTextPreview() {
    GlobalExPressTheme {
        Column {
            // Renders four invoice rows in a column: no invoice, then Company, Cloud and Donate,
            // all with hasError left false.
            InvoicePickText(
                invoiceInfo = null,
                modifier = Modifier.padding(16.dp),
                onClick = {},
            )

            // Shows the Company state, where the registration number "123" becomes the subtitle.
            InvoicePickText(
                invoiceInfo = InvoiceObj(
                    invoiceID = 1,
                    invoiceType = InvoiceType.Company.typeID,
                    companyTitle = "",
                    companyRegisterNum = "123",
                ),
                modifier = Modifier.padding(16.dp),
                onClick = {},
            )

            // Shows the Cloud state, where the barcode "133" becomes the subtitle.
            InvoicePickText(
                invoiceInfo = InvoiceObj(
                    invoiceID = 1,
                    invoiceType = InvoiceType.Cloud.typeID,
                    barcode = "133",
                ),
                modifier = Modifier.padding(16.dp),
                onClick = {},
            )

            // Shows the Donate state, where socialOrgTitle becomes the subtitle; preserveCode is
            // not read by InvoicePickText.
            InvoicePickText(
                invoiceInfo = InvoiceObj(
                    invoiceID = 1,
                    invoiceType = InvoiceType.Donate.typeID,
                    preserveCode = "",
                    socialOrgTitle = "慈善机构",
                ),
                modifier = Modifier.padding(16.dp),
                onClick = {},
            )
        }
    }
}
