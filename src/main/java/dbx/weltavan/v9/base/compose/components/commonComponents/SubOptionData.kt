/*
 * Holds one sub-option's title, subtitle and a disabled flag that is false by default.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

data class SubOptionData(
    val title: String,
    val subtitle: String,
    val isDisabled: Boolean = false
)
