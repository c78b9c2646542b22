/*
 * Single-method callback for clicks on the toolbar's left image.
 */
package dbx.weltavan.v9.base.wrapper.toolbar

interface OnToolbarClickListener {
  fun OnLeftImageClick()
}
