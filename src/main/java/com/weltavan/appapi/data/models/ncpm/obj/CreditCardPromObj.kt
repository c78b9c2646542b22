/*
 * Gson-mapped credit card promotion result; every field is nullable and stays null when its JSON
 * key is absent, and PaymentID holds integer IDs.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult

data class CreditCardPromObj(
    @SerializedName("BN") var bn: String? = null,
    @SerializedName("Content") var content: String? = null,
    @SerializedName("PCT") var pct: String? = null,
    @SerializedName("PaymentID") var paymentID: List<Int>? = null,
    @SerializedName("ActDate") var actDate: String? = null,
) : BaseResult()
