/*
 * Request on top of BaseRequest with a string action and an items list that starts empty, so
 * callers can append to it directly.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class DataKeeperRequest : BaseRequest() {
    @SerializedName("Action")
    var action: String? = null
    @SerializedName("Items")
    var items: MutableList<DataKeeperRequestItem> = ArrayList()
}
