/*
 * Holds preview-only composable lambdas that render DeliveryTextFiledContent with a default
 * ConfirmRequest, the Get delivery type and callbacks that do nothing. The two error messages are
 * read with stringResource inside the lambda, because resources can only be resolved during
 * composition. The surface lambda takes the content lambda as its body, so both previews show the
 * same fields.
 */
package com.business.globalexpress.ui.components.delivery

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.type.DeliverType

/**
 * Both values live in this object, so each call site reuses one lambda instance and does not build
 * a new one on every composition.
 */
internal object ComposableSingletonsDeliveryTextFiledContentKt {
  /**
   * Preview content: the delivery text fields with an empty request and no-op callbacks.
   */
  internal val deliveryTextFiledContent: @Composable () -> Unit = {
    val nameError = stringResource(R.string.globalexpress_common_name_edit_format_error)
    val phoneError = stringResource(R.string.globalexpress_common_phone_edit_format_error)
    DeliveryTextFiledContent(
        confirmRequest = ConfirmRequest(),
        type = DeliverType.Get,
        nameError = nameError,
        phoneError = phoneError,
        onCheckEnableButton = {},
        isNoted = true,
        onNotedRemindShow = {},
        noteFocusRequester = FocusRequester.Default,
    )
  }

  /**
   * Preview content wrapped in a [Surface].
   */
  internal val deliveryTextFiledSurface: @Composable () -> Unit = {
    Surface(content = deliveryTextFiledContent)
  }
}
