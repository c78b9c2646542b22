package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Asia Miles card info.
 */
data class AsiaMilesCardInfoObj(

    /**
     * Asia Miles account
     */
    @SerializedName("CustAcct")
    var custAcct: String? = null,

    /**
     * Asia Miles card
     */
    @SerializedName("AMCardNum")
    var amCardNum: String? = null

):Serializable
