/*
 * Serializable table-like block with a nullable header, column names and rows of string cells,
 * both lists empty by default.
 */
package dbx.weltavan.v9.base.model.api_object.data_keeper_obj

import java.io.Serializable

class DDCostInfoBlockObj : Serializable {
    var Header: String? = null

    var Columns: List<String> = arrayListOf()

    /**
     * Each inner list is one row, and nothing here checks its length against Columns.
     */
    var Data: List<List<String>> = arrayListOf()
}
