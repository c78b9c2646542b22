package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.TranTypeEnum

@Composable
fun InfoBlock(
    modifier: Modifier = Modifier,
    integer: Int?,
    onCancelPolicyClick: () -> Unit
) {
    // A null or unrecognised type falls through to the generic description, so any value other
    // than the two fee types still shows an info block.
    when (integer) {
        TranTypeEnum.CANCELLATION_FEE.value -> {
            CancelFeePolicyClickableContent(
                modifier = modifier,
                onClick = onCancelPolicyClick)
        }
        TranTypeEnum.INSURANCE_FEE.value -> {
            InfoTextContent(
                modifier = modifier,
                text = stringResource(R.string.pay_unpaid_detail_insure_fee))
        }
        else -> {
            InfoTextContent(
                modifier = modifier,
                text = stringResource(R.string.pay_unpaid_detail_default_desc))
        }
    }
}

@Composable
private fun InfoTextContent(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = gray150, shape = RoundedCornerShape(8.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            tint = gray600,
        )
        Text(
            text = text,
            color = gray600,
            modifier = Modifier.padding(start = 4.dp),
            style = myTypography.caption1,
        )
    }
}

@Composable
private fun CancelFeePolicyClickableContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val text = stringResource(R.string.pay_unpaid_detail_cancel_fee_desc)
    val targetAnnotation = stringResource(R.string.cancel_fee_announcement_banner_title)
    // With the title present once, e.g. "Fee applies, see Policy now" split on "Policy", this
    // gives ["Fee applies, see ", " now"]. With the title absent it gives the whole text as a
    // single piece.
    val splitTextList = text.split(targetAnnotation)

    // The policy title is underlined and tagged so taps on it can be detected
    val annotatedString = buildAnnotatedString {
        // Only the first and last pieces are used, so the text is expected to contain the title at
        // most once.
        append(splitTextList.first())
        withStyle(SpanStyle(color = black, textDecoration = TextDecoration.Underline)) {
            // The annotation is popped together with the style when the withStyle block ends, so
            // only the title range carries the tag.
            pushStringAnnotation("cancel_policy", targetAnnotation)
            append(targetAnnotation)
        }
        // Without this check a missing title would append the whole text a second time, since
        // first() and last() are then the same piece.
        if (splitTextList.size > 1) {
            append(splitTextList.last())
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = gray150, shape = RoundedCornerShape(8.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            tint = gray600
        )

        // A tap runs onClick only when the character at the tapped offset lies inside the tagged
        // title range; taps elsewhere do nothing.
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(start = 4.dp),
            style = myTypography.caption1.copy(color = gray600),
        ) { offset ->
            annotatedString.getStringAnnotations(
                tag = "cancel_policy",
                start = offset, end = offset,
            ).firstOrNull()?.let {
                // 点击后的处理逻辑
                onClick()
            }
        }
    }
}
