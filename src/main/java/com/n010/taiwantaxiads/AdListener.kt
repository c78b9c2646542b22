/*
 * Callbacks an ad view uses to report loading, failures and clicks.
 */
package com.n010.taiwantaxiads

interface AdListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: String?)
    fun onAdClicked(title: String?)
}
