/*
 * Groups service card items under a category name; Gson fills the nested ServiceCardItemObj list,
 * which stays null when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class ServiceCardCategoryObj(
    /**
     * 項目
     */
    @SerializedName("CategoryName")
    val categoryName: String? = null,
    /**
     * 內容
     */
    @SerializedName("ServiceCardItems")
    val serviceCardItems: List<ServiceCardItemObj>? = null
)
