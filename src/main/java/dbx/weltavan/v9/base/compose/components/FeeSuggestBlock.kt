/*
 * Renders a rounded, bordered card that suggests a fee: a tip icon beside a sentence with the fee
 * highlighted, above a full-width yellow button. FeeSuggestBlock lays out the card and passes the
 * fee down to SuggestFeeText. SuggestFeeText formats the fee, puts it into a string resource, and
 * hands both strings to buildStyledFeeText. buildStyledFeeText finds the fee inside the finished
 * sentence and colors only that span. No state is kept, and a click is only forwarded to the
 * caller's onClick.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.Gray250
import dbx.weltavan.v9.base.compose.theme.Gray850
import dbx.weltavan.v9.base.compose.theme.H6
import dbx.weltavan.v9.base.compose.theme.H7
import dbx.weltavan.v9.base.compose.theme.PrimaryOrange
import dbx.weltavan.v9.base.compose.theme.PrimaryYellow
import dbx.weltavan.v9.base.extension.toThousandComma

/**
 * Shows the suggestion text with the given fee and calls onClick when the button is tapped; the
 * caller's modifier sets the card's outer size and placement.
 */
@Composable
fun FeeSuggestBlock(
    fee: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The border comes after the caller's modifier in the chain, so any padding the caller adds
    // sits outside the 12dp-rounded outline.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = Gray250,
                shape = RoundedCornerShape(12.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // No bottom padding is set here because the button below adds its own 8dp top padding,
        // which keeps the gap between the text row and the button from doubling.
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.mypage_icon_tips),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(36.dp)
            )
            // weight(1f) gives the text all the row width left after the 36dp icon, so a long
            // sentence wraps instead of pushing the icon out.
            SuggestFeeText(
                fee,
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1f)
            )
        }
        // Setting elevation to null removes the default button shadow so the button lies flat
        // inside the bordered card.
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxWidth(),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = PrimaryYellow,
                disabledBackgroundColor = Gray250,
            ),
            shape = RoundedCornerShape(20.dp),
            contentPadding = PaddingValues(12.dp),
            content = {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.booking_icon_mark_com),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    // weight(1f) stretches the label across the space between the two 20dp icons,
                    // so the arrow sits at the right edge while the label is centered between
                    // them.
                    Text(
                        text = stringResource(R.string.searching_car_fee_title_suggested_fee),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(1f),
                        color = Gray850,
                        textAlign = TextAlign.Center,
                        style = H6,
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.arrow_right),
                        contentDescription = null,
                        tint = Gray850,
                        modifier = Modifier.size(20.dp)
                    )
                }

            }
        )
    }
}

/**
 * Returns fullText unchanged, with feeColor added to the first place where feeText appears. For
 * example, fullText "Tip $50 more" with feeText "$50" gives start 4 and end 7.
 */
fun buildStyledFeeText(
    fullText: String,
    feeText: String,
    feeColor: Color,
): AnnotatedString {
    val start = fullText.indexOf(feeText)
    return buildAnnotatedString {
        append(fullText)
        // indexOf returns -1 when the fee is not found, for example if a translated string changes
        // how the fee appears; the text is then shown uncolored rather than styled at a bad range.
        if (start >= 0) {
            addStyle(
                style = SpanStyle(color = feeColor),
                start = start,
                end = start + feeText.length,
            )
        }
    }
}

@Composable
private fun SuggestFeeText(
    fee: Int,
    modifier: Modifier = Modifier,
) {
    // The first $ is followed by another $, not an identifier, so Kotlin keeps it as a literal
    // dollar sign in front of the formatted fee.
    val feeText = "$${fee.toThousandComma()}"
    Text(
        text = buildStyledFeeText(
            fullText = stringResource(
                R.string.searching_car_fee_title_no_fee_add_suggested_fee,
                feeText,
            ),
            feeText = feeText,
            feeColor = PrimaryOrange,
        ),
        modifier = modifier,
        color = Gray850,
        style = H7,
    )
}

@Preview
@Composable
private fun FeeSuggestBlockPreview() {
    Surface {
    }
}
