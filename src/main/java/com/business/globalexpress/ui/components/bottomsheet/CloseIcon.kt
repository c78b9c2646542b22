/*
 * Draws the cancel drawable as an Icon whose content description is read by accessibility
 * services.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.business.globalexpress.R

@Composable
fun CloseIcon() {
    Icon(painterResource(R.drawable.globalexpress_icon_cancel), "關閉")
}
