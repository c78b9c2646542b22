package dbx.weltavan.v9.base.compose.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable on a phone, a foldable and a tablet.
 */
@Preview(name = "phone", device = Devices.PHONE, showBackground = true)
@Preview(name = "foldable", device = Devices.FOLDABLE, showBackground = true)
@Preview(name = "tablet", device = Devices.TABLET, showBackground = true)
annotation class DevicePreviews

/**
 * Previews a whole app screen on a phone with the system bars, in light and dark mode.
 */
@Preview(name = "light", showBackground = true, showSystemUi = true)
@Preview(name = "dark", showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class AppPreviews
