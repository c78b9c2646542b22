/*
 * Sends trip and payment record events through MixpanelManager. The service-type events replace a
 * null type with an empty string, so service_type is always present in the event. The other events
 * carry no properties.
 */
package dbx.weltavan.v9.analytics.mixpanel

internal fun setMixpanelEventForPayRecordViewed() =
    MixpanelManager.sendEvent("pay_record_viewed")

internal fun setMixpanelEventForMoreClicked() =
    MixpanelManager.sendEvent("more_clicked")

/**
 * A null serviceType is sent as "", which keeps the property key in the event.
 */
internal fun setMixpanelEventForScreenShot(serviceType: String?) =
    MixpanelManager.sendEventWithProperties("screenshot", "service_type", serviceType ?: "")

internal fun setMixpanelEventForServiceDescriptionClicked(serviceType: String?) =
    MixpanelManager.sendEventWithProperties("service_description_clicked", "service_type", serviceType ?: "")

internal fun setMixpanelEventForCustomerServiceClicked(serviceType: String?) =
    MixpanelManager.sendEventWithProperties("customer_service_clicked", "service_type", serviceType ?: "")

internal fun setMixpanelEventForTripDeleted(serviceType: String?) =
    MixpanelManager.sendEventWithProperties("trip_deleted", "service_type", serviceType ?: "")

internal fun setMixpanelEventForPayRecordDeleted() =
    MixpanelManager.sendEvent("pay_record_deleted")
