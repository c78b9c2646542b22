/*
 * Renders the screen shown after a repayment fails: a top bar with a close button, a white card
 * with a banner and the payment method, and a block with a title and an explanation.
 * RePayFailScreen reads isBusinessSigning and rePayObj from the view model's state and passes them
 * to RepayFailBody. RepayFailBody picks the three texts through getSigningContents and hands them
 * to PaymentFailBlock and PaymentFailContentBlock. The system back press and the close icon both
 * call the same onClose callback. Two previews build the same layout with sample data, one for the
 * personal case and one for business signing.
 */
package dbx.weltavan.v9.payment.supplement.repayfail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray900
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.FailDisplayTextObj
import dbx.weltavan.v9.base.model.api_object.RePayObj
import org.koin.androidx.compose.koinViewModel

@Composable
fun RePayFailScreen(modifier: Modifier = Modifier, model: RePayFailViewModel = koinViewModel(), onClose: () -> Unit) {
    // collectAsState with no initial value turns the view model's StateFlow into Compose state, so
    // each new emission recomposes the body with the latest isBusinessSigning and rePayObj.
    val state = model.uiState.collectAsState()

    // Routes the system back gesture to onClose, so leaving by back and leaving by the close icon
    // take the same path.
    BackHandler {
        onClose()
    }

    Surface(color = gray150) {
        // The Scaffold fills the screen, and safeDrawingPadding keeps it clear of system bars and
        // cutouts. The bar's own back control is hidden (showBack is false), so the close
        // IconButton is the only exit in the bar. The innerPadding the Scaffold supplies is
        // applied to the body so the content starts below the top bar.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
                TopAppBarWithColor(
                    backgroundColor = gray150,
                    title = stringResource(id = R.string.immediate_receipt_title_payment_fail),
                    showBack = false,
                    onBack = {},
                    content = {
                        IconButton(onClick = onClose) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "",
                                tint = gray600,
                            )
                        }
                    },
                )
            },
            backgroundColor = gray150,
        ) { innerPadding ->
            RepayFailBody(
                modifier = Modifier.padding(innerPadding),
                isBusinessSigning = state.value.isBusinessSigning,
                rePayObj = state.value.rePayObj,
            )
        }
    }
}

@Composable
fun RepayFailBody(modifier: Modifier = Modifier, isBusinessSigning: Boolean, rePayObj: RePayObj?) {
    Column(modifier = modifier) {
        // The Triple is read by position as title, content, then payment method. If its order
        // changes in getSigningContents, the wrong text lands in each slot without any compile
        // error.
        val signingContents = getSigningContents(isBusinessSigning, rePayObj)
        val titleText = signingContents.first
        val contentText = signingContents.second
        val paymentMethodText = signingContents.third

        // The card comes first and the text block below it. Each is inset 16dp on the start, top
        // and end, with no bottom padding.
        PaymentFailBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            paymentMethodText = paymentMethodText,
        )
        PaymentFailContentBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            titleText = titleText,
            contentText = contentText,
        )
    }
}

/**
 * Chooses where all three texts come from using a single flag. When isBusinessSigning is true,
 * every value comes from a string resource and rePayObj is ignored entirely. For example, the
 * business preview's paymentMethod is never shown; common_title_companyPay appears instead. When
 * the flag is false, each value comes from rePayObj and is null if rePayObj or its failDisplayText
 * is null. ReadOnlyComposable fits here because the function only reads resources and emits no UI.
 */
@Composable
@ReadOnlyComposable
private fun getSigningContents(isBusinessSigning: Boolean, rePayObj: RePayObj?): Triple<String?, String?, String?> {
    val titleText = if (isBusinessSigning) {
        stringResource(R.string.pay_unpaid_business_desc)
    } else {
        rePayObj?.failDisplayText?.title
    }
    val contentText = if (isBusinessSigning) {
        stringResource(R.string.pay_unpaid_business_detail_desc)
    } else {
        rePayObj?.failDisplayText?.content
    }
    val paymentMethodText = if (isBusinessSigning) {
        stringResource(R.string.common_title_companyPay)
    } else {
        rePayObj?.paymentMethod
    }

    return Triple(titleText, contentText, paymentMethodText)
}

/**
 * The background and the clip use the same 16dp rounded shape. The background paints the white
 * card, while the clip trims the full-width banner so its corners follow the card's rounding. A
 * null paymentMethodText is shown as empty text, so the red line still takes up its padding.
 */
@Composable
fun PaymentFailBlock(modifier: Modifier = Modifier, paymentMethodText: String?) {
    Column(
        modifier = modifier
            .background(color = white, shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp)),
    ) {
        // FillWidth scales the banner to the card's width and lets its height follow the image's
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.img_payment_fail_banner),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Text(
            text = stringResource(id = R.string.immediate_receipt_label_payment),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = gray600,
            textAlign = TextAlign.Center,
            style = myTypography.subtitle2,
        )
        // The payment method label sits 4dp under the caption and leaves 16dp before the card's
        // bottom edge.
        Text(
            text = paymentMethodText ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 16.dp),
            color = primaryRed,
            textAlign = TextAlign.Center,
            style = myTypography.subtitle1,
        )
    }
}

/**
 * The 24dp horizontal padding is added after the caller's modifier, so from RepayFailBody the text
 * sits 16 + 24 = 40dp from each screen edge. A null title or content is shown as empty text, so
 * the divider is still drawn between them.
 */
@Composable
fun PaymentFailContentBlock(modifier: Modifier = Modifier, titleText: String?, contentText: String?, isShowHelper: Boolean = false) {
    Column(modifier = modifier.padding(horizontal = 24.dp)) {
        Text(
            text = titleText ?: "",
            modifier = Modifier
                .fillMaxWidth(),
            color = gray900,
            style = myTypography.subtitle2,
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp),
            color = gray300,
            thickness = 1.dp,
        )
        Text(
            text = contentText ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = gray600,
            style = myTypography.body2,
        )
        // The helper caption is added only when isShowHelper is true, and its default is false.
        if (isShowHelper) {
            Text(
                text = stringResource(id = R.string.immediate_receipt_label_payment_fail),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = gray400,
                style = myTypography.caption1,
            )
        }
    }
}

/**
 * Both previews use the zh-rTW locale, so the string resources resolve in that locale. They
 * rebuild the Scaffold with a no-op close action instead of calling RePayFailScreen, which would
 * obtain its view model through koinViewModel. This preview passes isBusinessSigning = false, so
 * the sample title, content and payment method in rePayObj are the texts that appear.
 */
@Preview(showBackground = true, locale = "zh-rTW")
@Composable
fun RePayFailScreenPreview() {
    val rePayObj = RePayObj(
        failDisplayText = FailDisplayTextObj(
            title = "請確認卡片餘額或選擇其他綁定支付。",
            content = "付款失敗原因包含，卡片餘額不足、無法取得銀行端授權、卡片已失效等，卡片問題請聯絡發卡銀行。",
        ),
        paymentMethod = "信用卡名稱 (綁定支付)",
    )

    Surface(color = gray150) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
                TopAppBarWithColor(
                    backgroundColor = gray150,
                    title = stringResource(id = R.string.immediate_receipt_title_payment_fail),
                    showBack = false,
                    onBack = {},
                    content = {
                        IconButton(onClick = {}) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "",
                                tint = gray600,
                            )
                        }
                    },
                )
            },
            backgroundColor = gray150,
        ) { innerPadding ->
            RepayFailBody(
                modifier = Modifier.padding(innerPadding),
                isBusinessSigning = false,
                rePayObj = rePayObj,
            )
        }
    }
}

/**
 * Passes isBusinessSigning = true, so getSigningContents discards this rePayObj and shows the
 * business-signing string resources for the title, content and payment method.
 */
@Preview(showBackground = true, locale = "zh-rTW")
@Composable
fun RePayFailScreenBusinessSigningPreview() {
    val rePayObj = RePayObj(
        paymentMethod = "企業簽單",
        failDisplayText = FailDisplayTextObj(
            title = "請確認卡片餘額或選擇其他綁定支付。",
            content = "付款失敗原因包含，卡片餘額不足、無法取得銀行端授權、卡片已失效等，卡片問題請聯絡發卡銀行。",
        ),
    )

    Surface(color = gray150) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
                TopAppBarWithColor(
                    backgroundColor = gray150,
                    title = stringResource(id = R.string.immediate_receipt_title_payment_fail),
                    showBack = false,
                    onBack = {},
                    content = {
                        IconButton(onClick = {}) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "",
                                tint = gray600,
                            )
                        }
                    },
                )
            },
            backgroundColor = gray150,
        ) { innerPadding ->
            RepayFailBody(
                modifier = Modifier.padding(innerPadding),
                isBusinessSigning = true,
                rePayObj = rePayObj,
            )
        }
    }
}
