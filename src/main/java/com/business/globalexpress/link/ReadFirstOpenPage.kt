/*
 * Callback a host passes to launchGlobalExpressApp, kept in readFirstOpenPage.
 */
package com.business.globalexpress.link

interface ReadFirstOpenPage {
    fun isReadFirstOpenPage()
}
