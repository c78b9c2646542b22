/*
 * Process-wide mutable settings, and MainGlobalActivity overwrites the first two from host user
 * data on create.
 */
package com.business.globalexpress.ui

import com.business.globalexpress.data.local.AppSession

object GlobalConstants {
    var BaseUrl: String? = null
    var is55688Release: Boolean = true
    var appSession: AppSession = AppSession()
}
