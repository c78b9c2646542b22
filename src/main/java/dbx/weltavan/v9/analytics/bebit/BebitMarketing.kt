/*
 * Top-level marketing helpers, each making one call on BebitManager: a deep-link bind event that
 * carries its URL, and a tracking location.
 */
package dbx.weltavan.v9.analytics.bebit

/*
    行銷追蹤事件
 */

/**
 * 深連結綁定：shareUrl is the link the app was opened with, sent as the event location.
 */
fun setBebitEventForLineIdBind(shareUrl: String) {
    BebitManager.sendEvent(eventName = "line_id_bind", dl = shareUrl)
}

/**
 * Records the tracking URL of a Bebit push or notice as the location of a tracking event.
 */
fun getBebitDocumentLocation(trackingUrl: String) {
    BebitManager.setTrackingGuide(trackingUrl)
}
