/*
 * Same shape as the confirm result: the "EasyCardPayResp" object parses into a nullable, mutable
 * EasyCardPayObj.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.EasyCardPayObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class NCPMEasyCardPayGetLinkUrlResult(
    @SerializedName(value = "EasyCardPayResp")
    var easyCardPayResp: EasyCardPayObj? = null
) : BaseResult()
