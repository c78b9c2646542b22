/*
 * Renders AdBanner at full width inside a Surface for the Compose preview tool.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.data.model.api.api_obj.ADObj

@Preview
@Composable
private fun adBannerSurface() {
    // The ad list is empty, so the preview shows the banner with no ads to display.
    Surface(content = {
        var ads = emptyList<ADObj>()
        AdBanner(Modifier.fillMaxWidth(), ads)
    })
}
