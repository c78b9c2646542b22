package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.OrderExtInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderResultObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 創單方法 結果物件
 */
data class DispatchOrderResult(
    /**
     * 訂單資訊集合
     */
    @SerializedName("Jobs")
    val jobs: List<OrderResultObj>? = null,

    /**
     * 其他資訊
     */
    @SerializedName("ExtInfo")
    val extInfo: OrderExtInfoObj? = null,

    /**
     * 派單回覆
     */
    @SerializedName("AutoDispatch")
    var autoDispatch: AutoDispatchObj? = null
) : BaseResult()
