/*
 * Keys that AnalyticsManager uses to choose which providers receive an event.
 */
package com.business.globalexpress.analytics.manager

sealed class ProviderType {
    object Mixpanel : ProviderType()
    object Bebit : ProviderType()
}
