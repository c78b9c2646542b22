/*
 * Holds fixed composable lambdas for a back-confirmation bottom sheet: two body text blocks, a
 * two-button row, and a frame lambda that combines one text block and the button row under a title
 * with a close control. The frame reads the other fields only when it is invoked, which is after
 * the object has initialized them all.
 */
package dbx.weltavan.v9.payment.signing.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryButtonGroup
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography

@Suppress("FunctionName", "NonAsciiCharacters")
internal object `ComposableSingletons$SigningReasonBackBottomSheetKt` {
  val `lambda$-2139135438`: @Composable () -> Unit = { }

  /**
   * The body text comes from a string resource, so it follows the app's locale, unlike the
   * hard-coded text in the next block.
   */
  val `lambda$907536083`: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.company_payment_back_to_log_content),
      modifier = Modifier,
      color = gray700,
      style = myTypography.body1,
    )
  }

  val `lambda$664329906`: @Composable () -> Unit = {
    Text(
      text = "您要返回上一頁嗎？若您確認返回，將不為您儲存修改後的資料",
      modifier = Modifier,
      color = gray700,
      style = myTypography.body1,
    )
  }

  /**
   * Both buttons are always enabled. This row is used as the frame's bottom content.
   */
  val `lambda$-2006417552`: @Composable () -> Unit = {
    PrimarySecondaryButtonGroup(
        primaryText = "不儲存返回",
        secondaryText = "返回原頁",
        primaryEnabled = true,
        secondaryEnabled = true,
        onPrimaryClick = { },
        onSecondaryClick = { },
    )
  }

  /**
   * The ColumnScope receiver means this lambda can only be invoked inside a Column. It reuses the
   * hard-coded text block rather than the resource-based one.
   */
  val `lambda$-1019057652`: @Composable ColumnScope.() -> Unit = {
    BaseBottomSheetFrame(
        title = "返回提醒",
        showClose = true,
        onCloseClick = { },
        content = `lambda$664329906`,
        bottomContent = `lambda$-2006417552`,
    )
  }

  val `lambda$1250757811`: @Composable () -> Unit = { }
}
