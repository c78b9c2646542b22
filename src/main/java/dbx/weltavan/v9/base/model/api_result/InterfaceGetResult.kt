/*
 * Gson response wrapper that reads several top-level keys rather than one "Data" key. It unpacks
 * them into three card lists, service button classes and buttons, integer ids for custom buttons,
 * notifications and integer read markers.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.AppCardObj
import dbx.weltavan.v9.base.model.api_object.NotificationObj
import dbx.weltavan.v9.base.model.api_object.SrvBtnClassObj
import dbx.weltavan.v9.base.model.api_object.SrvBtnObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Every list is nullable and reassignable, so callers must handle both null and empty lists before
 * they iterate.
 */
data class InterfaceGetResult(
    @SerializedName("CardsA")
    var cardsA: List<AppCardObj>? = null,

    @SerializedName("CardsB")
    var cardsB: List<AppCardObj>? = null,

    @SerializedName("CardsC")
    var cardsC: List<AppCardObj>? = null,

    @SerializedName("SrvClass")
    var srvClass: List<SrvBtnClassObj>? = null,

    @SerializedName("SrvBtns")
    var srvBtns: List<SrvBtnObj>? = null,

    @SerializedName("CustomBtnIds")
    var customBtnIds: List<Int>? = null,

    @SerializedName("NotiData")
    var notiData: List<NotificationObj>? = null,

    @SerializedName("NotiRead")
    var notiRead: List<Int>? = null) : BaseResult()
