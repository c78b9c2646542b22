/*
 * Serializable aggregate of item entries, table blocks and an HTML string; both lists start empty,
 * never null.
 */
package dbx.weltavan.v9.base.model.api_object.data_keeper_obj

import java.io.Serializable

class DDCostInfoObj : Serializable {
    var Items: List<DDCostInfoItemObj> = arrayListOf()

    var DvrAgentHtml: String? = null

    var Blocks: List<DDCostInfoBlockObj> = arrayListOf()
}
