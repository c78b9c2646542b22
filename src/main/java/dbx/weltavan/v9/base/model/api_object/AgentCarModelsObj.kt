/*
 * Gson fills models from the "Models" key, leaving it null if absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class AgentCarModelsObj(
    @SerializedName(value = "Models")
    val models: String? = null
)
