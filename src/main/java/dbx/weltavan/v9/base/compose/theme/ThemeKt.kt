/*
 * Wraps content in MaterialTheme with a fixed light palette, typography from
 * myTypography.defaultTypography, and Shapes. Outside edit mode, a SideEffect runs after each
 * committed composition and copies the bar colours, icon appearance and decor-fitting flag onto
 * the host Activity window.
 */
package dbx.weltavan.v9.base.compose.theme

import android.app.Activity
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * White background and surface with black content colours. The bar colour defaults are taken from
 * this palette.
 */
private val LightColorPalette: Colors = lightColors(
    primary = primaryYellow,
    primaryVariant = yellow600,
    secondary = primaryBlue,
    secondaryVariant = blue600,
    onPrimary = white,
    onSecondary = black,
    error = primaryRed,
    onError = white,
    background = white,
    onBackground = black,
    surface = white,
    onSurface = black
)

@Composable
fun ComposeTheme(
    statusBarColor: Color = LightColorPalette.background,
    navigationBarColor: Color = LightColorPalette.background,
    lightStatusBars: Boolean = true,
    lightNavigationBars: Boolean = true,
    decorFitsSystemWindows: Boolean = true,
    content: @Composable() () -> Unit
) {
    val colors = LightColorPalette

    val view = LocalView.current
    // Edit mode is the IDE preview. There the view's context may not be an Activity, so the window
    // code is skipped.
    if (!view.isInEditMode) {
        SideEffect {
            // Requires the view's context to be an Activity itself.
            val window = (view.context as Activity).window
            window.statusBarColor = statusBarColor.toArgb()
            window.navigationBarColor = navigationBarColor.toArgb()
            // True asks for dark status bar icons, which suits the default white bar colour.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                lightStatusBars
            WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars =
                lightNavigationBars
            // Passing false lets content draw behind the system bars, so the caller must handle
            // insets.
            WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
        }
    }

    MaterialTheme(
        colors = colors,
        typography = myTypography.defaultTypography,
        shapes = Shapes,
        content = content
    )
}
