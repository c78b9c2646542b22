/*
 * Tip levels that QuickTips maps to a colour and icon set.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

enum class QuickTipsType {
    MILD,
    SUGGESTION,
    MODERATE,
    STRONG,
}
