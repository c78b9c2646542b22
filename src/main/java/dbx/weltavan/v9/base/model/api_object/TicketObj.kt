/*
 * Holds one ticket as parsed by Gson from API JSON, with each property mapped to its key through
 * @SerializedName. Every property is nullable and defaults to null, so a key missing from the JSON
 * leaves its property null. The class is Serializable, and its equality and hash depend on the
 * ticket ID alone, so sets and maps treat two records with the same tid as one ticket.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The generated copy, toString and componentN functions still use all properties; only equality
 * and hashing are narrowed to tid.
 */
data class TicketObj(
    /**服務單位 ID*/
    @SerializedName("AID")
    var aid : String? = null,
    /**票券 ID*/
    @SerializedName("TID")
    var tid : String? = null,
    /**服務單位名稱*/
    @SerializedName("ANAME")
    var aname : String? = null,
    @SerializedName("CUSTACCT")
    var custacct : String? = null,
    /**起始時間*/
    @SerializedName("TSDATE")
    var tsdate : String? = null,
    /**結束時間*/
    @SerializedName("TEDATE")
    var tedate : String? = null,
    /**票券價值*/
    @SerializedName("PRICE")
    var price : Int? = null,
    /**關聯票券類別*/
    @SerializedName("CondiCompType")
    var condiCompType : List<String>? = null,
    /**關聯銀行代碼*/
    @SerializedName("CondiBankCode")
    var condiBankCode : List<String>? = null,
    /**關聯卡別類別*/
    @SerializedName("CondiCardType")
    var condiCardType : List<String>? = null,
    /**關聯卡別前綴*/
    @SerializedName("CondiCardPrefix")
    var condiCardPrefix : List<String>? = null,
    /**票券是否啟用*/
    @SerializedName("TicketEnable")
    var ticketEnable : Boolean? = null,
    /**票券內容值*/
    @SerializedName("TicketValue")
    var ticketValue : String? = null,
    /**票券圖示*/
    @SerializedName("IconUrl")
    var iconUrl : String? = null,
    /**是否過期*/
    @SerializedName("IsExpiry")
    var isExpiry : Boolean? = null,
    /**到期日*/
    @SerializedName("EndDate")
    var endDate : String? = null,
    /**票券短說明*/
    @Deprecated("App 棄用")
    @SerializedName("DisplayTicketRule")
    var displayTicketRule : List<DisplayTicketRuleObj>? = null,
    /**可用狀態 0=可用,1=已用,2=已逾期,3=即將逾期*/
    @SerializedName("Status")
    var status : Int? = null,
    @SerializedName("RemainingTickets")
    var remainingTickets : Int? = null,
    /**票券說明*/
    @SerializedName("TicketRule")
    var ticketRule : List<StatementObj>? = null,
    @SerializedName("VendorName")
    var vendorName : String? = null,
    @SerializedName("VendorUrl")
    var vendorUrl : String? = null,
):Serializable {

    /** Tickets are identified by [tid] only. */
    override fun equals(other:Any?): Boolean {
        if (this === other) return true
        // Data classes are final, so this check only rejects null and objects of other types.
        if (javaClass != other?.javaClass) return false
        other as TicketObj

        // Two tickets whose tid is null compare as equal here.
        if (tid != other.tid) return false

        return true
    }

    override fun hashCode():Int {
        // A null tid hashes to 0, which agrees with equals treating all null tids as equal.
        return tid?.hashCode() ?: 0
    }
}
