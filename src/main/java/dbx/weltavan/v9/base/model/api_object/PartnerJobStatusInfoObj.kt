/*
 * Pairs a type string with its description, both nullable and mapped from JSON keys by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PartnerJobStatusInfoObj(
        @SerializedName("Type")
        val type: String? = null,
        @SerializedName("Description")
        val description: String? = null
) : Serializable {
    companion object {
        /**
         * Pins the Java serialization version id so the JVM does not compute one from the class
         * shape.
         */
        private const val serialVersionUID = 1L
    }
}
