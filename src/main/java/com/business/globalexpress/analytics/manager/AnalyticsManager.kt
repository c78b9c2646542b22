/*
 * Sends analytics events to a fixed set of providers, keyed by ProviderType: Mixpanel and Bebit.
 * The set is built once, when the object is first used. Each send method takes optional provider
 * types. With no types, or only nulls, the event goes to every provider in the map; otherwise it
 * goes only to the listed ones. getProvider finds a provider by its class rather than by its key.
 */
package com.business.globalexpress.analytics.manager

import com.business.globalexpress.analytics.manager.provider.AnalyticsProvider
import com.business.globalexpress.analytics.manager.provider.BebitProvider
import com.business.globalexpress.analytics.manager.provider.MixpanelProvider

object AnalyticsManager {

    /**
     * Built through Builder into a read-only copy. A second addProvider call with the same type
     * would replace the first entry.
     */
    @PublishedApi
    internal val providers: Map<ProviderType, AnalyticsProvider> =
        Builder().addProvider(ProviderType.Mixpanel, MixpanelProvider())
            .addProvider(ProviderType.Bebit, BebitProvider()).build()

    /**
     * Returns the first provider whose class matches T, in the map's order. Throws
     * IllegalArgumentException when no provider matches.
     */
    internal inline fun <reified T : AnalyticsProvider> getProvider(): T {
        return providers.values.filterIsInstance<T>().firstOrNull()
            ?: throw IllegalArgumentException(
                "Provider of type ${T::class.java.simpleName} not found"
            )
    }

    // Without any non-null type, the event goes to every provider
    fun sendEvent(eventName: String, vararg types: ProviderType?) {
        if (types.isEmpty() || types.all { it == null }) {
            providers.forEach { (_, provider) ->
                provider.sendEvent(eventName)
            }
        } else {
            // Types with no entry in providers are skipped without error. Duplicates are kept, so
            // passing (Bebit, Bebit) sends the event to Bebit twice.
            types.filterNotNull().forEach { type ->
                providers[type]?.sendEvent(eventName)
            }
        }
    }

    fun sendEventWithProperties(
        eventName: String, name: String, value: Any, vararg types: ProviderType?
    ) {
        // Uses the same routing as sendEvent, with a single name and value pair attached to the
        // event.
        if (types.isEmpty() || types.all { it == null }) {
            providers.forEach { (_, provider) ->
                provider.sendEventWithProperties(eventName, name, value)
            }
        } else {
            types.filterNotNull().forEach { type ->
                providers[type]?.sendEventWithProperties(eventName, name, value)
            }
        }
    }

    fun sendEventWithMultiProperties(
        eventName: String, propertiesMap: Map<String, Any>, vararg types: ProviderType?
    ) {
        // Uses the same routing again, passing the whole property map to each chosen provider.
        if (types.isEmpty() || types.all { it == null }) {
            providers.forEach { (_, provider) ->
                provider.sendEventWithMultiProperties(eventName, propertiesMap)
            }
        } else {
            types.filterNotNull().forEach { type ->
                providers[type]?.sendEventWithMultiProperties(eventName, propertiesMap)
            }
        }
    }


    /**
     * Collects providers by type; if the same type is added twice, the last provider wins.
     */
    class Builder {

        private val providersMap = mutableMapOf<ProviderType, AnalyticsProvider>()
        fun addProvider(type: ProviderType, provider: AnalyticsProvider): Builder {
            providersMap[type] = provider
            return this
        }

        fun build(): Map<ProviderType, AnalyticsProvider> {
            // Returns a copy, so later addProvider calls don't change a map that was already
            // built.
            return providersMap.toMap()
        }
    }

}
