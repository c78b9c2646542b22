package dbx.weltavan.v9.login.userlogin

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a whole login screen on a phone-sized canvas with the system bars.
 */
@Preview(showBackground = true, showSystemUi = true)
annotation class ScreenPreview
