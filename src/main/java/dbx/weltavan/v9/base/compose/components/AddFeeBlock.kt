/*
 * Renders a rounded gray panel showing a fee state and, when adding is allowed, a row of four
 * fee-increment buttons beneath it. AddFeeBlock places an icon and a description side by side,
 * then appends the button row only when asked. FeeDescription chooses between a plain "no fee yet"
 * headline and a headline with the amount plus a caption picked by getFeeDescriptionText. A tap
 * passes the chosen increment out through the caller's onClick. The block holds no state of its
 * own beyond the height-sync state shared by the buttons.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.common.ChipButton
import com.weltavan.compose.ui.components.common.rememberChipButtonHeightSyncState
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.caption_1
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.gray850
import dbx.weltavan.v9.base.compose.theme.h7
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.subtitle_1
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.extension.toThousandComma

@Composable
fun AddFeeBlock(
    currentFee: Int?,
    maxFee: Int?,
    feeStep: Int?,
    isAddFee: Boolean?,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bottom padding is smaller when the button row follows, because that row adds its own
    // 12dp bottom padding; a null isAddFee is treated like false here.
    val bottomPadding = if (isAddFee == true) 8.dp else 12.dp
    Column(
        modifier = modifier
            .background(color = gray150, shape = RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = bottomPadding
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FeeIcon(Modifier.padding(start = 4.dp))
            FeeDescription(
                currentFee,
                maxFee,
                isAddFee,
                Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)
            )
        }
        // Buttons appear only when isAddFee is exactly true, so a null value hides them.
        if (isAddFee == true)
            // A null feeStep falls back to 50, so the buttons read +$50, +$100, +$150 and +$200.
            FeeButtonBlock(
                feeStep = feeStep ?: 50,
                Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                onClick,
            )
    }
}

@Composable
private fun FeeIcon(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.background(
            color = white,
            shape = CircleShape,
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services; the
        // 6dp padding around the 28dp image gives a 40dp white circle.
        Image(
            painter = painterResource(id = R.drawable.mypage_icon_tips),
            contentDescription = null,
            modifier = Modifier
                .padding(6.dp)
                .size(28.dp)
        )
    }
}

@Composable
private fun FeeDescription(
    currentFee: Int?,
    maxFee: Int?,
    isAddFee: Boolean?,
    modifier: Modifier = Modifier,
) {
    // A null or non-positive currentFee takes the else branch, so both null and 0 show only the
    // plain headline with no amount or caption.
    if ((currentFee?.let { it > 0 }) == true) {
        // 有加車馬費的情況
        Column(modifier = modifier) {
            Row(verticalAlignment = Alignment.Top) {
                // alignByBaseline on both texts lines up the title and the larger amount along
                // their text baselines, even though their styles differ.
                Text(
                    text = stringResource(R.string.searching_car_fee_title_has_fee),
                    modifier = Modifier.alignByBaseline(),
                    color = black,
                    style = subtitle_1,
                )
                Text(
                    text = "$" + currentFee.toThousandComma(),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .alignByBaseline(),
                    color = primaryOrange,
                    style = h7,
                )
            }
            Text(
                text = getFeeDescriptionText(currentFee, maxFee, isAddFee),
                modifier = Modifier,
                color = gray700,
                style = caption_1,
            )
        }
    } else {
        // 尚未加上車馬費的情況
        Text(
            text = stringResource(R.string.searching_car_fee_title_no_fee_add_fee),
            modifier = modifier,
            color = gray850,
            style = subtitle_1,
        )
    }
}

@Composable
private fun getFeeDescriptionText(currentFee: Int?, maxFee: Int?, isAddFee: Boolean?): String {
    // Order matters: the limit check wins over isAddFee, so a fee of 10000 against a max of 9999
    // shows the reached-limit text even when isAddFee is false. A null currentFee or maxFee skips
    // the limit check, and a null isAddFee falls through to the add text.
    return when {
        currentFee != null && maxFee != null && currentFee >= maxFee -> {
            stringResource(R.string.searching_car_fee_content_reached_limit)
        }

        isAddFee == false -> {
            // 如果有車馬費且不可加車馬費
            stringResource(R.string.searching_car_fee_content_not_add)
        }

        else -> {
            stringResource(R.string.searching_car_fee_content_add)
        }
    }
}

@Composable
private fun FeeButtonBlock(
    feeStep: Int,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit = {},
) {
    // The same state object is passed to every chip in the row, so all four share it.
    val state = rememberChipButtonHeightSyncState()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Button i reports i * feeStep, which is the increment itself and not a new total; with
        // feeStep 50, the third button passes 150 to onClick.
        for (i in 1..4) {
            ChipButton(
                modifier = Modifier.weight(1f),
                text = "+ $" + (i * feeStep).toThousandComma(),
                onClick = {
                    onClick(i * feeStep)
                },
                heightSyncState = state,
            )
        }
    }
}

@Preview()
@Composable
private fun AddFeeBlockPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Preview cases: null and 0 show the no-fee headline, 70 shows the add caption with
        // buttons, 50 with isAddFee false shows the not-add caption, and 10000 exceeds the 9999
        // max, so it shows the reached-limit caption.
        AddFeeBlock(null, 9999, 50, true, {})
        AddFeeBlock(0, 9999, 50, true, {})
        AddFeeBlock(70, 9999, 50, true, {})
        AddFeeBlock(50, 9999, 50, false, {})
        AddFeeBlock(10000, 9999, 50, false, {})
    }
}
