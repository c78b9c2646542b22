/*
 * Draws a white rounded payment card for paying by company signing: a tappable header row above a
 * gray inner row from CompanyNameBlock that shows either the company name or a tappable prompt,
 * plus an optional change-coupon link. The caller passes in all content and callbacks. The only
 * state here is the remembered interaction sources, and each tap goes straight to the matching
 * optional callback. Three previews draw the no-company case, a long name without the link, and a
 * long name with the link.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white

/**
 * UI state 變化：
 * 1. [companyName] 為空值時，顯示可點擊的提示文字
 * 2. [companyName] 有值時，顯示公司企業名稱
 * 3. [showChangeCoupon] 為 true 時，顯示【更換折扣碼】
 */
@Composable
fun BusinessSigningPaymentBlock(
    modifier: Modifier = Modifier,
    companyName: String?,
    showChangeCoupon: Boolean = false,
    onClick: (() -> Unit)? = null,
    onUnpaidClick: (() -> Unit)? = null,
    onChangeCoupon: (() -> Unit)? = null,
) {
    // Remembered so the same source survives recomposition; with indication = null below, the
    // header row takes taps without drawing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .background(color = white, shape = RoundedCornerShape(12.dp))
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole header row is the tap target, so tapping the icon, the title, the label or the
        // arrow all give the same result.
        Row(
            modifier = Modifier
                // ▼ 避免點擊漣漪效果
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // If onClick is null the row still takes the tap but nothing happens.
                    onClick?.invoke()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 付款方式icon
            Image(
                painter = painterResource(R.drawable.icon_payment_method),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp, top = 15.dp, bottom = 15.dp)
            )

            // 付款標題
            Text(
                text = stringResource(id = R.string.common_title_pay),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterVertically),
                color = gray750,
                style = myTypography.subtitle1,
            )
            // Weight 1f gives this spacer all width left over in the row, pushing the company-pay
            // label and arrow to the right edge; without it they would sit right after the title.
            Spacer(Modifier.weight(1f))

            // 【公司簽帳】
            Text(
                text = stringResource(id = R.string.common_title_companyPay),
                color = black,
                textAlign = TextAlign.Right,
                style = myTypography.subtitle2,
            )

            // >符號
            Image(
                painter = painterResource(R.drawable.ic_btn_forward),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp, end = 12.dp)
                    .align(Alignment.CenterVertically)
            )
        }

        // No top padding is set, because the header images already leave 15dp below themselves.
        CompanyNameBlock(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
            companyName = companyName,
            showChangeCoupon = showChangeCoupon,
            onUnpaidClick = onUnpaidClick,
            onChangeCoupon = onChangeCoupon
        )
    }
}

/**
 * The branches pick the left cell, and the weights decide how width is split. Weight only divides
 * the space among weighted children, so a name shown alone at 0.75f still fills the whole row.
 * With the link shown, the name gets three parts of the leftover width and the link one part. When
 * the prompt shows, it has no weight and keeps its natural width, so the link at 0.25f takes all
 * the rest and its right-aligned text sits at the far edge.
 */
@Composable
private fun CompanyNameBlock(
    modifier: Modifier = Modifier,
    companyName: String?,
    showChangeCoupon: Boolean = false,
    onUnpaidClick: (() -> Unit)? = null,
    onChangeCoupon: (() -> Unit)? = null
) {
    // This one source is shared by the prompt and the coupon link, which can both appear when the
    // name is empty and showChangeCoupon is true.
    val interactionSource = remember { MutableInteractionSource() }
    // Top alignment keeps the coupon link level with the first line when the name wraps to its
    // second line.
    Row(
        modifier = modifier
            .background(color = gray150, shape = RoundedCornerShape(12.dp))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // 有公司的操作
        if (!companyName.isNullOrEmpty()) {
            // 【 xxxxxx公司 】
            Text(
                text = companyName,
                modifier = Modifier
                    .padding(12.dp)
                    .weight(0.75f),
                color = black,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = myTypography.subtitle2,
            )
        }
        // 無公司的操作
        else {
            // 可點擊的提示文字
            Text(
                text = stringResource(id = R.string.pay_unpaid_business_click_here),
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
                    // ▼ 避免點擊漣漪效果
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // If onUnpaidClick is null the tap is taken and nothing happens.
                        onUnpaidClick?.invoke()
                    },
                color = primaryBlue,
                textAlign = TextAlign.Right,
                style = myTypography.subtitle2,
            )
        }

        // This does not depend on companyName, so the link can sit next to either the name or the
        // prompt.
        if (showChangeCoupon) {
            // 【更換折扣碼】
            Text(
                text = stringResource(id = R.string.payment_title_change_coupon),
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp, bottom = 12.dp)
                    .weight(0.25f)
                    // ▼ 避免點擊漣漪效果
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // If onChangeCoupon is null the tap is taken and nothing happens.
                        onChangeCoupon?.invoke()
                    },
                color = primaryBlue,
                textAlign = TextAlign.Right,
                style = myTypography.body3,
            )
        }
    }
}

// ======================================== PREVIEW =========================================

@Preview(
    backgroundColor = 0xFFE9E9E9,
    showBackground = true,
    widthDp = 393
)
@Composable
fun BusinessSigningPaymentBlockLoginPreview() {
    // showChangeCoupon is left at its default of false, so only the prompt shows and the inner row
    // stays one line high.
    BusinessSigningPaymentBlock(
        modifier = Modifier,
        companyName = null,
    )
}


@Preview(
    backgroundColor = 0xFFE9E9E9,
    showBackground = true,
    widthDp = 393
)
@Composable
fun BusinessSigningPaymentBlockSingleCompanyPreview() {
    // With no link the name is the only weighted child and fills the row, and the long text is cut
    // to two lines with an ellipsis.
    BusinessSigningPaymentBlock(
        modifier = Modifier,
        companyName = "太陽系銀河系第三行星地球亞洲強國環太平洋第一島鏈首都" +
                "旁邊的新北市三重區星河示範企業太陽系銀河系第三行星地球亞洲強國環太平洋第一島鏈首都" +
                "旁邊的新北市三重區星河示範企業",
        showChangeCoupon = false,
    )
}


@Preview(
    backgroundColor = 0xFFE9E9E9,
    showBackground = true,
    widthDp = 393
)
@Composable
fun BusinessSigningPaymentBlockMultiCompanyPreview() {
    // With the link shown the long name gets about three quarters of the width, so it is cut off
    // sooner than in the preview above.
    BusinessSigningPaymentBlock(
        modifier = Modifier,
        companyName = "太陽系銀河系第三行星地球亞洲強國環太平洋第一島鏈首都" +
                "旁邊的新北市三重區星河示範企業太陽系銀河系第三行星地球亞洲強國環" +
                "太平洋第一島鏈首都旁邊的新北市三重區星河示範企業",
        showChangeCoupon = true,
    )
}
