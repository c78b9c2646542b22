/*
 * Gives a fixed text label that can be called only inside a RowScope.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.ButtonLabel() = Text("open sheet")
