/*
 * Renders the payment, invoice and itinerary sections of an order detail screen as Compose blocks.
 * Every section is built from one shared row, DetailInfoItem, which puts a label (with an optional
 * icon) at the start and one or more value lines at the end. Each section reads nullable fields
 * from its input and emits a row only for the fields that are present, so missing data shortens
 * the section instead of showing blanks. Invoice sections ask getInvoiceTitle for a label and
 * getInvoiceContent for value lines, both keyed on the same invoice type ID, and a null title
 * hides the invoice row entirely. Both helpers call stringResource, so they may only run inside
 * composition.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.api_obj.getSpecialType
import com.business.globalexpress.ui.components.common.WarningTextBlock
import com.business.globalexpress.ui.components.common.WarningType
import com.business.globalexpress.ui.components.type.InvoiceType
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.subtitle_1
import com.business.globalexpress.ui.theme.subtitle_2
import com.weltavan.compose.ui.components.common.TitleTextWithBadge

/**
 * Compact payment block: a gray subtitle followed by icon rows. The first row sits 8dp below the
 * title and each later row carries its own 12dp top padding, so the gaps depend on which fields
 * are present rather than on a shared spacing rule.
 */
@Composable
fun DetailPayInfo(modifier: Modifier = Modifier, obj: PaymentObj?) {
    // A null obj makes every derived value null, so the block shrinks to the subtitle alone.
    val payType = obj?.paymentType
    val discount = obj?.discount
    val postPrice = obj?.deliveryFee
    val returnPrice = obj?.returnFee
    val cancelFee = obj?.cancelFee
    val showSpecial = obj?.specialContent
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = 0.dp, horizontal = 0.dp)
        ) {
            // The compact variant uses a plain subtitle text here, where DetailPayDoc uses
            // TitleTextWithBadge.
            Text(
                stringResource(R.string.globalexpress_order_detail_pay_info),
                color = gray700,
                style = subtitle_2
            )
            // Payment type is shown as-is, as the single value line of the row.
            payType?.let {
                DetailInfoItem(
                    modifier = Modifier.padding(top = 8.dp),
                    stringResource(R.string.globalexpress_order_detail_pay_info_method),
                    listOf(it),
                    iconRes = R.drawable.globalexpress_icon_pay_credit_card
                )
            }

            // The "$$it" template puts a literal dollar sign before the value, so a discount of 50
            // becomes "$50" before it is passed into the discount format string; fees below get
            // the same prefix but no extra formatting.
            discount?.let {
                DetailInfoItem(
                    modifier = Modifier.padding(top = 12.dp),
                    stringResource(R.string.globalexpress_order_detail_pay_info_discount),
                    listOf(stringResource(R.string.globalexpress_common_discount, "$$it")),
                    iconRes = R.drawable.globalexpress_icon_coupon
                )
            }


            postPrice?.let {
                DetailInfoItem(
                    modifier = Modifier.padding(top = 12.dp),
                    stringResource(R.string.globalexpress_order_detail_pay_info_price),
                    listOf("$$it"),
                    iconRes = R.drawable.globalexpress_icon_money
                )
            }


            returnPrice?.let {
                DetailInfoItem(
                    modifier = Modifier.padding(top = 12.dp),
                    stringResource(R.string.globalexpress_order_detail_pay_info_return),
                    listOf("$$it"),
                    iconRes = R.drawable.globalexpress_icon_return_pay
                )
            }

            cancelFee?.let {
                DetailInfoItem(
                    modifier = Modifier.padding(top = 12.dp),
                    stringResource(R.string.globalexpress_order_detail_pay_info_cancel),
                    listOf("$$it"),
                    iconRes = R.drawable.globalexpress_icon_return_pay
                )
            }

            // An absent title becomes an empty string rather than hiding the notice. When
            // getSpecialType yields null, the block falls back to gray600 text on a gray150
            // background.
            showSpecial?.let {
                WarningTextBlock(
                    modifier = Modifier.padding(top = 12.dp),
                    text = showSpecial.title ?: "",
                    customTextColor = showSpecial.getSpecialType()?.textColor ?: gray600,
                    customBackgroundColor = showSpecial.getSpecialType()?.background ?: gray150,
                    type = WarningType.Custom
                )
            }

        }
    }
}

/**
 * Document-style variant of DetailPayInfo. It uses a badge title, 16dp side insets and the
 * column's 12dp spacedBy gap instead of per-row top padding, shows no icons, and ends with a
 * divider and a total line.
 */
@Composable
fun DetailPayDoc(modifier: Modifier = Modifier, obj: PaymentObj?) {
    val payType = obj?.paymentType
    val discount = obj?.discount
    val postPrice = obj?.deliveryFee
    val returnPrice = obj?.returnFee
    val cancelFee = obj?.cancelFee
    // Unlike the compact block, this variant also reads paymentAmt for the closing total row.
    val total = obj?.paymentAmt
    val showSpecial = obj?.specialContent


    // The total row is always shown. With a paymentAmt of 120 it reads "$120"; with a null amount,
    // including a null obj, it shows the not-trade string instead.
    var totalFee = total?.let { "$$it" } ?: stringResource(R.string.globalexpress_order_detail_pay_info_not_trade)
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Because the column uses spacedBy(12.dp), each row below needs only horizontal padding;
        // the gap comes from the column itself.
        TitleTextWithBadge(titleText = stringResource(R.string.globalexpress_order_detail_pay_info))
        payType?.let {
            DetailInfoItem(
                modifier = Modifier.padding(vertical = 0.dp, horizontal = 16.dp),
                stringResource(R.string.globalexpress_order_detail_pay_info_method),
                listOf(it)
            )
        }
        discount?.let {
            DetailInfoItem(
                modifier = Modifier.padding(horizontal = 16.dp),
                stringResource(R.string.globalexpress_order_detail_pay_info_discount),
                listOf(stringResource(R.string.globalexpress_common_discount, "$$it"))
            )
        }


        postPrice?.let {
            DetailInfoItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                stringResource(R.string.globalexpress_order_detail_pay_info_price),
                listOf("$$it")
            )
        }


        returnPrice?.let {
            DetailInfoItem(
                modifier = Modifier.padding(horizontal = 16.dp),
                stringResource(R.string.globalexpress_order_detail_pay_info_return),
                listOf("$$it")
            )
        }

        cancelFee?.let {
            DetailInfoItem(
                modifier = Modifier.padding(horizontal = 16.dp),
                stringResource(R.string.globalexpress_order_detail_pay_info_cancel),
                listOf("$$it")
            )
        }

        // Same fallback rules as in DetailPayInfo: an empty string for a missing title, and gray
        // colors when no special type resolves.
        showSpecial?.let {
            WarningTextBlock(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = showSpecial.title ?: "",
                customTextColor = showSpecial.getSpecialType()?.textColor ?: gray600,
                customBackgroundColor = showSpecial.getSpecialType()?.background ?: gray150,
                type = WarningType.Custom
            )
        }

        // The divider is placed unconditionally, so it separates the optional rows from the total
        // even when no optional row was emitted.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = gray250
        )

        Row(
            modifier = Modifier
                .padding(vertical = 0.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.globalexpress_order_detail_pay_info_total),
                color = black,
                style = subtitle_1
            )
            // The weighted spacer takes all free width, pushing the amount to the far end while
            // the label stays at the start.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = totalFee,
                color = black,
                style = subtitle_1
            )
        }
    }
}

/**
 * docNum is optional and, when given, its row comes first. The invoice row appears only when
 * getInvoiceTitle resolves a label for the type, even if getInvoiceContent would return values.
 */
@Composable
fun DetailInvoiceDoc(modifier: Modifier = Modifier, invoiceObj: InvoiceObj, docNum: String? = null) {

    val type = getInvoiceTitle(invoiceObj)

    Column(
        modifier = modifier
            .padding(vertical = 0.dp, horizontal = 0.dp)
    ) {
        TitleTextWithBadge(titleText = stringResource(R.string.globalexpress_common_invoice_info))
        docNum?.let {
            DetailInfoItem(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                stringResource(R.string.globalexpress_detail_invoice_title_number),
                listOf(docNum)
            )
        }
        type?.let {
            DetailInfoItem(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                type,
                getInvoiceContent(invoiceObj)
            )
        }
    }
}

/**
 * Each of the three time strings produces a row only when it is non-null, always in the fixed
 * order pick, send, return. With all three null, only the badge title remains.
 */
@Composable
fun DetailItineraryDoc(
    modifier: Modifier = Modifier,
    pickInfo: String?,
    sendInfo: String?,
    returnInfo: String?
) {
    Column(
        modifier = modifier
            .padding(vertical = 0.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    )
    {
        TitleTextWithBadge(titleText = stringResource(R.string.globalexpress_order_detail_address_info))
        pickInfo?.let {
            DetailInfoItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                stringResource(R.string.globalexpress_order_detail_address_get_time),
                listOf(it)
            )
        }

        sendInfo?.let {
            DetailInfoItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                stringResource(R.string.globalexpress_order_detail_address_send_time),
                listOf(it)
            )
        }

        returnInfo?.let {
            DetailInfoItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                stringResource(R.string.globalexpress_order_detail_address_return_time),
                listOf(it)
            )
        }
    }
}

/**
 * Compact invoice block matching DetailPayInfo: a gray subtitle, then a single row with a receipt
 * icon tinted gray600 and 8dp top padding.
 */
@Composable
fun DetailInvoice(modifier: Modifier = Modifier, invoiceObj: InvoiceObj) {
    val type = getInvoiceTitle(invoiceObj)

    Column(
        modifier = modifier
            .padding(vertical = 0.dp, horizontal = 0.dp)
    ) {
        Text(
            stringResource(R.string.globalexpress_common_invoice_info),
            color = gray700,
            style = subtitle_2
        )
        type?.let {
            DetailInfoItem(
                modifier = Modifier.padding(top = 8.dp),
                type,
                getInvoiceContent(invoiceObj),
                tint = gray600,
                iconRes = R.drawable.globalexpress_icon_receipt
            )
        }
    }
}

/**
 * Maps the invoice type ID to a label. It is composable only because it reads string resources, so
 * it cannot be called from non-UI code.
 */
@Composable
fun getInvoiceTitle(invoiceObj: InvoiceObj): String? {
    var type: String? = null
    invoiceObj.invoiceType.let {
        type = when (it) {
            InvoiceType.Personal.typeID -> {
                stringResource(R.string.globalexpress_detail_invoice_title_person)
            }

            InvoiceType.Company.typeID -> {
                stringResource(R.string.globalexpress_detail_invoice_title_company)
            }

            InvoiceType.Donate.typeID -> {
                stringResource(R.string.globalexpress_detail_invoice_title_donate)
            }

            // For cloud invoices the label depends on invoiceVehicle: 1 gives the cloud-number
            // label and 2 the citizen digital certificate label. Any other value, or null, leaves
            // the title null, which hides the invoice row in both invoice sections.
            InvoiceType.Cloud.typeID -> {
                invoiceObj.invoiceVehicle?.let {
                    when (it) {
                        1 -> stringResource(R.string.globalexpress_detail_invoice_title_cloud_number)
                        2 -> stringResource(R.string.globalexpress_detail_invoice_title_citizen_digital_certificate)
                        else -> null
                    }
                }
            }

            else -> null
        }
    }
    return type
}

/**
 * Builds value lines for the same type IDs that getInvoiceTitle recognises. An unmatched type or
 * missing fields give an empty list, which DetailInfoItem renders as a label with no values.
 */
@Composable
fun getInvoiceContent(invoiceObj: InvoiceObj): List<String> {
    var contentList = mutableListOf<String>()
    invoiceObj.invoiceType.let {
        when (it) {
            InvoiceType.Personal.typeID -> {
                // Personal invoices get one fixed resource string instead of a field from
                // invoiceObj.
                contentList.add(stringResource(R.string.globalexpress_invoice_next_pick_sub_title_personal))
            }

            // Order matters here: the registration number is added before the company title. It
            // therefore becomes the first, black line in DetailInfoItem, and the title becomes the
            // gray750 line below it; if only one of the two is present, that one is shown in
            // black.
            InvoiceType.Company.typeID -> {
                invoiceObj.companyRegisterNum?.let {
                    contentList.add(it)
                }
                invoiceObj.companyTitle?.let {
                    contentList.add(it)
                }
            }

            InvoiceType.Donate.typeID -> {
                invoiceObj.socialOrgTitle?.let {
                    contentList.add(it)
                }
            }

            // Cloud invoices list only the barcode; a null barcode leaves the list empty.
            InvoiceType.Cloud.typeID -> {
                invoiceObj.barcode?.let {
                    contentList.add(it)
                }
            }
        }
    }

    return contentList
}

/**
 * Shared label/value row used by every section. The label group sits at the start, and the value
 * lines stack at the end of the row, top-aligned with the label.
 */
@Composable
fun DetailInfoItem(
    modifier: Modifier = Modifier,
    title: String,
    content: List<String>,
    tint: Color = Color.Unspecified,
    iconRes: Int? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn only when iconRes is given, at 16dp with a 4dp gap before the
            // label. The default Color.Unspecified tint leaves the drawable's own colors
            // untouched.
            iconRes?.let {
                Icon(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(16.dp),
                    painter = painterResource(id = it),
                    contentDescription = null,
                    tint = tint
                )
            }
            Text(
                text = title,
                color = gray600,
                style = body_2
            )
        }
        // The weighted spacer pushes the value column to the end of the row however short the
        // label is.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier
        ) {
            // Every value line is end-aligned and only index 0 is black. For content ["A", "B"], A
            // is black and B is gray750.
            content.forEachIndexed { index, value ->
                Text(
                    modifier = Modifier
                        .align(Alignment.End),
                    text = value,
                    color = if (index == 0) black else gray750,
                    style = body_2
                )
            }
        }
    }
}

@Preview
@Composable
fun DetailPayInfoPreview() {
    GlobalExPressTheme {
    }
}

@Preview
@Composable
fun DetailInvoicePreview() {
    GlobalExPressTheme {
    }
}

/**
 * Previewing with a null obj exercises the empty path: the badge title, the divider and the
 * not-trade total.
 */
@Preview
@Composable
fun DetailPayDocPreview() {
    GlobalExPressTheme {
        DetailPayDoc(obj = null)
    }
}

@Preview
@Composable
fun DetailInvoiceDocPreview() {
    GlobalExPressTheme {
    }
}


@Preview
@Composable
fun DetailItineraryDocPreview() {
    GlobalExPressTheme {
    }
}
