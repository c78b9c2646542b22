/*
 * Holds fixed composable lambdas that build a static business login screen: a titled top bar with
 * a back button, a bottom bar with a divider and a login button, and a body given empty
 * credentials and do-nothing callbacks. The last lambda places all three in a Scaffold and passes
 * the Scaffold's inner padding to the body so the bars do not cover it. As vals on a singleton
 * object, each lambda is one shared instance.
 */
package dbx.weltavan.v9.payment.signing.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor

@Suppress("ktlint")
internal object `ComposableSingletons$BusinessSigningLoginScreenKt` {
  // Top bar of the login screen preview
  internal val `lambda$-2053022898`: @Composable () -> Unit = {
      val str = stringResource(id = R.string.business_login_title_login)
      TopAppBarWithColor(title = str, showBackButton = true) {
      }
  }

  // Bottom bar holding the login button
  internal val `lambda$1833920783`: @Composable () -> Unit = {
      Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
          // Declared first in the top-aligned column, so the divider sits above the button.
          FullWidthDivider()
          val str = stringResource(id = R.string.login_button_login)
          // The button looks enabled, but its empty onClick means taps do nothing.
          PrimaryButton(
              modifier = Modifier.fillMaxWidth().padding(16.dp),
              text = str,
              clickable = true,
              onClick = { }
          )
      }
  }

  // Scaffold content with no-op callbacks
  internal val `lambda$1706299143`: @Composable (PaddingValues) -> Unit = { innerPadding ->
      BusinessSigningLoginBody(
          modifier = Modifier.padding(innerPadding),
          account = "",
          password = "",
          loginEnable = true,
          accountVisible = false,
          passwordVisible = false,
          onAccountChange = {
              Unit
          },
          onPasswordChange = {
              Unit
          },
          onLoginClick = {
              Unit
          },
          onAgreeTermsChange = { },
          onTermsServiceClick = { Unit },
          onTermsPrivacyClick = { Unit },
      )
  }

  /**
   * This val refers to the three lambdas above, so it must stay declared after them, or object
   * initialisation would read them before they are set.
   */
  internal val `lambda$208349641`: @Composable () -> Unit = {
      Scaffold(
          modifier = Modifier.fillMaxSize().safeDrawingPadding(),
          topBar = `lambda$-2053022898`,
          bottomBar = `lambda$1833920783`,
          content = `lambda$1706299143`
      )
  }
}
