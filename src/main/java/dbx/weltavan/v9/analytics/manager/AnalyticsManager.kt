/*
 * Fans events out to a fixed set of providers, Mixpanel and Bebit, built once in a read-only map.
 * Each send method forwards to the providers named in its vararg, or to all of them when none are
 * named. initialize passes the Application to every provider, and the send methods do not check
 * whether it has run.
 */
package dbx.weltavan.v9.analytics.manager

import android.app.Application
import dbx.weltavan.v9.analytics.manager.provider.AnalyticsProvider
import dbx.weltavan.v9.analytics.manager.provider.BebitProvider
import dbx.weltavan.v9.analytics.manager.provider.MixpanelProvider

object AnalyticsManager {

    /**
     * Built when the object is first used; build returns a read-only copy, so no provider can be
     * added later.
     */
    private val providers: Map<ProviderType, AnalyticsProvider> = Builder()
        .addProvider(ProviderType.Mixpanel, MixpanelProvider())
        .addProvider(ProviderType.Bebit, BebitProvider())
        .build()

    class Builder {
        private val providersMap = mutableMapOf<ProviderType, AnalyticsProvider>()

        // Adding the same type twice keeps the later provider.
        fun addProvider(type: ProviderType, provider: AnalyticsProvider): Builder = apply {
            providersMap[type] = provider
        }

        fun build(): Map<ProviderType, AnalyticsProvider> = providersMap.toMap()
    }

    fun initialize(application: Application) {
        providers.forEach { (_, provider) ->
            provider.initialize(application)
        }
    }

    // Without any given provider type, the event goes to all providers
    fun sendEvent(
        eventName: String,
        vararg types: ProviderType
    ) {
        // With no types, or only nulls, takeIf returns null and all provider keys are used;
        // sendEvent("x", ProviderType.Bebit) reaches only Bebit, and a type missing from the map
        // is skipped by ?.
        val targetTypes: List<ProviderType> = types
            .takeIf { array: Array<out ProviderType?> ->
                array.any { it != null }
            }?.filterNotNull()
            ?: providers.keys.toList()

        targetTypes.forEach { type ->
            providers[type]?.sendEvent(eventName)
        }
    }

    fun sendEventWithProperties(
        eventName: String,
        name: String,
        value: Any,
        vararg types: ProviderType
    ) {
        val targetTypes = types
            .takeIf { array: Array<out ProviderType?> ->
                array.any { it != null }
            }?.filterNotNull()
            ?: providers.keys.toList()

        targetTypes.forEach { type ->
            providers[type]?.sendEventWithProperties(eventName, name, value)
        }
    }

    fun sendEventWithMultiProperties(
        eventName: String,
        propertiesMap: Map<String, Any>,
        vararg types: ProviderType
    ) {
        val targetTypes = types
            .takeIf { array: Array<out ProviderType?> ->
                array.any { it != null }
            }?.filterNotNull()
            ?: providers.keys.toList()

        targetTypes.forEach { type ->
            providers[type]?.sendEventWithMultiProperties(eventName, propertiesMap)
        }
    }

}
