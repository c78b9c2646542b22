/*
 * Gson reads the PeriodStatus code into this model. Unlike the other models here, it is not
 * Serializable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class PeriodInfoObj(
    @SerializedName("PeriodStatus")
    val periodStatus: Int? = null,
)
