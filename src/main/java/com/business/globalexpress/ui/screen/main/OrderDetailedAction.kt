/*
 * Adapts a callback into a function object that forwards each call.
 */
package com.business.globalexpress.ui.screen.main

class OrderDetailedAction(
    private val onOrderDetailed: () -> Unit
): () -> Unit {
    override fun invoke() {
        onOrderDetailed()
    }
}
