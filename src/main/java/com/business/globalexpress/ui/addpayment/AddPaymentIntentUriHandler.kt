/*
 * Sends a non-null URI to the view model, then resets the shared flow to null so it isn't handled
 * again; null returns at once.
 */
package com.business.globalexpress.ui.addpayment

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow

class AddPaymentIntentUriHandler(
    private val viewModel: AddPaymentViewModel,
    private val intentUri: MutableStateFlow<Uri?>
) : suspend (Uri?) -> Unit {
    override suspend fun invoke(uri: Uri?) {
        viewModel.handleIntentUri(uri ?: return)
        intentUri.value = null
    }
}
