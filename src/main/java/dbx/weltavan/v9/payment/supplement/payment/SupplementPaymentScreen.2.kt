package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.BusinessSigningPaymentBlock
import dbx.weltavan.v9.base.compose.components.PaymentMethodBlock
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.orange500
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

// Lays out the scrollable payment area: the job information, the signing or
// payment method block, and the notice text.
@Composable
fun SupplementPaymentBody(
    modifier: Modifier = Modifier,
    type: PaymentOptionType?,
    text: String?,
    enabled: Boolean,
    models: List<SupplementUiModel>?,
    selected: Boolean,
    selectedIndex: Int?,
    onChangePaymentClick: () -> Unit,
    onChangeSelectPage: (Int?) -> Unit,
    onClickLoginBusiness: () -> Unit,
    onChooseCompany: () -> Unit,
    onMapLoaded: () -> Unit,
    onCancelPolicyClick: () -> Unit,
) {
    // The whole column scrolls, so the notice text stays reachable when the job information and
    // payment blocks are taller than the screen.
    Column(
        modifier = modifier
            .background(gray150)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null list and an empty list both show no job information, because size 0 matches no
        // branch.
        when {
            models == null -> {}
            // With more than one job, the pager shows the job at selectedIndex and reports page
            // changes through onChangeSelectPage.
            models.size > 1 -> MultiJobInfo(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("MultiJobInfo"),
                models = models,
                selectedIndex = selectedIndex,
                onChangeSelectPage = onChangeSelectPage,
                onMapLoaded = onMapLoaded,
                onCancelPolicyClick = onCancelPolicyClick
            )

            models.size == 1 -> JobInfo(
                modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                model = models.first(),
                onMapLoaded = onMapLoaded,
                onCancelPolicyClick = onCancelPolicyClick
            )
        }
        // Only InCar gets the signing block, which is driven by enabled; every other type, null
        // included, gets PaymentMethodBlock, which is driven by selected instead.
        when (type) {
            is PaymentOptionType.InCar -> {
                BusinessSigningPaymentBlock(
                    modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
                    text = text,
                    enabled = enabled,
                    onChangeClick = onChangePaymentClick,
                    onClickLoginBusiness = onClickLoginBusiness,
                    onChooseCompany = onChooseCompany
                )
            }

            else -> {
                // Only a Bound option carries saved payment data; any other type, or null, passes
                // null.
                val boundData = if (type is PaymentOptionType.Bound) type.data else null
                PaymentMethodBlock(
                    modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
                    bindData = boundData,
                    enabled = selected,
                    onChangePaymentClick = onChangePaymentClick
                )
            }
        }
        // stringResource is composable, so both strings are resolved here; the
        // buildAnnotatedString builder lambda is not composable and cannot call it.
        val mainString = stringResource(id = R.string.pay_unpaid_detail_desc)
        val orangeString = stringResource(id = R.string.pay_unpaid_detail_remind_desc)

        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        gray600,
                        myTypography.body2.fontSize,
                        letterSpacing = myTypography.body2.letterSpacing
                    )
                ) {
                    append(mainString)
                }
                // This unstyled blank line separates the two paragraphs and takes the outer body2
                // style.
                append("\n\n")
                withStyle(
                    SpanStyle(
                        orange500,
                        myTypography.body3.fontSize,
                        letterSpacing = myTypography.body3.letterSpacing
                    )
                ) {
                    append(orangeString)
                }
            },
            modifier = Modifier.padding(
                top = 12.dp,
                bottom = 49.dp,
                start = 28.dp,
                end = 28.dp
            ),
            style = myTypography.body2
        )
    }
}
