/*
 * Opens the URL with an ACTION_VIEW intent from the context, matching the two-string callback
 * handleEasyWalletClick takes.
 */
package com.business.globalexpress.ui.addpayment

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenUrlWithIntentId(
    private val context: Context
) : (String, String) -> Unit {
    override fun invoke(url: String, intentId: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
