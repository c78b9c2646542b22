/*
 * Names eight button arrangements for alert dialogs, each a mix of confirm, sub and negative
 * buttons.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

enum class AlertPatternButtonLayout {
    NONE,
    CONFIRM_ONLY,
    CONFIRM_AND_SUB_VERTICAL,
    CONFIRM_AND_SUB_HORIZONTAL,
    CONFIRM_AND_NEGATIVE_VERTICAL,
    CONFIRM_AND_NEGATIVE_HORIZONTAL,
    CONFIRM_AND_SUB_AND_NEGATIVE_VERTICAL,
    CONFIRM_AND_SUB_AND_NEGATIVE_MIXED
}
