package dbx.weltavan.v9.payment.signing.loginad

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview the login advertisement screen is drawn in.
 */
@Preview(showBackground = true)
annotation class PreviewL1
