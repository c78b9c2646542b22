/*
 * Wraps a reply's Items array as DateKeeperObj entries on top of BaseResult; the list stays null
 * when Items is absent.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.DateKeeperObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class DataKeeperResult(
        @SerializedName("Items")
        val items: List<DateKeeperObj> ?= null
): BaseResult()
