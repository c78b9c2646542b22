/*
 * Fills whatever size its parent gives it with gray150 and centres the error icon. The placeholder
 * therefore matches the slot of the missing image. The icon keeps its drawable's colours because
 * its tint is Unspecified.
 */
package com.business.globalexpress.ui.components.reportedissuedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.gray150

/** Shown in place of a photo that could not be loaded: the error icon on a gray field. */
@Composable
fun ErrorImageItem() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(gray150),
        contentAlignment = Alignment.Center
    ) {
        Icon(painterResource(R.drawable.globalexpress_icon_error), "error image", tint = Color.Unspecified)
    }
}
