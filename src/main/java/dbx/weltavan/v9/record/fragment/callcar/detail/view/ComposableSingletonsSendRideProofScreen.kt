/*
 * Renders SendProofContent inside a Surface with a fixed, filled-in state. The send button is
 * enabled, privacy is accepted, and every callback ignores its input.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.view

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.SendProofUiState

/** Shared composable content for the send ride proof screen preview. */
internal object `ComposableSingletons$SendRideProofScreenKt` {
  /**
   * Referring to a property declared further down is fine here, because the lambda reads it at
   * composition time, after the object has finished initialising.
   */
  internal val `lambda$1744875533`: @Composable () -> Unit = {
    Surface(content = `lambda$-718127023`)
  }

  internal val `lambda$-718127023`: @Composable () -> Unit = {
    SendProofContent(uiState = SendProofUiState(bookingId = "12345678", email = "member@mail.example",
        isSendButtonEnabled = true, isPrivacyAccepted = true),
        onBookingIdChange = {  },
        onEmailChange = {  },
        onPrivacyChange = {  },
        onSendClick = {  },
        onBackClick = {  })
  }
}
