/*
 * Holds one payment record read from JSON by Gson, with each property bound to its capitalized
 * key.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All properties are nullable with null defaults, so a missing key leaves its field null; both
 * amounts stay strings, unlike the Long time.
 */
data class PayRecordObj(
    @SerializedName("TransactionNo")
    val transactionNo: String? = null,
    @SerializedName("TransactionTime")
    val transactionTime: Long? = null,
    @SerializedName("Amount")
    val amount: String? = null,
    @SerializedName("ServiceType")
    val serviceType: String? = null,
    @SerializedName("NcpmType")
    val ncpmType: String? = null,
    @SerializedName("IsSuccess")
    val isSuccess: Boolean? = null,
    @SerializedName("IsDiscount")
    val isDiscount: Boolean? = null,
    @SerializedName("PaidAmount")
    val paidAmount: String? = null,
    @SerializedName("Status")
    val status: String? = null
) : Serializable
