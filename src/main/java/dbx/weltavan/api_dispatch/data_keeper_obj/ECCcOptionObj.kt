/*
 * Holds option item names and their integer values as two lists.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj

data class ECCcOptionObj(
    val itemNames: List<String>,
    val itemValues: List<Int>,
)
