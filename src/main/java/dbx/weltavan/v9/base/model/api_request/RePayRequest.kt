/*
 * Request to pay again for a job, holding the customer alias, driver serial number and pay type,
 * plus one optional object for each payment or loyalty channel.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CtbcBankInfoObj
import dbx.weltavan.v9.base.model.api_object.ETicketObj
import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.api_object.TPointInfoObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

/**
 * Every parameter defaults to null, so RePayRequest() with no arguments is valid and callers fill
 * only the fields their payment path needs.
 */
data class RePayRequest(
    @SerializedName("CAliasId")
    var cAliasId: Long? = null,
    @SerializedName("JobID")
    var jobId: String? = null,
    @SerializedName("DriverSerialNumber")
    var driverSerialNumber: Int? = null,
    @SerializedName("HappyGoInfo")
    var happyGoInfo: HappyGoInfoObj? = null,
    @SerializedName("CtbcBankInfo")
    var ctbcBankInfo: CtbcBankInfoObj? = null,
    @SerializedName("TPointInfo")
    var tPointInfo: TPointInfoObj? = null,
    @SerializedName("PayType")
    var payType: Int? = null,
    @SerializedName("ETicketPayment")
    var eTicketPayment: ETicketObj? = null,
    @SerializedName("TikUseInfo")
    var tikUseInfo: TikUseInfoObj? = null
) : BaseRequest() {
    /**
     * Runs on every construction, including copy(), because a data class copy goes through the
     * primary constructor.
     */
    init {
        // Passes DispatchType.PAYMENT to BaseRequest's setSignature after the properties above are
        // set.
        setSignature(DispatchType.PAYMENT)
    }
}
