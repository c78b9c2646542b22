/*
 * Holds one account entry as parsed from JSON by Gson, with each property bound to the JSON key
 * named in its SerializedName annotation. Every property is nullable and defaults to null, so a
 * key missing from the payload leaves that property null instead of failing the parse, and callers
 * must handle null. Implementing Serializable lets an instance travel whole through Java
 * serialization.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The noteReasonType property keeps the raw integer code, which the extension functions in
 * AccountListKt map to NoteReasonType. The noteReason property is read from the NoteReasonTitles
 * key.
 */
data class AccountList(
    @SerializedName("AccoundId")          var accoundId: String? = null,
    @SerializedName("CompanyId")          var companyId: String? = null,
    @SerializedName("CompanyName")        var companyName: String? = null,
    @SerializedName("Quota")              var quota: Int? = null,
    @SerializedName("isQuotaMinus")       var isQuotaMinus: Boolean? = null,
    @SerializedName("MinusQuotaRange")    var minusQuotaRange: Int? = null,
    @SerializedName("Status")             var status: String? = null,
    @SerializedName("isQRCode")           var isQRCode: Boolean? = null,
    @SerializedName("isNFC")              var isNFC: Boolean? = null,
    @SerializedName("isVoice")            var isVoice: Boolean? = null,
    @SerializedName("isCard")             var isCard: Boolean? = null,
    @SerializedName("isAccPwd")           var isAccPwd: Boolean? = null,
    @SerializedName("EmpNo")              var empNo: String? = null,
    @SerializedName("TaxNumber")          var taxNumber: String? = null,
    @SerializedName("EnablePreferentialTaxi") var enablePreferentialTaxi: Boolean? = null,
    @SerializedName("EnableGreenEnergy")  var enableGreenEnergy: Boolean? = null,
    @SerializedName("EnablePeakRate")     var enablePeakRate: Boolean? = null,
    @SerializedName("NoteReasonType")     var noteReasonType: Int? = null,
    @SerializedName("NoteReasonTitles")   var noteReason: List<NoteReason>? = null,
    @SerializedName("PayBack")            var payBack: Boolean? = null,
    @SerializedName("EnableSearchTip")    var enableSearchTip: Boolean? = null
) : Serializable
