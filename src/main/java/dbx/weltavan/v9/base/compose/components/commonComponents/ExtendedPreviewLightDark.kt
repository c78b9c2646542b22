package dbx.weltavan.v9.base.compose.components.commonComponents

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a component in light and dark mode, each at the normal and the largest font scale.
 */
@Preview(name = "light", showBackground = true)
@Preview(name = "dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "light, font 2x", showBackground = true, fontScale = 2f)
@Preview(name = "dark, font 2x", showBackground = true, fontScale = 2f, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ExtendedPreviewLightDark
