package com.business.globalexpress.ui.screen.main

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.ui.theme.GlobalExPressTheme

/**
 * Shown only in the IDE preview pane.
 */
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun MainGlobalActivityScreenPreView() {
    // Wrapped in the app theme so the preview uses the same styling as the running app.
    GlobalExPressTheme {
        MainScreen()
    }
}

@Composable
@ExperimentalMaterialApi
@Preview(showBackground = true)
fun MainGlobalActivityScreenDeliveringPreView() {
    GlobalExPressTheme {
        MainScreen()
    }
}
