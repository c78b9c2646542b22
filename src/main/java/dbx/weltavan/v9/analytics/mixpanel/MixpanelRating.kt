/*
 * Sends the review score, adding the chosen reasons and the typed note only when each is non-null
 * and non-empty.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForReviewSend(
    score: Int,
    selectReason: List<String>?,
    note: String?,
) {
    val properties = mutableMapOf<String, Any?>().apply {
        put("score", score)
        if (selectReason.isNullOrEmpty().not()) {
            put("review_chose", selectReason)
        }
        if (note.isNullOrEmpty().not()) {
            put("review_typed", note)
        }
    }
    MixpanelManager.sendEventWithMultiProperties("review_send",
        properties)
}
