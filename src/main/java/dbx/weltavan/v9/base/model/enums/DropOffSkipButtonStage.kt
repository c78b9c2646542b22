/*
 * Decodes a drop-off skip button stage from its integer code, with the codes kept as file-private
 * constants shared by the entries.
 */
package dbx.weltavan.v9.base.model.enums

private const val DROP_OFF_SKIP_BUTTON_STAGE_NORMAL = 1
private const val DROP_OFF_SKIP_BUTTON_STAGE_WEAKENED = 2
private const val DROP_OFF_SKIP_BUTTON_STAGE_HIDDEN = 3

enum class DropOffSkipButtonStage(val value: Int) {
    NORMAL(DROP_OFF_SKIP_BUTTON_STAGE_NORMAL),
    WEAKENED(DROP_OFF_SKIP_BUTTON_STAGE_WEAKENED),
    HIDDEN(DROP_OFF_SKIP_BUTTON_STAGE_HIDDEN);

    companion object {
        /** Falls back to WEAKENED for null or unknown values. */
        fun fromValue(value: Int?): DropOffSkipButtonStage {
            // Codes 1 to 3 are distinct, so find returns at most one match.
            return entries.find { it.value == value } ?: WEAKENED
        }
    }
}
