/*
 * Opens the URL string by starting an ACTION_VIEW intent from the context, letting the system
 * choose a handler.
 */
package com.business.globalexpress.ui.addpayment

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenUrlInBrowser(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
