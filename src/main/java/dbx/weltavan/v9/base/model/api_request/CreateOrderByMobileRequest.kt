/*
 * Request body for creating a taxi trip order, holding account, company, driver, fee, transaction,
 * destination and phone details.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so fees and coordinates travel as text the caller formats;
 * keys come from SerializedName, which keeps driverID and missionID lowercase-first.
 */
data class CreateOrderByMobileRequest(
    @SerializedName("AccountID")
    var accountID: String? = null,
    @SerializedName("CompanyID")
    var companyID: String? = null,
    @SerializedName("driverID")
    var driverID: String? = null,
    @SerializedName("TaxiFee")
    var taxiFee: String? = null, //計費金額
    @SerializedName("SpcTaxiFee")
    var spcTaxiFee: String? = null,
    @SerializedName("missionID")
    var missionID: String? = null, // 訂單編號
    @SerializedName("PayDateTime")
    var payDateTime: String? = null,
    @SerializedName("TransactionNo")
    var transactionNo: String? = null, // 交易編號
    @SerializedName("AppEndLocLongitude")
    var appEndLocLongitude: String? = null, //目的地坐標(Longitude經度)
    @SerializedName("AppEndLocLatitude")
    var appEndLocLatitude: String? = null, //目的地坐標(Latitude緯度)
    @SerializedName("Phone")
    var phone: String? = null, //登入會員行動電話
    @SerializedName("UUID")
    var uuid: String? = null, //唯一識別碼
    @SerializedName("NoteReasonBeforePayment")
    var noteReasonBeforePayment: String? = null,
): SigningBaseRequest()
