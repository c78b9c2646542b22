/*
 * Renders a bottom-sheet dialog with a title, an illustration above a line of text, and a single
 * primary button. The public composable passes the close and confirm callbacks into the shared
 * frame and builds the body from the internal content composable. A preview draws the dialog with
 * its default no-op callbacks. No state is held, so every recomposition rebuilds the same layout
 * from string and image resources.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.withtip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimaryButtonGroup

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.gray700

/**
 * Closing records an analytics event before it calls onClose, while the button calls onConfirm
 * with no logging.
 */
@Composable
fun WithTipTimeoutDialog(modifier: Modifier = Modifier,
                         onConfirm: () -> Unit = {},
                         onClose: () -> Unit = {}) {
  // The unnamed true is matched by position to the frame's second parameter, so reordering
  // arguments would change its meaning.
  BaseBottomSheetFrame(
      title = stringResource(id = R.string.searching_car_alert_title_add_fee_hint),
      true,
      onCloseClick = {
        setAnalyticsEventForCloseClicked()
        onClose()
      },
      content = {
        WithTipTimeoutDialogContent()
      },
      modifier = modifier,
      bottomContent = {
        PrimaryButtonGroup(primaryText = stringResource(id = R.string.searching_car_alert_button_title_add_fee_hint),
                                 enabled = true,
                                 onPrimaryClick = { onConfirm() })
      })
}

@Composable
internal fun WithTipTimeoutDialogContent(modifier: Modifier = Modifier) {
  Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // FillWidth scales the image to the full column width while keeping its aspect ratio, and the
    // bottom padding leaves 12dp before the text.
    Image(painter = painterResource(id = R.drawable.popup_image_add_tips),
        contentDescription = stringResource(id = R.string.searching_car_alert_desc_add_fee_hint),
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth)
    Text(stringResource(id = R.string.searching_car_alert_desc_add_fee_hint),
        style = body_1, color = gray700)
  }
}

/**
 * The Surface gives the preview a material background behind the sheet.
 */
@Composable
@Preview
private fun WithTipTimeoutDialogPreview() {
  Surface {
    WithTipTimeoutDialog()
  }
}
