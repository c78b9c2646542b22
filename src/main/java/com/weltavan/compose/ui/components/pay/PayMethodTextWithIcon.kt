/*
 * Shows a payment method row by handing the public arguments, through a private helper, to the
 * shared LabeledIconItem; a preview renders the smallest case.
 */
package com.weltavan.compose.ui.components.pay

import androidx.annotation.DrawableRes
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weltavan.compose.R
import com.weltavan.compose.ui.components.common.LabeledIconItem

/**
 * Only payMethod and subTitle are required, and the icon defaults to the credit card drawable.
 */
@Composable
fun PayMethodTextWithIcon(
    modifier: Modifier = Modifier,
    payMethod: String,
    subTitle: String,
    description: String? = null,
    trailingIconRes: Int? = null,
    @DrawableRes iconRes: Int = R.drawable.compose_icon_credit_card,
    extra: String? = null,
) {
    // The arguments are positional, so they must follow ChosePayMethod's parameter order; swapped
    // strings would still compile.
    ChosePayMethod(modifier, payMethod,description, subTitle, iconRes,trailingIconRes, extra)
}

@Composable
private fun ChosePayMethod(
    modifier: Modifier,
    payMethod: String,
    description: String? = null,
    subTitle: String,
    @DrawableRes
    iconRes: Int, trailingIconRes: Int?, extra: String? = null,
) {
    LabeledIconItem(
        modifier,
        extra,
        null,
        iconRes,
        trailingIconRes,
        payMethod,
        subTitle,
        description
    )
}

@Preview(showBackground = true)
@Composable
fun PayMethodTextWithIconPreview() {
    Surface {
        // Leaves description, trailing icon and extra null to preview the plain layout.
        PayMethodTextWithIcon(
            payMethod = "Credit card",
            subTitle = "Visa"
        )
    }
}
