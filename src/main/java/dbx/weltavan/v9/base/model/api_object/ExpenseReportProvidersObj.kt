/*
 * Gson wrapper holding the "Providers" list, which is null if the key is missing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExpenseReportProvidersObj(

    @SerializedName("Providers")
    val providers: List<ProviderObj>? = null
) : Serializable
