package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @property life55688ResultObj -> 55688優惠券匯入
 */
data class ImportCouponCodeObj(
    @SerializedName("Life55688Result") val life55688ResultObj: Life55688ResultObj? = null
) : Serializable
