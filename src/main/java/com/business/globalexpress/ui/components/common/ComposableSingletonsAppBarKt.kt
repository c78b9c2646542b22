/*
 * Holds fixed composable lambdas that draw app bars with placeholder inputs and no-op callbacks.
 * Each content lambda has a partner that places it inside a Material Surface. The Surface lambdas
 * read their content field only when they run, so the fields can be referenced in any order.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.ui.components.type.DeliverType
import com.weltavan.compose.ui.components.common.AppBar

internal object ComposableSingletonsAppBarKt {
  /**
   * Draws the plain AppBar whose navigation click does nothing.
   */
  val appBarContent: @Composable () -> Unit = {
    AppBar(onNavigationClick = {})
  }

  /**
   * Wraps appBarContent in a Surface.
   */
  val appBarSurface: @Composable () -> Unit = {
    Surface(content = appBarContent)
  }

  /**
   * Draws the same no-op AppBar as appBarContent, kept as a separate field.
   */
  val appBarContentAlt: @Composable () -> Unit = {
    AppBar(onNavigationClick = {})
  }

  val appBarSurfaceAlt: @Composable () -> Unit = {
    Surface(content = appBarContentAlt)
  }

  /**
   * Passes AppBarWithLocateBar the Get delivery type, a long fixed address, enabled set to true
   * and showError set to true. All of its callbacks do nothing.
   */
  val appBarLocateBarContent: @Composable () -> Unit = {
    AppBarWithLocateBar(
        type = DeliverType.Get,
        address =
            "\u7bc4\u4f8b\u5e02\u7bc4\u4f8b\u5340\u7bc4\u4f8b\u8def1\u865f\u5982\u679c\u5730\u5740\u5f88\u5740\u5f88\u5740\u5f88",
        enabled = true,
        onAddressChange = {},
        navigateUp = {},
        showError = true)
  }

  /**
   * Wraps appBarLocateBarContent in a Surface.
   */
  val appBarLocateBarSurface: @Composable () -> Unit = {
    Surface(content = appBarLocateBarContent)
  }
}
