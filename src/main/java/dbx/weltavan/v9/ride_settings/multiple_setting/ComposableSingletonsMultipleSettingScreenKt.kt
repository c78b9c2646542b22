package dbx.weltavan.v9.ride_settings.multiple_setting

import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, created once, that every caller reuses.
 */
internal object ComposableSingletonsMultipleSettingScreenKt {
    // Screen body with all default arguments
    val multipleSettingScreenBodyLambda: @Composable () -> Unit = {
        MultipleSettingScreenBody()
    }
}
