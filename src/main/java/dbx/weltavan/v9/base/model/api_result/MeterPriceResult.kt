/*
 * Unlike its data-class neighbours, this is a plain class.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.RateInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

class MeterPriceResult : BaseResult() {
    /**
     * The mutable RateInfoObj stays null until Gson fills it from "Data".
     */
    @SerializedName(value = "Data")
    var data: RateInfoObj? = null
}
