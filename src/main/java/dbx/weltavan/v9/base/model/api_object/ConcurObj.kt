/*
 * Holds a ConcurId and ConcurToken pair from JSON; the properties keep the capitalized key names.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConcurObj(

    @SerializedName("ConcurId")
    var ConcurId : String? = null,

    @SerializedName("ConcurToken")
    var ConcurToken : String? = null
) : Serializable
