/*
 * Holds nullable Taxi and Ex auto-dispatch flags; an absent key gives null, not false.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AutoDispatchObj(

    @SerializedName("Taxi")
    var taxi: Boolean? = null,

    @SerializedName("Ex")
    var ex: Boolean? = null

) : Serializable
