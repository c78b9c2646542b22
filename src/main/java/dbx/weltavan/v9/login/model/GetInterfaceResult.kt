/*
 * Response model in which only "CardsB" has a concrete element type. The other seven keys are
 * typed Any?, so Gson fills them with its generic maps, lists, strings, numbers and booleans, and
 * callers must cast or re-map them.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.getInterface.CardBsItem

data class GetInterfaceResult(

        @SerializedName("CardsC")
        val cardsC: Any? = null,

        @SerializedName("SrvBtns")
        val srvBtns: Any? = null,

        @SerializedName("NotiRead")
        val notiRead: Any? = null,

        @SerializedName("SrvClass")
        val srvClass: Any? = null,

        @SerializedName("NotiData")
        val notiData: Any? = null,

        @SerializedName("CardsA")
        val cardsA: Any? = null,

        @SerializedName("CustomBtnIds")
        val customBtnIds: Any? = null,


        @SerializedName("CardsB")
        val cardBs: List<CardBsItem?>? = null

        ) : BaseResult()
