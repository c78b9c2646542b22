/*
 * Creates one ScreenCaptureState per composition and keeps it across recompositions.
 */
@file:JvmName("ScreenCaptureStateKt")

package dbx.weltavan.v9.record.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberScreenCaptureState() = remember { ScreenCaptureState() }
