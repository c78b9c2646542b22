/*
 * Keeps two composable lambdas as fixed values for upload-photo UI: a label for adding a photo and
 * a delete icon. Both read their text or image from app resources, so they follow the current
 * locale and drawables.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.btn_2

internal object `ComposableSingletons$UploadPhotoItemKt` {
  /**
   * The RowScope receiver means this label can only run inside a row-shaped slot. Its text comes
   * from a string resource and uses the btn_2 style.
   */
  internal val `lambda$-868169317`: @Composable RowScope.() -> Unit = {
            Text(
              text = stringResource(R.string.globalexpress_report_add_photo_btn),
              style = btn_2,
            )
  }

  /**
   * Color.Unspecified turns off tinting, so the cancel-circle drawable keeps its own colours.
   */
  internal val `lambda$20744724`: @Composable () -> Unit = {
            Icon(
              painter = painterResource(id = R.drawable.globalexpress_icon_cancel_circle),
              contentDescription = "delete btn",
              tint = Color.Unspecified,
            )
  }
}
