package dbx.weltavan.v9.payment.signing.reason

import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor

@Composable
fun BusinessSigningReasonTopBar() {
    // App bar titled "填寫乘車資訊", drawn with a line beneath it.
    TopAppBarWithColor(
        title = "填寫乘車資訊",
        isShowBottomLine = true,
        onGoBack = {},
    )
}
