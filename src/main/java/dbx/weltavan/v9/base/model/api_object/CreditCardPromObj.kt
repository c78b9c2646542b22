/*
 * Adds nullable fields read by Gson under the keys BN, Content, PCT, PaymentID and ActDate to
 * whatever BaseResult carries.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * PaymentID arrives as a list of integers, while ActDate stays a raw string.
 */
data class CreditCardPromObj(

    @SerializedName("BN")
    var bn:String? = null,

    @SerializedName("Content")
    var content:String? = null,

    @SerializedName("PCT")
    var pct:String? = null,

    @SerializedName("PaymentID")
    var paymentID: List<Int> ?= null,

    @SerializedName("ActDate")
    var actDate:String? = null,

): BaseResult(){
}
