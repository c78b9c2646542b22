/*
 * Callback that receives the text of a newly checked cleaning slot.
 */
package dbx.weltavan.v9.housekeeping.booking

interface ItemClickListener {
    fun onItemClick(time: String)
}
