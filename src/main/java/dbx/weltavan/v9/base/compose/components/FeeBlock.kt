/*
 * Chooses between a one-tap suggested-fee block and a manual add-fee block. While no fee is added
 * and a positive suggestion exists, FeeSuggestBlock shows suggestFee. Otherwise AddFeeBlock gets
 * the current fee, step, max and enabled flag, and reports the chosen fee through onClickedAddFee.
 * The modifier goes to whichever block renders.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun FeeBlock(
    suggestFee: Int?,
    currentFee: Int?,
    minFee: Int?,
    maxFee: Int?,
    enabled: Boolean?,
    onClickedAddSuggestFee: () -> Unit,
    onClickedAddFee: (fee: Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With currentFee null or 0 and suggestFee 500, the suggestion shows; with currentFee 200, or
    // suggestFee 0 or null, AddFeeBlock shows.
    if (shouldShowFeeSuggestBlock(currentFee, suggestFee)) {
        FeeSuggestBlock(
            fee = suggestFee ?: 0,
            onClick = onClickedAddSuggestFee,
            modifier = modifier,
        )
    } else {
        AddFeeBlock(
            currentFee = currentFee,
            feeStep = minFee,
            maxFee = maxFee,
            isAddFee = enabled,
            onClick = onClickedAddFee,
            modifier = modifier,
        )
    }
}

/** The suggestion block is shown while no fee has been added yet and a positive fee is suggested. */
private fun shouldShowFeeSuggestBlock(currentFee: Int?, suggestFee: Int?): Boolean =
    ((currentFee != null && currentFee == 0) || currentFee == null) && suggestFee != null && (suggestFee) > 0

/**
 * All-null inputs fail the suggestion check, so this preview shows AddFeeBlock.
 */
@Preview
@Composable
private fun FeeBlockPreview() {
    Surface {
        FeeBlock(
            suggestFee = null,
            currentFee = null,
            minFee = null,
            maxFee = null,
            enabled = null,
            onClickedAddSuggestFee = {},
            onClickedAddFee = {},
        )
    }
}
