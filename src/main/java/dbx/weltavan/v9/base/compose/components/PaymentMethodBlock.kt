/*
 * Draws a full-width, tappable white row with rounded corners that shows a payment icon and title
 * on the left and, on the right, the state of one payment method followed by a forward arrow.
 * PaymentMethodBlock builds the outer row and passes the NCPMObj and the discount flag into the
 * private CardNameBlock. CardNameBlock picks one of three layouts: a prompt when there is no
 * object, red text when the object is marked expired, and otherwise the card name with an optional
 * discount hint. The preview functions render each of these cases.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray750
import dbx.weltavan.v9.base.compose.theme.PrimaryBlue
import dbx.weltavan.v9.base.compose.theme.PrimaryOrange
import dbx.weltavan.v9.base.compose.theme.PrimaryRed
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.NCPMObj

@Composable
fun PaymentMethodBlock(
    modifier: Modifier = Modifier,
    obj: NCPMObj?,
    discounted: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The interaction source is remembered so it survives recomposition. With indication set to
    // null, a tap gives no ripple or pressed highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // The row stays clickable even when onClick is null; a tap then simply does nothing. The zero
    // padding adds no space.
    val mModifier = modifier
        .padding(0.dp, 0.dp)
        .fillMaxWidth()
        .background(White, RoundedCornerShape(12.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = null
        ) { onClick?.invoke() }

    Row(
        modifier = mModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_payment_method),
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp, top = 15.dp, bottom = 15.dp),
        )
        Text(
            text = stringResource(id = R.string.common_title_pay),
            modifier = Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            color = Gray750,
            style = myTypography.subtitle1
        )
        // The weighted spacer takes all leftover width, which pushes the card block and its arrow
        // to the right edge.
        Spacer(modifier = Modifier.weight(weight = 1f))
        CardNameBlock(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
            obj = obj,
            discounted = discounted
        )
    }
}

@Composable
private fun CardNameBlock(
    modifier: Modifier = Modifier, obj: NCPMObj?,
    discounted: Boolean = false,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null object means no payment method is set, so only a prompt is shown, in primary
        // blue.
        if (obj == null) {
            Text(
                text = stringResource(id = R.string.common_title_go_binding_payment),
                color = PrimaryBlue,
                textAlign = TextAlign.Right,
                style = myTypography.subtitle2
            )
        } else if (obj.expired == true) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Name and last four digits are joined as "name(digits)". For example,
                // lastFourNumber "8888" yields a label ending in "(8888)". If either value is
                // null, the string template prints the word null in its place.
                Text(
                    text = "${obj.customName}(${obj.lastFourNumber})",
                    color = PrimaryRed,
                    textAlign = TextAlign.Right,
                    style = myTypography.subtitle2
                )
                // Aligning this line to End inside a Start-aligned column places the shorter
                // status text under the right end of the name.
                Text(
                    text = stringResource(id = R.string.pay_title_overdue),
                    modifier = Modifier.align(Alignment.End),
                    color = PrimaryRed,
                    textAlign = TextAlign.Right,
                    style = myTypography.body3
                )
            }
        } else {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "${obj.customName}(${obj.lastFourNumber})",
                    color = Black,
                    textAlign = TextAlign.Right,
                    style = myTypography.subtitle2
                )
                // The discount hint appears only in this branch, so an expired card never shows
                // it, whatever discounted is.
                if (discounted) {
                    Text(
                        text = stringResource(id = R.string.common_hint_payback_discount_selected),
                        modifier = Modifier.align(Alignment.End),
                        color = PrimaryOrange,
                        textAlign = TextAlign.Right,
                        style = myTypography.body3
                    )
                }
            }
        }
        // The arrow is drawn in all three cases and centred vertically, while the text column
        // stays top-aligned within the row.
        Image(
            painter = painterResource(id = R.drawable.ic_btn_forward),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * A usable card with no discount, showing only the black name line.
 */
@Preview
@Composable
fun PaymentBlockPreview() {
    val obj = NCPMObj().apply {
        customName = "我是可以用的卡片"
        lastFourNumber = "8888"
    }
    PaymentMethodBlock(obj = obj)
}

/**
 * The same usable layout with discounted set to true, which adds the orange hint under the name.
 */
@Preview
@Composable
fun PaymentBlockDiscountPreview() {
    val obj = NCPMObj().apply {
        customName = "我是有折抵的卡片"
        lastFourNumber = "6666"
    }
    PaymentMethodBlock(obj = obj, discounted = true)
}

/**
 * Setting expired to true selects the red name and status lines.
 */
@Preview
@Composable
fun PaymentBlockExpiredPreview() {
    val obj = NCPMObj().apply {
        customName = "我是過期的卡片"
        lastFourNumber = "9487"
        expired = true
    }
    PaymentMethodBlock(obj = obj)
}

/**
 * A null object renders the blue prompt in place of any card name.
 */
@Preview
@Composable
fun PaymentBlockNullPreview() {
    PaymentMethodBlock(obj = null)
}
