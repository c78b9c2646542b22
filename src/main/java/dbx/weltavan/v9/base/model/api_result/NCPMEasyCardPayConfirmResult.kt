/*
 * Reads the "EasyCardPayResp" key, not "Data", into a nullable EasyCardPayObj alongside
 * BaseResult's own fields.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.EasyCardPayObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class NCPMEasyCardPayConfirmResult(
    @SerializedName(value = "EasyCardPayResp")
    var easyCardPayResp: EasyCardPayObj? = null
) : BaseResult()
