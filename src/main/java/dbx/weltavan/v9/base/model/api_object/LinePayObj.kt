/*
 * Top-level response with a string return code and message, plus the payment details in info.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Mutable fields; info stays null when the Info key is absent.
 */
data class LinePayObj(

        @SerializedName( "ReturnCode"     ) var returnCode     : String?         = null,
        @SerializedName( "ReturnMessage"  ) var returnMessage  : String?         = null,
        @SerializedName( "Info"           ) var info           : LinePayInfoObj? = null

) : Serializable
