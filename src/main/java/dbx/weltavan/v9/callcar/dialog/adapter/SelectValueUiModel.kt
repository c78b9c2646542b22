/*
 * Holds one choice for the adapter. isSelected is mutable so that selection can be changed in
 * place.
 */
package dbx.weltavan.v9.callcar.dialog.adapter

data class SelectValueUiModel(var isSelected: Boolean, val value: Int)
