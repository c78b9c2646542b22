package dbx.weltavan.v9.payment.signing.transaction_no

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview the transaction-number screen is drawn in.
 */
@Preview(showBackground = true)
annotation class CityModePreview
