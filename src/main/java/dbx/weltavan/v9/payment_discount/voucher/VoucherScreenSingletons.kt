package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor

// Top bar of the preview scaffold
internal val voucherPreviewTopBar = @Composable {
    TopAppBarWithColor(
        title = stringResource(R.string.common_title_coupons),
        showBack = true,
        onBack = {},
    )
}

// Preview body with no vouchers and no-op callbacks
internal val voucherPreviewContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
    VoucherBody(
        Modifier.padding(innerPadding),
        null,
        null,
        "",
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Full preview: the preview top bar above an empty voucher body, at full width.
 */
internal val voucherScreenPreview = @Composable {
    // Scaffold hands its inner padding to the content, so the body sits below the top bar.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = voucherPreviewTopBar,
        content = voucherPreviewContent
    )
}

/**
 * Top bar for the voucher screen. onBack is a no-op, so tapping it does nothing.
 */
internal val voucherTopBar = @Composable {
    TopAppBarWithColor(
        title = stringResource(R.string.common_title_coupons),
        showBack = true,
        onBack = {},
    )
}

// Spacing item placed in the voucher list
internal val voucherListSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}
