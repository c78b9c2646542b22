/*
 * Defines the Gson request body for launching a QR-code payment, with each JSON key taken from its
 * SerializedName annotation. Only transactionNo and jobID are non-null, defaulting to empty
 * strings, so they always appear in the JSON. With default Gson settings, any other field left
 * null is dropped from the output. The caller fills just the fields that apply, such as the
 * HappyGo, CTBC, T-point or Tik usage objects.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CtbcBankInfoObj
import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.api_object.TPointInfoObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Every constructor argument has a default, so an empty call builds a request with transactionNo
 * and jobID set to "" and all else null.
 */
data class QrCodePayLaunchRequest(
    @SerializedName("IVENO")
    var iveno: String? = null,
    @SerializedName("PayAmt")
    var payAmt: Int? = null,
    @SerializedName("TransactionNo")
    var transactionNo: String = "",
    @SerializedName("QROrderNo")
    var qrOrderNo: String? = null,
    @SerializedName("UseTik")
    var useTik:Boolean? = null,
    @SerializedName("UseHappyGo")
    var useHappyGo: HappyGoInfoObj? = null,
    @SerializedName("CtbcBankInfo")
    var ctbcBankInfo: CtbcBankInfoObj? = null,
    @SerializedName("TPointInfo")
    var tPointInfo: TPointInfoObj? = null,
    @SerializedName("JobID")
    var jobID: String = "",
    @SerializedName("TikUseInfo")
    var tikUseInfo: List<TikUseInfoObj>? = null,
    @SerializedName("Fee")
    var fee: Int? = null
) : BaseRequest()
