/*
 * Gson-mapped option pairing display text with its value; both fields are declared non-null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OptionsObj(
    @SerializedName("OptionText")
    val optionText: String,
    @SerializedName("OptionValue")
    val optionValue: String
) : Serializable
