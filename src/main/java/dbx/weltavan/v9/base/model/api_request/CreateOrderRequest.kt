/*
 * Order-creation payload whose properties Gson writes under the keys named in each
 * @SerializedName.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

/**
 * Coordinates are carried as strings, so callers format them; every field defaults to null.
 */
data class CreateOrderRequest(
    @SerializedName("pc")
    var pc: String? = null,
    @SerializedName("CompanyID")
    var companyID: String? = null,
    @SerializedName("AppEndLocLongitude")
    var appEndLocLongitude: String? = null,
    @SerializedName("AppEndLocLatitude")
    var appEndLocLatitude: String? = null,
    @SerializedName("UUID")
    var uuid: String? = null,
) : SigningBaseRequest() {
}
