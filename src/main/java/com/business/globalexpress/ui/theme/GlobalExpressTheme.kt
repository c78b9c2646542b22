/*
 * Sets up the app's Compose theme. It supplies a light Material color set, the typography and the
 * Shapes, and provides an alarm text block style to everything inside content. Outside the layout
 * preview, a SideEffect also sets the host Activity's status bar color, the status bar icon
 * appearance and whether the decor fits the system windows.
 */
package com.business.globalexpress.ui.theme

import android.app.Activity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat

import com.weltavan.compose.ui.components.bottomsheet.AlarmTextBlockCustomStyle
import com.weltavan.compose.ui.components.bottomsheet.LocalAlarmTextBlockStyle

/**
 * Only a light palette is defined, and the theme always uses it.
 */
private val LightColorScheme = lightColors(
    primary = PrimaryYellow,
    primaryVariant = Yellow600,
    secondary = PrimaryBlue,
    secondaryVariant = Blue600,
    background = White,
    surface = White,
    error = PrimaryRed,
    onPrimary = White,
    onSecondary = Black,
    onBackground = Black,
    onSurface = Black,
    onError = White,
)

@Composable
fun GlobalExPressTheme(
    statusBarColor: Color = Color.Transparent,
    lightStatusBars: Boolean = true,
    fitsSystemWindows: Boolean = false,
    content: @Composable () -> Unit,
) {
    val localView = LocalView.current
    if (!localView.isInEditMode) {
        // SideEffect runs after every successful composition, so the window always reflects the
        // latest parameter values.
        SideEffect {
            // Window styling is only applied outside of the layout preview
            val window = (localView.context as Activity).window
            window.apply {
                this.statusBarColor = statusBarColor.toArgb()
                WindowCompat.getInsetsController(this, localView).run {
                    // True asks for dark status bar icons, suited to the default transparent bar
                    // over light content.
                    this.isAppearanceLightStatusBars = lightStatusBars
                }
                // With the default false, content draws behind the system bars.
                WindowCompat.setDecorFitsSystemWindows(this, fitsSystemWindows)
            }
        }
    }

    // The icon size is 16 dp and the text uses caption_1.
    val alarmTextBlockStyle = AlarmTextBlockCustomStyle(
        iconSize = 16.dp,
        textStyle = caption_1
    )

    MaterialTheme(
        colors = LightColorScheme,
        typography = typography,
        shapes = Shapes
    ) {
        // The provider sits inside MaterialTheme, so content sees both the Material values and the
        // alarm text style.
        CompositionLocalProvider(
            LocalAlarmTextBlockStyle provides alarmTextBlockStyle,
            content = content
        )
    }
}
