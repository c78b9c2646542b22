/*
 * Holds the single integer status code marking a successful feedback send.
 */
package dbx.weltavan.v9.base.model.enums

enum class FeedbackSendState(val value: Int) {
    FEEDBACK_SEND_STATE_SUCCESS(6);
}
