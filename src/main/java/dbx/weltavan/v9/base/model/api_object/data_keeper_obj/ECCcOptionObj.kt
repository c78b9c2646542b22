/*
 * Immutable data class holding name and value lists; nothing checks that their lengths match.
 */
package dbx.weltavan.v9.base.model.api_object.data_keeper_obj

data class ECCcOptionObj(
    val itemNames: List<String>,
    val itemValues: List<Int>
)
