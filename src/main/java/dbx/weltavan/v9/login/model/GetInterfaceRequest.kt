/*
 * Request model that sends six last-update timestamps as strings under the keys shown, plus a card
 * count and a language. The timestamps start as null, while CardTop and Lang carry defaults.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class GetInterfaceRequest:BaseRequest(){
    @SerializedName("CardAUpdTime")
    var cardAUpdTime:String ? = null
    @SerializedName("CardBUpdTime")
    var cardBUpdTime:String? = null
    @SerializedName("CardCUpdTime")
    var cardCUpdTime:String? = null
    @SerializedName("SrvBtnUpdTime")
    var srvBtnUpdTime:String? =null
    @SerializedName("SrvBtnCLUpdTime")
    var srvBtnCLUpdTime:String? = null
    @SerializedName("NotiUpdTime")
    var notificationUpdTime:String? = null
    /**
     * Starts at 20 and is serialized as a JSON number.
     */
    @SerializedName("CardTop")
    var cardTop:Int? = 20
    /**
     * Sent as "zh-TW" unless a caller assigns another language.
     */
    @SerializedName("Lang")
    var lang:String? ="zh-TW"
}
