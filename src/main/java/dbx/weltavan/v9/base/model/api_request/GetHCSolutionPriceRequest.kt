/*
 * Holds the fields of a price request, which Gson writes under the JSON keys named in each
 * @SerializedName, alongside whatever BaseRequest declares.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Every property defaults to null, so callers can set any subset, and Gson by default leaves null
 * properties out of the JSON.
 */
data class GetHCSolutionPriceRequest(@SerializedName("SolutionId")
                                     val solutionId: Int? = null,

                                     @SerializedName("CouponCode")
                                     val couponCode: String? = null,

                                     @SerializedName("ServiceDate")
                                     val serviceDate: String? = null,

                                     @SerializedName("ServiceTime")
                                     val serviceTime: String? = null) : BaseRequest()
