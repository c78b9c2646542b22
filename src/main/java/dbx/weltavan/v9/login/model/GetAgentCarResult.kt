/*
 * Gson maps the response's "Data" array into a list of AgentCarModelsObj, alongside the fields
 * BaseResult supplies.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AgentCarModelsObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetAgentCarResult(
        @SerializedName("Data")
        val data: List<AgentCarModelsObj>?=null
): BaseResult()
