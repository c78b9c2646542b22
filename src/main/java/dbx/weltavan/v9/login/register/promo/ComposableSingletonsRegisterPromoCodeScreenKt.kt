/*
 * Holds composable lambdas as singleton values for a promo-code screen preview. lambda_315448905
 * builds a full-size Scaffold whose top bar is lambda_383873148 and whose content is
 * lambda_649085323. The content passes the scaffold's inner padding, plus 16dp, to
 * RegisterPromoCodeBody along with fixed sample values. Both top-bar lambdas draw the same
 * WhiteTopAppBar with the code title and no back button.
 */
package dbx.weltavan.v9.login.register.promo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar

internal object ComposableSingletonsRegisterPromoCodeScreenKt {
  /**
   * Same title bar as lambda_383873148, defined as its own separate value.
   */
  internal val lambda_433080265: @Composable () -> Unit = {
      WhiteTopAppBar(title = stringResource(R.string.code_title), showBack = false)
  }

  internal val lambda_383873148: @Composable () -> Unit = {
      WhiteTopAppBar(title = stringResource(R.string.code_title), showBack = false)
  }

  /**
   * Preview body with a sample code and error message.
   */
  internal val lambda_649085323: @Composable (PaddingValues) -> Unit = { innerPadding ->
      RegisterPromoCodeBody(
          modifier = Modifier.padding(innerPadding).padding(16.dp),
          promoCode = "123",
          onPromoCodeChanged = {},
          promoCodeError = true,
          errorMsg = "請輸正",
          confirmEnabled = false,
          onSecondBtnClicked = {},
          onConfirmBtnClicked = {},
      )
  }

  /**
   * The Scaffold supplies innerPadding to the content lambda so the body sits below the top bar.
   */
  internal val lambda_315448905: @Composable () -> Unit = {
      Scaffold(
          modifier = Modifier.fillMaxSize(),
          topBar = lambda_383873148,
          content = lambda_649085323,
      )
  }
}
