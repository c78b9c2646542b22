/*
 * Serializable entry with two nullable time strings and a nullable integer amount.
 */
package dbx.weltavan.v9.base.model.api_object.data_keeper_obj

import java.io.Serializable

class DDCostInfoItemObj : Serializable {
    var StTime: String? = null

    var EdTime: String? = null

    var StAmt: Int? = null
}
