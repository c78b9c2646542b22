/*
 * Holds one composable lambda, run inside a lazy list item scope, that renders the localized
 * add-payment description with horizontal padding, gray color and subtitle style.
 */
package com.business.globalexpress.ui.addpayment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.Gray700
import com.business.globalexpress.ui.theme.Subtitle_1

/**
 * As an object property, the lambda is built once on first access and the same instance is
 * returned on every later read.
 */
internal object `ComposableSingletons$AddpaymentScreenKt` {
    /**
     * List item showing the add-payment description text.
     */
    internal val `lambda$2000104700`: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.globalexpress_add_payment_content),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Gray700,
            style = Subtitle_1
        )
    }
}
