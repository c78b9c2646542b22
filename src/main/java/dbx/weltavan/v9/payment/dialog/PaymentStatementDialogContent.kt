/*
 * Lays out the body of a payment statement dialog from a PaymentStatementDialogUiModel: a rounded
 * amount box, an optional discount notice, then a list of title and value rows.
 * PaymentStatementDialogContent is the entry point. It hands the model's fields down to the
 * section composables, and they render them in that fixed order. Every string arrives already
 * formatted in the model, so this code only chooses layout, colors and typography. The only state
 * is the remembered scroll position of the rows list. The previews render sample models with both
 * flags set either on or off.
 */
package dbx.weltavan.v9.payment.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.MyTypography
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.caption_1

/**
 * Stacks the sections top to bottom. The caller's modifier applies only to the outer column, so a
 * size such as the previews' 300 by 400 dp constrains all sections together.
 */
@Composable
fun PaymentStatementDialogContent(
    model: PaymentStatementDialogUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The amount box always comes first. Its caution line depends only on showRatioCaution,
        // independent of the discount flag.
        PaymentAmountSection(
            paymentTitle = model.paymentTitle,
            paymentAmount = model.paymentAmount,
            showRatioCaution = model.showRatioCaution,
        )
        // The two flags are read separately. The previews set them to the same value, but nothing
        // here ties them together.
        if (model.showDiscountCautionSection) {
            DiscountCautionSection()
        }
        // The 20 dp top padding separates the rows from the amount box, or from the discount
        // notice when it is shown.
        PaymentStatementRowsSection(
            list = model.rows,
            modifier = Modifier.padding(top = 20.dp),
        )
    }
}

/* ---------- 子區塊 ---------- */
@Composable
private fun PaymentAmountSection(
    paymentTitle: String,
    paymentAmount: String,
    showRatioCaution: Boolean,
) {
    // The background is applied before the padding, so the gray rounded fill also covers the 16 dp
    // of vertical padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.gray_150),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(vertical = 16.dp)
    ) {
        // The 20 dp horizontal padding sits on the inner column and keeps the text off the rounded
        // edge. All children are centred horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = paymentTitle,
                color = colorResource(R.color.gray_700),
                style = MyTypography.subtitle1
            )
            // Center alignment keeps a wrapped amount centred under the title. The 2 dp and 4 dp
            // paddings space it from the title and the caution line.
            Text(
                modifier = Modifier.padding(top = 2.dp, bottom = 4.dp),
                text = paymentAmount,
                color = colorResource(R.color.black),
                textAlign = TextAlign.Center,
                style = MyTypography.h1
            )
            // When the flag is false, the caution text is not composed at all, so no empty space
            // is reserved for it.
            if (showRatioCaution) {
                Text(
                    text = stringResource(id = R.string.pay_detail_title_tips),
                    color = colorResource(id = R.color.primary_orange),
                    textAlign = TextAlign.Center,
                    style = MyTypography.caption1
                )
            }
        }
    }
}

@Composable
fun DiscountCautionSection(
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The first padding (top 8 dp) lies outside the background and
    // acts as a gap above the gray box. The second padding lies inside the background, around the
    // icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(colorResource(R.color.gray_150), shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services; the
        // text beside it carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_report),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.pay_detail_note_actual_discount_amount),
            modifier = Modifier.padding(start = 2.dp),
            color = colorResource(R.color.black),
            style = caption_1
        )
    }
}

/**
 * Renders each entry as a title on the left and its value pushed to the right edge, in list order.
 */
@Composable
private fun PaymentStatementRowsSection(
    list: List<PaymentStatementRow>,
    modifier: Modifier = Modifier,
) {
    // verticalScroll lets the rows scroll when they exceed the height left by the sections above,
    // for example the twelve rows of the first preview inside a 400 dp frame.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list renders nothing. spacedBy adds its 8 dp only between rows, not before the
        // first or after the last.
        list.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The title has no weight, so it is measured first at its natural width. A long
                // title therefore shrinks the space left for the value.
                Text(
                    text = row.title,
                    color = colorResource(R.color.gray_600),
                    style = body_2,
                )
                // weight(1f) gives the value all remaining width, and TextAlign.End pins it to the
                // right edge. A long value wraps inside that remaining width.
                Text(
                    text = row.value,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.black),
                    textAlign = TextAlign.End,
                    style = body_2,
                )
            }
        }
    }
}

/* ---------- Preview ---------- */
@Preview(showBackground = true)
@Composable
private fun PaymentStatementDialogContentPreviewGeneralPayment() {
    // The previews are wrapped in ComposeTheme so they resolve theme values the same way the app
    // does.
    ComposeTheme {
        // Both flags on and twelve rows, several with titles long enough to wrap, which exercises
        // the scrolling list and the weighted value column.
        PaymentStatementDialogContent(
            model = PaymentStatementDialogUiModel(
                paymentTitle = "行動支付折扣加成後（14,000元）",
                paymentAmount = "15,225元",
                showRatioCaution = true,
                showDiscountCautionSection = true,
                rows = listOf(
                    PaymentStatementRow("里程數 12.34 公里單價 35 元", "380 元"),
                    PaymentStatementRow("搭乘時間 00:36  單價 1 元", "36 元"),
                    PaymentStatementRow("等候時間 02:49  單價 1 元", "169 元"),
                    PaymentStatementRow("叫車費", "80 元"),
                    PaymentStatementRow("攜帶寵物費", "100 元"),
                    PaymentStatementRow("計價站停車費", "300 元"),
                    PaymentStatementRow("路外停車費", "50 元"),
                    PaymentStatementRow(
                        title = "* 大型禮品",
                        value = "50 元",
                    ),
                    PaymentStatementRow(
                        title = "* 溢收零頭",
                        value = "1 元",
                    ),
                    PaymentStatementRow("特殊調帳", "-2,600 元"),
                    PaymentStatementRow("後續補帳 (補 2023/10/27 的帳)", "10,000 元"),
                    PaymentStatementRow(
                        title = "* 現金退還當日搭乘的款項 (已於 2023/10/27 完成付款，付款金額 14,000 元，刷卡月份 11)",
                        value = "-14,000 元",
                    ),
                )
            ),
            modifier = Modifier
                .width(300.dp)
                .height(400.dp)
                .padding(5.dp)
        )
    }
}

/**
 * Both flags on with five short rows, showing the caution line and the discount notice above a
 * list that fits without scrolling.
 */
@Preview(showBackground = true)
@Composable
private fun PaymentStatementDialogContentPreviewQrCode() {
    ComposeTheme {
        PaymentStatementDialogContent(
            model = PaymentStatementDialogUiModel(
                paymentTitle = "您的應付金額為（台灣Pay折扣加成後 14,000）",
                paymentAmount = "15,000 元",
                showRatioCaution = true,
                showDiscountCautionSection = true,
                rows = listOf(
                    PaymentStatementRow("測試序號", "0106412C2-0356"),
                    PaymentStatementRow("補帳金額", "1,000 元"),
                    PaymentStatementRow("實際優惠金額（不含補帳）", "-1,000 元"),
                    PaymentStatementRow("特殊調帳", "5,000 元"),
                    PaymentStatementRow("刷卡總金額", "5,000 元"),
                )
            ),
            modifier = Modifier
                .width(300.dp)
                .height(400.dp)
                .padding(5.dp)
        )
    }
}

/**
 * Both flags off: the amount box shows only the title and amount, the discount notice is omitted,
 * and a single row follows.
 */
@Preview(showBackground = true)
@Composable
private fun PaymentStatementDialogContentPreviewAgentService() {
    ComposeTheme {
        PaymentStatementDialogContent(
            model = PaymentStatementDialogUiModel(
                paymentTitle = "應付金額",
                paymentAmount = "80元",
                showRatioCaution = false,
                showDiscountCautionSection = false,
                rows = listOf(
                    PaymentStatementRow("起程地費用", "80 元"),
                )
            ),
            modifier = Modifier
                .width(300.dp)
                .height(400.dp)
                .padding(5.dp)
        )
    }
}
